// Stand-in for Minecraft (the host game, not served by any registry): the mouse: the cursor in window pixels, as
// the window's GLFW callback last reported it.
package net.minecraft;

public class class_312 {
    public double x;
    public double y;

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }
}
