package com.example.chatpresets;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.chatpresets.client.renderer.HudRenderer;
import com.example.chatpresets.common.config.PresetConfig;

import example.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.Widget;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/** The mod started once per test run as the example host starts it, in singleplayer, under target/game. */
public final class TestGame {
    public static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir().resolve("chatpresets");
    private static class_310 client;

    /** Starts the game on first use and puts singleplayer.json back to the five default presets. */
    public static class_310 reset() throws Exception {
        if (client == null) {
            if (Files.exists(FabricLoader.getInstance().getGameDir())) {
                try (Stream<Path> files = Files.walk(FabricLoader.getInstance().getGameDir())) {
                    files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                }
            }
            ExampleHost.loadMod();
            client = class_310.method_1551();
        }
        client.method_1507(null);
        client.field_1690.field_1842 = false;
        client.field_1729.x = 0;
        client.field_1729.y = 0;
        client.join(null);
        tick();
        HudRenderer.handleMouseRelease(0, 0, 0); // ends a drag a failed test left open
        new PresetConfig().save();
        PresetConfig.getInstance().load();
        Files.delete(configFile());
        PresetConfig.getInstance().load();
        HudRenderer.getPresetBarGui().refresh();
        return client;
    }

    public static class_332 tick() {
        return ExampleHost.tick(client);
    }

    public static Path configFile() {
        return CONFIG_DIR.resolve(PresetConfig.getCurrentServer() + ".json");
    }

    public static String configText() throws IOException {
        return Files.readString(configFile());
    }

    public static List<String> run(String command) {
        List<String> output = new ArrayList<>();
        ExampleHost.runCommand(command, output::add);
        return output;
    }

    /** Clicks the middle of the index-th widget with this label, through the screen's own click handling. */
    public static void click(class_437 screen, String label, int index) {
        List<Widget> matches = screen.widgets.stream().filter(w -> w.getLabel().equals(label)).toList();
        assertTrue(matches.size() > index, "no widget " + label + " #" + index);
        Widget widget = matches.get(index);
        screen.method_25402(widget.x + widget.width / 2.0, widget.y + widget.height / 2.0, 0);
    }

    public static void click(class_437 screen, String label) {
        click(screen, label, 0);
    }

    /** Clicks the text field with this label, empties it with Backspace and types the text into it. */
    public static void type(class_437 screen, String label, String text) {
        click(screen, label);
        for (int i = 0; i < 1000; i++) {
            screen.method_25404(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        }
        text.chars().forEach(c -> screen.charTyped((char) c));
    }
}
