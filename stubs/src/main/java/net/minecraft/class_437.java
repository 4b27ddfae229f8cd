// Stand-in for Minecraft (the host game, not served by any registry): a screen (Screen): title, size, its widgets,
// and mouse and key input routed to them. Nothing is drawn; the background and widgets are recorded by the draw context.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    public final class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    public final List<Widget> widgets = new ArrayList<>();
    private Widget focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
        this.field_22793 = class_310.method_1551().field_1772;
    }

    /** Being set as the client's screen: sized, then init on a cleared widget list. */
    final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    public void method_41843() {
        widgets.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends Widget> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void setFocused(Widget widget) {
        focused = widget;
    }

    /** The background first, as the game's screens do, then the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        widgets.forEach(widget -> widget.render(context));
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.recorded.add("background");
    }

    /** The widget under the cursor gets the click and the focus. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (Widget widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                focused = widget;
                return button == 0 && widget.onClick();
            }
        }
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** Escape closes the screen; other keys go to the focused widget. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode);
    }

    public boolean charTyped(char character) {
        return focused != null && focused.charTyped(character);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
