// Stand-in for Minecraft (the host game, not served by any registry): the chat screen. Its focused line starts
// with the given text; Enter sends the line (the client's onSend) and closes, Escape closes.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_408 extends class_437 {
    private final String initialText;
    private class_342 input;

    public class_408(String text) {
        super(class_2561.method_43470("Chat"));
        this.initialText = text;
    }

    @Override
    protected void method_25426() {
        input = method_37063(new class_342(field_22793, 4, field_22790 - 12, field_22789 - 8, 12,
                class_2561.method_43470("Chat")));
        input.method_1880(256);
        input.method_1852(initialText);
        setFocused(input);
    }

    public String getText() {
        return input != null ? input.method_1882() : initialText;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            String line = getText().trim();
            field_22787.method_1507(null);
            if (!line.isEmpty()) {
                field_22787.onSend.accept(line);
            }
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
