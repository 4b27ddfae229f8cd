// Stand-in for Minecraft (the host game, not served by any registry): a key binding on one GLFW key, counting its presses.
package net.minecraft;

public class class_304 {
    private final int key;
    private int timesPressed;

    public class_304(String translationKey, int key, String category) {
        this.key = key;
    }

    /** True once for each counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    void countPress(int pressedKey) {
        if (pressedKey == key) {
            timesPressed++;
        }
    }
}
