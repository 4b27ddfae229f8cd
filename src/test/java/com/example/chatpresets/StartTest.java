/*
 * Checks what the mod and client entrypoints set up, driven through the example host: default
 * files and commands, the HUD and tick handler, per-server files, key P and the Mod Menu factory.
 * Each test calls TestGame.reset, which starts the game once per run.
 */
package com.example.chatpresets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.chatpresets.client.gui.PresetConfigGui;
import com.example.chatpresets.common.config.PresetConfig;
import com.google.gson.JsonParser;

import example.ExampleHost;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;

/** Jobs 1, 11, 12, 16 and 22: the entrypoints, the tick handler, key P and Mod Menu. */
class StartTest {
    @Test
    void modStartWritesDefaultsAndRegistersCommands() throws Exception {
        TestGame.reset();
        // Mod start writes default.json with the five default presets.
        String defaults = Files.readString(TestGame.CONFIG_DIR.resolve("default.json"));
        assertEquals(5, JsonParser.parseString(defaults).getAsJsonObject().getAsJsonArray("presets").size());
        // The long name and the alias are both root nodes.
        assertNotNull(ExampleHost.DISPATCHER.getRoot().getChild("chatpresets"));
        assertNotNull(ExampleHost.DISPATCHER.getRoot().getChild("cp"));
    }

    @Test
    void clientStartRegistersHudAndTick() throws Exception {
        TestGame.reset();
        class_332 frame = TestGame.tick();
        // The first frame draws the bar, so the HUD callback is registered.
        assertTrue(frame.recorded.contains("item minecraft:golden_apple at 13,13 scale 1.125"), frame.recorded.toString());
        assertEquals("singleplayer", PresetConfig.getCurrentServer());
    }

    @Test
    void joiningAServerSwitchesToItsOwnFile() throws Exception {
        class_310 client = TestGame.reset();
        // This sixth preset is saved only to singleplayer.json.
        TestGame.run("cp add solo only here");
        client.join("Play.Example-1.net:25565");
        class_332 frame = TestGame.tick();
        // The address becomes the file name with ':' as '_' and case kept, and the new file starts
        // with the defaults.
        assertEquals("Play.Example-1.net_25565", PresetConfig.getCurrentServer());
        assertTrue(Files.exists(TestGame.CONFIG_DIR.resolve("Play.Example-1.net_25565.json")));
        assertEquals(5, PresetConfig.getInstance().getPresets().size());
        assertEquals(5, frame.recorded.stream().filter(line -> line.startsWith("item ")).count());

        // Leaving the server, after a tick, brings back singleplayer.json and its sixth preset.
        client.join(null);
        TestGame.tick();
        assertEquals(6, PresetConfig.getInstance().getPresets().size());
    }

    @Test
    void keyPOpensConfigOnlyInGame() throws Exception {
        class_310 client = TestGame.reset();
        client.method_1507(new class_408(""));
        client.onKey(GLFW.GLFW_KEY_P, 0, 0);
        TestGame.tick();
        // P does nothing while a class_408 is open, even after a tick.
        assertInstanceOf(class_408.class, client.field_1755);

        client.method_1507(null);
        client.onKey(GLFW.GLFW_KEY_P, 0, 0);
        // The screen opens on the next tick, not during the key press.
        assertNull(client.field_1755);
        TestGame.tick();
        assertInstanceOf(PresetConfigGui.class, client.field_1755);
    }

    @Test
    void modMenuOpensTheConfigScreen() throws Exception {
        TestGame.reset();
        // The factory builds the config screen even with a null parent.
        assertInstanceOf(PresetConfigGui.class, ExampleHost.modMenu.getModConfigScreenFactory().create(null));
    }
}
