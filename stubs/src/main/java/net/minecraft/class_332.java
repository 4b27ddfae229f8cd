// Stand-in for Minecraft (the host game, not served by any registry): the draw context. There is no renderer: it
// records the frame's screen backgrounds, texts, items, tooltips and widgets at their transformed positions, and
// counts fills, so that the host can print what would be on screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    public final List<String> recorded = new ArrayList<>();
    public int fills;

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        recorded.add("item " + stack.getItem() + matrices.place(x, y));
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        recorded.add("text \"" + text + "\"" + matrices.place(x, y));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        recorded.add("centered text \"" + text + "\"" + matrices.place(centerX, y));
    }

    public void method_51447(class_327 textRenderer, List<class_5481> lines, int x, int y) {
        recorded.add("tooltip " + lines.stream().map(Object::toString).collect(Collectors.joining(" | "))
                + matrices.place(x, y));
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        recorded.add("tooltip " + text.getString() + matrices.place(x, y));
    }

    void recordWidget(String shown, int x, int y, int width, int height) {
        recorded.add("widget [" + shown + "]" + matrices.place(x, y) + " size " + width + "x" + height);
    }
}
