// Stand-in for Minecraft (the host game, not served by any registry): an item, known by its id.
package net.minecraft;

public class class_1792 {
    private final String id;

    class_1792(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
