/*
 * Checks PresetConfig's load and save rules and the static look-up tables. setUp restores the five
 * defaults and keeps the shared instance, so load, save and movePreset here act on the config the
 * game itself uses.
 */
package com.example.chatpresets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.chatpresets.common.config.ColorPalette;
import com.example.chatpresets.common.config.MinecraftIcons;
import com.example.chatpresets.common.config.MinecraftItems;
import com.example.chatpresets.common.config.PresetConfig;
import com.example.chatpresets.common.config.PresetData;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 23 and 24: the config file's load and save rules, and the look-up tables. */
class ConfigTest {
    private PresetConfig config;

    @BeforeEach
    void setUp() throws Exception {
        TestGame.reset();
        config = PresetConfig.getInstance();
    }

    @Test
    void roundTripKeepsArgbColoursAndMapsLegacyIcons() throws Exception {
        // An older-style file: 'emoji' and 'iconKey' in place of itemName, and colours as ARGB hex
        // strings and as a plain int.
        Files.writeString(TestGame.configFile(), "{\"settings\": {\"backgroundColor\": \"#40FF00FF\"}, \"presets\": ["
                + "{\"name\": \"Old\", \"emoji\": \":)\", \"color\": \"#80FF0000\"},"
                + "{\"name\": \"Older\", \"iconKey\": \"diamond\", \"backgroundColor\": -16777216}]}");
        config.load();
        assertEquals(0x40FF00FF, config.getSettings().backgroundColor);
        List<PresetData> presets = config.getPresets();
        // Both legacy forms load as the item Apple.
        assertEquals(List.of("Apple", "Apple"), presets.stream().map(PresetData::getItemName).toList());
        // The 80 alpha survives instead of being made opaque.
        assertEquals(0x80FF0000, presets.get(0).getColor());
        // The int -16777216 reads as 0xFF000000.
        assertEquals(0xFF000000, presets.get(1).getBackgroundColor());

        config.save();
        String saved = TestGame.configText();
        // Saving writes every colour as #AARRGGBB, the int one included, and the item by name.
        for (String value : List.of("\"backgroundColor\": \"#40FF00FF\"", "\"color\": \"#80FF0000\"",
                "\"backgroundColor\": \"#FF000000\"", "\"itemName\": \"Apple\"")) {
            assertTrue(saved.contains(value), value);
        }
    }

    @Test
    void unreadableFileGivesDefaultsAndIsLeftOnDisk() throws Exception {
        Files.writeString(TestGame.configFile(), "{ not json");
        // Emptied first, so five presets after load can only come from the defaults.
        config.getPresets().clear();
        config.load();
        assertEquals(5, config.getPresets().size());
        // A failed load leaves the unreadable file untouched.
        assertEquals("{ not json", TestGame.configText());

        TestGame.run("cp add hi Hello");
        // After the next save the unreadable text is kept in singleplayer.json.bak.
        assertEquals("{ not json", Files.readString(TestGame.CONFIG_DIR.resolve("singleplayer.json.bak")));
    }

    @Test
    void movePresetRenumbers() {
        String id = config.getPresets().get(0).getId();
        // A target past the end lands at the last index, 4, with positions renumbered 0 to 4.
        config.movePreset(id, 10);
        assertEquals(id, config.getPresets().get(4).getId());
        assertEquals(List.of(0, 1, 2, 3, 4), config.getPresets().stream().map(PresetData::getPosition).toList());
    }

    @Test
    void lookUps() {
        assertEquals("Red", ColorPalette.getColorName(0xFFFF5555));
        // A colour outside the palette is named Custom.
        assertEquals("Custom", ColorPalette.getColorName(0xFF123456));
        assertEquals("Dark", ColorPalette.getBackgroundColorName(ColorPalette.getBackgroundColor("Dark")));
        assertEquals("minecraft:textures/block/piston_front.png", MinecraftIcons.getIcon("piston").toString());
        // The four status keys each give their own texture, none of them icons.png.
        assertEquals(4, Stream.of("heart", "armor", "food", "bubble").map(key -> MinecraftIcons.getIcon(key).toString())
                .filter(id -> !id.endsWith("/icons.png")).distinct().count());
        // Underscores become spaces and the result is upper-case.
        assertEquals("DIAMOND SWORD", MinecraftIcons.getDisplayName("diamond_sword"));
        assertEquals("Torch", MinecraftItems.getItemName(MinecraftItems.getItem("Torch")));
        assertEquals("Unknown", MinecraftItems.getItemName(null));
        // A lowercase, id-style key finds no item; Torch above is found by its shown name.
        assertNull(MinecraftItems.getItem("apple"));
    }
}
