// Stand-in for Minecraft (the host game, not served by any registry): the client (MinecraftClient), with only
// what the mod and the example host call. No world, network or renderer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_310 {
    private static class_310 instance;

    /** The player; null until a world is joined. */
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    /** The open screen; null in game. */
    public class_437 field_1755;
    public final class_312 field_1729 = new class_312();
    public final class_327 field_1772 = new class_327();
    /** The bindings registered through KeyBindingHelper. */
    public final List<class_304> keyBindings = new ArrayList<>();
    /** Told of each screen set (null = back in game) and of each line sent from the chat screen. */
    public Consumer<class_437> onScreenChange = screen -> {};
    public Consumer<String> onSend = line -> {};
    private class_1041 window;
    private class_642 server;

    public static class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    /** The window, opened on the first call. */
    public class_1041 method_22683() {
        if (window == null) {
            window = new class_1041(this);
        }
        return window;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, method_22683().method_4486(), method_22683().method_4502());
        }
        onScreenChange.accept(screen);
    }

    public class_642 method_1558() {
        return server;
    }

    public boolean method_1542() {
        return field_1724 != null && server == null;
    }

    /** Joins singleplayer when address is null, else the server at that address. */
    public void join(String address) {
        field_1724 = new class_746();
        server = address == null ? null : new class_642(address);
    }

    /** A key press from the window: to the open screen, else one press for every binding on that key. */
    public void onKey(int key, int scancode, int modifiers) {
        if (field_1755 != null) {
            field_1755.method_25404(key, scancode, modifiers);
        } else {
            keyBindings.forEach(binding -> binding.countPress(key));
        }
    }
}
