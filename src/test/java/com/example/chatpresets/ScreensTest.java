/*
 * Drives the config screen and the screens it opens through their own widgets: TestGame.click
 * presses a widget found by label and index, and TestGame.type clicks a field, clears it and
 * types. setUp opens a fresh PresetConfigGui over the bar each time; child screens must return to
 * the exact screen that opened them, and checks read the live presets, the saved file and the next
 * frame.
 */
package com.example.chatpresets;

import static com.example.chatpresets.TestGame.click;
import static com.example.chatpresets.TestGame.configText;
import static com.example.chatpresets.TestGame.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.chatpresets.client.gui.ItemSelectionScreen;
import com.example.chatpresets.client.gui.PresetConfigGui;
import com.example.chatpresets.client.gui.RGBColorPicker;
import com.example.chatpresets.client.renderer.HudRenderer;
import com.example.chatpresets.common.config.PresetConfig;
import com.example.chatpresets.common.config.PresetData;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_310;
import net.minecraft.class_437;

/** Jobs 17 to 21: the config, edit, item and colour screens, through their own widgets. */
class ScreensTest {
    private class_310 client;
    private PresetConfig config;
    private class_437 configScreen;

    @BeforeEach
    void setUp() throws Exception {
        client = TestGame.reset();
        config = PresetConfig.getInstance();
        client.method_1507(new PresetConfigGui(HudRenderer.getPresetBarGui()));
        configScreen = client.field_1755;
    }

    /**
     * Row 1 is Bye, since rows follow list order.
     */
    private class_437 editScreen(int row) {
        click(configScreen, "Edit", row);
        return client.field_1755;
    }

    /** Screen backgrounds in a frame with the current screen open: the game draws one a frame. */
    private long backgrounds() {
        return TestGame.tick().recorded.stream().filter("background"::equals).count();
    }

    private long rows() {
        // Each preset row has one 'X' delete button, so this counts rows.
        return configScreen.widgets.stream().filter(widget -> widget.getLabel().equals("X")).count();
    }

    @Test
    void settingsControlsSaveAtOnceAndRebuildTheBar() throws Exception {
        assertEquals(1, backgrounds());
        click(configScreen, "Orientation");
        // The orientation switch rebuilds the bar at once: the next frame stacks the second icon
        // below.
        assertEquals("item minecraft:ender_pearl at 13,41 scale 1.125", TestGame.tick().recorded.get(1));
        click(configScreen, "Visible");
        click(configScreen, "Show Background");
        click(configScreen, "Enable Dragging");
        click(configScreen, "Only show if chat is visible");
        // Each control has already saved by itself; nothing else writes the file.
        String saved = configText();
        for (String setting : List.of("\"orientation\": \"vertical\"", "\"visible\": false", "\"showBackground\": false",
                "\"dragEnabled\": false", "\"onlyShowIfChatVisible\": true")) {
            assertTrue(saved.contains(setting), setting);
        }
        click(configScreen, "Close");
        assertNull(client.field_1755);
    }

    @Test
    void numberFieldsKeepTheLastValidValue() throws Exception {
        type(configScreen, "Position X", "77");
        // A valid number is saved as soon as it is typed.
        assertTrue(configText().contains("\"x\": 77"));
        type(configScreen, "Button Size", "40");
        assertEquals(40, config.getSettings().iconSize);
        // With X at 77 and size 40 the second icon sits at 77 + 44 + 5 = 126, one 44-pixel step
        // plus a 5-pixel inset, y is 10 + 5 = 15, and scale is 40 × 3/64 = 1.875, as 24 gives
        // 1.125.
        assertEquals("item minecraft:ender_pearl at 126,15 scale 1.875", TestGame.tick().recorded.get(1));
        type(configScreen, "Button Size", "65");
        type(configScreen, "Button Size", "7");
        type(configScreen, "Button Size", "big");
        // 65, 7 and 'big' are each refused, so 40 stays in memory and on disk.
        assertEquals(40, config.getSettings().iconSize);
        assertTrue(configText().contains("\"iconSize\": 40"));
    }

    @Test
    void addNewPresetWithLongText() throws Exception {
        click(configScreen, "+ Add New Preset");
        class_437 edit = client.field_1755;
        // Adding uses the edit screen under the title Add Preset.
        assertEquals("Add Preset", edit.field_22785.getString());
        String text = "Hello to everyone on this server, have fun!";
        type(edit, "Name", "Wave");
        // The 43-character text is kept whole through typing and saving.
        type(edit, "Chat Text", text);
        click(edit, "Save");
        // Save goes back to the very screen that opened the editor.
        assertSame(configScreen, client.field_1755);
        PresetData added = config.getPresets().get(5);
        assertEquals("Wave", added.getDisplayName());
        assertEquals(text, added.getChatText());
        assertTrue(configText().contains(text));
        // The list rebuilds with a sixth row.
        assertEquals(6, rows());
    }

    @Test
    void editSavesAndCancelWritesNothing() throws Exception {
        class_437 edit = editScreen(1);
        assertEquals("Edit Preset", edit.field_22785.getString());
        assertEquals(1, backgrounds());
        type(edit, "Name", "Later");
        // Cancel returns without writing, so the file still says Bye.
        click(edit, "Cancel");
        assertSame(configScreen, client.field_1755);
        assertTrue(configText().contains("\"name\": \"Bye\""));

        edit = editScreen(1);
        type(edit, "Name", "Later");
        click(edit, "Save");
        assertEquals("Later", config.getPresets().get(1).getDisplayName());
        // Saving an edit replaces in place; the count stays 5.
        assertEquals(5, config.getPresets().size());
        assertTrue(configText().contains("\"name\": \"Later\""));
    }

    @Test
    void deleteRemovesTheRow() {
        click(configScreen, "X", 0);
        // Deleting row 0 moves Bye to the front.
        assertEquals("Bye", config.getPresets().get(0).getDisplayName());
        assertEquals(4, config.getPresets().size());
        assertEquals(4, rows());
    }

    @Test
    void pickItemAfterScrolling() {
        class_437 edit = editScreen(0);
        click(edit, "Item: Golden Apple");
        class_437 picker = assertInstanceOf(ItemSelectionScreen.class, client.field_1755);
        assertEquals(1, backgrounds());
        // One scroll notch down, then Down and Up, which cancel out; the click then picks the item
        // at 180,64, Diamond Shovel here.
        picker.method_25401(0, 0, 0, -1);
        picker.method_25404(GLFW.GLFW_KEY_DOWN, 0, 0);
        picker.method_25404(GLFW.GLFW_KEY_UP, 0, 0);
        picker.method_25402(180, 64, 0);
        // Picking returns to the editor and sets the preset's item at once, before any Save.
        assertSame(edit, client.field_1755);
        assertEquals("Diamond Shovel", config.getPresets().get(0).getItemName());
        // The item button now carries the new item's name.
        click(edit, "Item: Diamond Shovel");

        click(client.field_1755, "Cancel");
        assertSame(edit, client.field_1755);
        assertEquals("Diamond Shovel", config.getPresets().get(0).getItemName());
    }

    @Test
    void textColourIsClampedAndNeverTransparent() {
        PresetData preset = config.getPresets().get(0);
        class_437 edit = editScreen(0);
        click(edit, "Text Color");
        assertEquals(1, backgrounds());
        // 300 is clamped to 255, the FF red byte.
        type(assertInstanceOf(RGBColorPicker.class, client.field_1755), "Red", "300");
        click(client.field_1755, "OK");
        assertEquals(0xFFFFAF50, preset.getColor());

        click(edit, "Text Color");
        // Hex alpha 00 is still replaced with FF for text colour.
        type(client.field_1755, "Hex", "#00123456");
        click(client.field_1755, "OK");
        assertEquals(0xFF123456, preset.getColor());

        click(edit, "Text Color");
        // A change on the third unlabelled widget is dropped by Cancel.
        click(client.field_1755, "", 2);
        click(client.field_1755, "Cancel");
        assertSame(edit, client.field_1755);
        assertEquals(0xFF123456, preset.getColor());
    }

    @Test
    void backgroundColourKeepsItsAlpha() {
        PresetData preset = config.getPresets().get(0);
        class_437 edit = editScreen(0);
        click(edit, "Background");
        // Six-digit hex keeps the background's existing alpha, 80.
        type(client.field_1755, "Hex", "FF0000");
        click(client.field_1755, "OK");
        assertEquals(0x80FF0000, preset.getBackgroundColor());

        click(edit, "Background");
        // A background, unlike text, may be fully transparent.
        type(client.field_1755, "Alpha", "0");
        click(client.field_1755, "OK");
        assertEquals(0x00FF0000, preset.getBackgroundColor());
    }
}
