// Stand-in for Minecraft (the host game, not served by any registry): what every screen widget shares: bounds, a
// label, clicks, keys, typed characters, and being recorded when drawn.
package net.minecraft;

public abstract class Widget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    protected class_2561 message;

    protected Widget(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public String getLabel() {
        return message.getString();
    }

    /** What the widget shows, as a frame records it. */
    protected String shown() {
        return getLabel();
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean onClick() {
        return true;
    }

    public boolean keyPressed(int keyCode) {
        return false;
    }

    public boolean charTyped(char character) {
        return false;
    }

    public void render(class_332 context) {
        context.recordWidget(shown(), x, y, width, height);
    }
}
