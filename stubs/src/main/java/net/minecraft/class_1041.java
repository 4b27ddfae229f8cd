// Stand-in for Minecraft (the host game, not served by any registry): the game window. A real GLFW window with no
// graphics API: nothing is drawn in it, but its mouse and keys drive the client as the game's do.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;
    private static final int GUI_SCALE = 2;
    private final long handle;
    private int heldButton = -1;

    class_1041(class_310 client) {
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start: no display (run under xvfb-run -a)");
        }
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Minecraft (stand-in)", 0, 0);
        if (handle == 0) {
            throw new IllegalStateException("GLFW could not open a window");
        }
        GLFW.glfwSetCursorPosCallback(handle, (window, x, y) -> {
            double dx = (x - client.field_1729.x) / GUI_SCALE;
            double dy = (y - client.field_1729.y) / GUI_SCALE;
            client.field_1729.x = x;
            client.field_1729.y = y;
            if (heldButton >= 0 && client.field_1755 != null) {
                client.field_1755.method_25403(x / GUI_SCALE, y / GUI_SCALE, heldButton, dx, dy);
            }
        });
        GLFW.glfwSetMouseButtonCallback(handle, (window, button, action, mods) -> {
            heldButton = action == GLFW.GLFW_PRESS ? button : -1;
            class_437 screen = client.field_1755;
            double x = client.field_1729.x / GUI_SCALE;
            double y = client.field_1729.y / GUI_SCALE;
            if (screen != null && action == GLFW.GLFW_PRESS) {
                screen.method_25402(x, y, button);
            } else if (screen != null) {
                screen.method_25406(x, y, button);
            }
        });
        GLFW.glfwSetScrollCallback(handle, (window, horizontal, vertical) -> {
            if (client.field_1755 != null) {
                client.field_1755.method_25401(client.field_1729.x / GUI_SCALE, client.field_1729.y / GUI_SCALE,
                        horizontal, vertical);
            }
        });
        GLFW.glfwSetKeyCallback(handle, (window, key, scancode, action, mods) -> {
            if (action != GLFW.GLFW_RELEASE) {
                client.onKey(key, scancode, mods);
            }
        });
        GLFW.glfwSetCharCallback(handle, (window, codepoint) -> {
            if (client.field_1755 != null) {
                client.field_1755.charTyped((char) codepoint);
            }
        });
    }

    public long method_4490() {
        return handle;
    }

    public int method_4480() {
        return WIDTH;
    }

    public int method_4507() {
        return HEIGHT;
    }

    /**
     * Always 640 (1280 / 2), and the same for any resize, whereas the game's window works this out
     * from its current size and the chosen GUI scale.
     */
    public int method_4486() {
        return WIDTH / GUI_SCALE;
    }

    public int method_4502() {
        return HEIGHT / GUI_SCALE;
    }

    public boolean shouldClose() {
        return GLFW.glfwWindowShouldClose(handle);
    }
}
