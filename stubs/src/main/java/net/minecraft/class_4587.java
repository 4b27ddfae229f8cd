// Stand-in for Minecraft (the host game, not served by any registry): the matrix stack. Only scale and translate
// in x and y are kept, so that recorded positions are where things would be drawn.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    /** Each entry: scale x, scale y, translate x, translate y. */
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[] {1, 1, 0, 0});
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_22905(float x, float y, float z) {
        stack.peek()[0] *= x;
        stack.peek()[1] *= y;
    }

    public void method_46416(float x, float y, float z) {
        float[] top = stack.peek();
        top[2] += top[0] * x;
        top[3] += top[1] * y;
    }

    /** Where a point drawn at x, y lands, and the current scale. */
    String place(float x, float y) {
        float[] top = stack.peek();
        return " at " + Math.round(top[2] + top[0] * x) + "," + Math.round(top[3] + top[1] * y)
                + (top[0] != 1 ? " scale " + top[0] : "");
    }
}
