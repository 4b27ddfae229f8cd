// Stand-in for Minecraft (the host game, not served by any registry): a button cycling through values; a click
// moves to the next value and calls back.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Function;

/**
 * A click always moves forward; Minecraft's cycling button steps backward when Shift is held.
 */
public class class_5676<T> extends Widget {
    private final Function<T, class_2561> valueToText;
    private final T[] values;
    private final UpdateCallback<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 message, Function<T, class_2561> valueToText,
            T[] values, T value, UpdateCallback<T> callback) {
        super(x, y, width, height, message);
        this.valueToText = valueToText;
        this.values = values;
        this.value = value;
        this.callback = callback;
    }

    public static <T> Builder<T> method_32606(Function<T, class_2561> valueToText) {
        return new Builder<>(valueToText);
    }

    @Override
    public boolean onClick() {
        // If method_32619 was never called, value starts null: indexOf gives -1, so the first
        // click picks index 0. Minecraft starts on the first value instead.
        value = values[(Arrays.asList(values).indexOf(value) + 1) % values.length];
        callback.onValueChange(this, value);
        return true;
    }

    @Override
    protected String shown() {
        return getLabel() + ": " + valueToText.apply(value).getString();
    }

    public interface UpdateCallback<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, class_2561> valueToText;
        private T[] values;
        private T initial;

        private Builder(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        public Builder<T> method_32624(T[] values) {
            this.values = values;
            return this;
        }

        public Builder<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 message,
                UpdateCallback<T> callback) {
            return new class_5676<>(x, y, width, height, message, valueToText, values, initial, callback);
        }
    }
}
