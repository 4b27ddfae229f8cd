/*
 * Checks the preset bar as drawn and as the mouse uses it. Tests read one frame's draw lines and
 * fill count from TestGame.tick, or feed presses, drags and releases to HudRenderer's static
 * handlers. The bar starts at 10,10, and settings changed here apply on the next frame without a
 * save.
 */
package com.example.chatpresets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.chatpresets.client.renderer.HudRenderer;
import com.example.chatpresets.common.config.PresetConfig;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_437;

/** Jobs 13 to 15: the bar drawn through the HUD callback, and clicks and drags through HudRenderer. */
class HudTest {
    private class_310 client;
    private PresetConfig.Settings settings;

    @BeforeEach
    void setUp() throws Exception {
        client = TestGame.reset();
        settings = PresetConfig.getInstance().getSettings();
    }

    private List<String> items() {
        // One new frame's item lines; empty means the bar was not drawn.
        return TestGame.tick().recorded.stream().filter(line -> line.startsWith("item ")).toList();
    }

    @Test
    void barDrawsOneIconPerPresetWithTooltip() {
        client.field_1729.x = 40;
        client.field_1729.y = 40;
        class_332 frame = TestGame.tick();
        // Icons start at 13 and step 28; the hovered first icon's tooltip comes right after it.
        assertEquals(List.of("item minecraft:golden_apple at 13,13 scale 1.125",
                "tooltip Hello | \"Hello everyone!\" | Item: Golden Apple at 20,20",
                "item minecraft:ender_pearl at 41,13 scale 1.125",
                "item minecraft:diamond at 69,13 scale 1.125",
                "item minecraft:diamond_sword at 97,13 scale 1.125",
                "item minecraft:experience_bottle at 125,13 scale 1.125"), frame.recorded);
        // One fill for the bar background plus five per preset.
        assertEquals(1 + 5 * 5, frame.fills);

        settings.showBackground = false;
        // Without the background just that one fill goes.
        assertEquals(5 * 5, TestGame.tick().fills);
    }

    @Test
    void verticalBarAndUnknownItem() {
        settings.orientation = PresetConfig.Settings.Orientation.VERTICAL;
        PresetConfig.getInstance().getPresets().get(0).setItemName("Nope");
        HudRenderer.getPresetBarGui().refresh();
        class_332 frame = TestGame.tick();
        // An item name with no match draws '?' where the icon goes.
        assertTrue(frame.recorded.contains("text \"?\" at 19,18"), frame.recorded.toString());
        assertEquals("item minecraft:ender_pearl at 13,41 scale 1.125", frame.recorded.get(1));
    }

    @Test
    void barHiddenWhenItShouldBe() {
        settings.visible = false;
        assertTrue(items().isEmpty());
        settings.visible = true;

        client.field_1690.field_1842 = true;
        assertTrue(items().isEmpty());
        client.field_1690.field_1842 = false;

        client.method_1507(new class_437(class_2561.method_43470("Inventory")) { });
        assertTrue(items().isEmpty());

        // With this on, the bar shows only over an open class_408.
        settings.onlyShowIfChatVisible = true;
        client.method_1507(null);
        assertTrue(items().isEmpty());
        client.method_1507(new class_408(""));
        assertEquals(5, items().size());
    }

    @Test
    void clickOpensChatOnceWithinDebounce() {
        assertTrue(HudRenderer.handleMouseClick(20, 20, 0));
        // A press on the first icon opens a class_408 holding that preset's text.
        assertEquals("Hello everyone!", assertInstanceOf(class_408.class, client.field_1755).getText());

        client.method_1507(null);
        // This second press comes within the debounce and opens nothing.
        HudRenderer.handleMouseClick(20, 20, 0);
        HudRenderer.handleMouseRelease(20, 20, 0);
        assertNull(client.field_1755);
    }

    @Test
    void emptyTextOpensNothing() {
        PresetConfig.getInstance().getPresets().get(0).setChatText("");
        HudRenderer.getPresetBarGui().refresh();
        HudRenderer.handleMouseClick(20, 20, 0);
        assertNull(client.field_1755);
    }

    @Test
    void dragMovesClampsAndSavesOnRelease() throws Exception {
        // 8,20 is on the bar but left of the icons, so the press grabs the bar instead of sending.
        assertTrue(HudRenderer.handleMouseClick(8, 20, 0));
        HudRenderer.handleMouseDrag(108, 120, 0);
        // The pointer moved 100,100, so the bar goes from 10 to 110.
        assertEquals(110, settings.position.x);
        assertEquals(110, settings.position.y);
        // Mid-drag the file still holds 10; saving waits for the release.
        assertTrue(TestGame.configText().contains("\"x\": 10"));

        HudRenderer.handleMouseDrag(2000, -50, 0);
        assertTrue(HudRenderer.handleMouseRelease(2000, -50, 0));
        // The bar is kept on screen: 640 minus its width, 5 × 28 − 4 = 136, gives 504, and y stops
        // at 0.
        assertEquals(640 - (5 * 28 - 4), settings.position.x);
        assertEquals(0, settings.position.y);
        assertTrue(TestGame.configText().contains("\"x\": 504"));
    }

    @Test
    void scaledBarIsGrabbedWhereItIsDrawn() {
        settings.scale = 2;
        // At scale 2 a press at 200,60 still misses, and the grab and the drag give the same 110
        // as unscaled.
        assertFalse(HudRenderer.handleMouseClick(200, 60, 0));
        assertTrue(HudRenderer.handleMouseClick(8, 20, 0));
        HudRenderer.handleMouseDrag(108, 120, 0);
        HudRenderer.handleMouseRelease(108, 120, 0);
        assertEquals(110, settings.position.x);
        assertEquals(110, settings.position.y);
    }

    @Test
    void noDragWhenDraggingIsOff() {
        settings.dragEnabled = false;
        // With dragging off, the press is not handled and the drag moves nothing.
        assertFalse(HudRenderer.handleMouseClick(8, 20, 0));
        HudRenderer.handleMouseDrag(108, 120, 0);
        assertEquals(10, settings.position.x);
    }
}
