// Stand-in for Minecraft (the host game, not served by any registry): a text laid out for drawing, e.g. a tooltip line.
package net.minecraft;

public class class_5481 {
    private final String string;

    class_5481(String string) {
        this.string = string;
    }

    @Override
    public String toString() {
        return string;
    }
}
