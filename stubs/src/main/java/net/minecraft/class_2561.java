// Stand-in for Minecraft (the host game, not served by any registry): a chat text component (plain string here).
package net.minecraft;

public class class_2561 {
    private final String string;

    protected class_2561(String string) {
        this.string = string;
    }

    public static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    public class_5481 method_30937() {
        return new class_5481(string);
    }

    public String getString() {
        return string;
    }
}
