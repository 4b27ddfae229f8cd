// Stand-in for Minecraft (the host game, not served by any registry): a checkbox; a click toggles it and calls back.
package net.minecraft;

/**
 * The width is guessed as 24 plus 6 per label character, and the text renderer passed to
 * method_54787 is ignored, whereas Minecraft measures the label with it.
 */
public class class_4286 extends Widget {
    private boolean checked;
    private final Callback callback;

    private class_4286(int x, int y, class_2561 message, boolean checked, Callback callback) {
        super(x, y, 24 + 6 * message.getString().length(), 20, message);
        this.checked = checked;
        this.callback = callback;
    }

    public static Builder method_54787(class_2561 message, class_327 textRenderer) {
        return new Builder(message);
    }

    @Override
    public boolean onClick() {
        checked = !checked;
        if (callback != null) {
            callback.onValueChange(this, checked);
        }
        return true;
    }

    @Override
    protected String shown() {
        return (checked ? "[x] " : "[ ] ") + getLabel();
    }

    public interface Callback {
        void onValueChange(class_4286 checkbox, boolean checked);
    }

    public static class Builder {
        private final class_2561 message;
        private int x;
        private int y;
        private boolean checked;
        private Callback callback;

        private Builder(class_2561 message) {
            this.message = message;
        }

        public Builder method_54789(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder method_54791(Callback callback) {
            this.callback = callback;
            return this;
        }

        public class_4286 method_54788() {
            return new class_4286(x, y, message, checked, callback);
        }
    }
}
