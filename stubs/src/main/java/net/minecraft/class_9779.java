// Stand-in for Minecraft (the host game, not served by any registry): the render tick counter handed to HUD callbacks.
package net.minecraft;

public class class_9779 {
    private final float partialTick;

    public class_9779(float partialTick) {
        this.partialTick = partialTick;
    }

    public float method_60637(boolean ignoreFreeze) {
        return partialTick;
    }
}
