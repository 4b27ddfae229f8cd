// Stand-in for Minecraft (the host game, not served by any registry): math helpers (clamp only).
package net.minecraft;

public class class_3532 {
    public static int method_15340(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
