// Stand-in for Minecraft (the host game, not served by any registry): a text style (its colour only).
package net.minecraft;

public class class_2583 {
    private final int color;

    class_2583(int color) {
        this.color = color;
    }

    public class_2583 method_36139(int color) {
        return new class_2583(color);
    }
}
