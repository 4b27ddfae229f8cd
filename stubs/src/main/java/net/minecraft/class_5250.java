// Stand-in for Minecraft (the host game, not served by any registry): a text component that can be styled.
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_5250 extends class_2561 {
    private class_2583 style = new class_2583(0xFFFFFF);

    class_5250(String string) {
        super(string);
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }
}
