// Stand-in for Minecraft (the host game, not served by any registry): the game options: only "HUD hidden" (F1).
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
