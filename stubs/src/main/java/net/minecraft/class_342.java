// Stand-in for Minecraft (the host game, not served by any registry): a one-line text field. Typed characters are
// appended within the max length (32 unless set), Backspace deletes, each change fires the listener.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends Widget {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> listener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        change(text);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            change(text);
        }
    }

    public String method_1882() {
        return text;
    }

    private void change(String newText) {
        text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
        if (listener != null) {
            listener.accept(text);
        }
    }

    @Override
    public boolean charTyped(char character) {
        if (character >= ' ' && text.length() < maxLength) {
            change(text + character);
        }
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode) {
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !text.isEmpty()) {
            change(text.substring(0, text.length() - 1));
            return true;
        }
        return false;
    }

    @Override
    protected String shown() {
        return getLabel() + ": " + text;
    }
}
