/*
 * A scrollable picker grid of item icons. Item names come from MinecraftItems, and a window of up
 * to six rows of eight is laid out into ItemEntry records, which the draw method paints with
 * hover, selection tint and tooltips. The mouse wheel and the arrow keys move scrollOffset one row
 * at a time and rebuild that window. A left click on an entry passes its name to the callback and
 * returns to the parent screen. The Cancel button returns without calling the callback.
 */
package com.example.chatpresets.client.gui;

import com.example.chatpresets.common.config.MinecraftItems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Screen for selecting items from Minecraft's item registry
 */
@Environment(EnvType.CLIENT)
public class ItemSelectionScreen extends class_437 {
    /**
     * This screen is shown again after an item is picked or Cancel is pressed.
     */
    private final class_437 parent;
    /**
     * Receives the chosen entry's name. It is called once per click that hits a cell, before the
     * screen switches back.
     */
    private final Consumer<String> onItemSelected;
    /**
     * Compared with equals against entry names to tint the matching cell green.
     */
    private final String currentItemName;

    // UI Constants
    private static final int ITEMS_PER_ROW = 8;
    /**
     * With 32 px cells and 4 px gaps, cells sit 36 px apart, so a row spans 8 * 36 = 288 px,
     * counting the gap after the last cell.
     */
    private static final int ITEM_SIZE = 32;
    private static final int ITEM_SPACING = 4;

    // State
    private List<ItemEntry> itemEntries = new ArrayList<>();
    /**
     * Index of the first visible row. The wheel and key handlers keep it between 0 and
     * maxScrollOffset.
     */
    private int scrollOffset = 0;
    /**
     * Computed once in the constructor from the item count and not recomputed later.
     */
    private final int maxScrollOffset;

    @Environment(EnvType.CLIENT)
    private static class ItemEntry {
        final String name;
        final class_1792 item;
        /**
         * Top-left corner of the cell in screen coordinates, fixed when refreshItems builds the
         * entry.
         */
        final int x, y;
        /**
         * Recomputed on every draw. The click handler does its own bounds test and does not read
         * this flag.
         */
        boolean hovered = false;

        ItemEntry(String name, class_1792 item, int x, int y) {
            this.name = name;
            this.item = item;
            this.x = x;
            this.y = y;
        }
    }

    public ItemSelectionScreen(class_437 parent, String currentItemName, Consumer<String> onItemSelected) {
        super(class_2561.method_43470("Select Item"));
        this.parent = parent;
        this.onItemSelected = onItemSelected;
        this.currentItemName = currentItemName;

        // Calculate max scroll
        List<String> itemNames = new ArrayList<>(MinecraftItems.getAvailableItemNames());
        // Ceiling division: for example, 100 items give (100 + 7) / 8 = 13 rows, and with 6
        // visible rows the maximum offset is 13 - 6 = 7.
        int rows = (itemNames.size() + ITEMS_PER_ROW - 1) / ITEMS_PER_ROW;
        int maxVisibleRows = 6;
        // This is zero when every row fits, so 48 items or fewer disable scrolling, while 49 items
        // give 7 rows and a maximum of 1.
        this.maxScrollOffset = Math.max(0, rows - maxVisibleRows);
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Cancel button
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Cancel"),
                button -> this.field_22787.method_1507(parent)).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 30, 100, 20)
                .method_46431());

        // Entry positions depend on field_22789, which the constructor does not use, so the
        // entries are built here.
        refreshItems();
    }

    private void refreshItems() {
        itemEntries.clear();

        List<String> itemNames = new ArrayList<>(MinecraftItems.getAvailableItemNames());
        // Centers the grid by subtracting half of 288 px from half of field_22789. With a value of
        // 400, the grid starts at x = 200 - 144 = 56.
        int startX = this.field_22789 / 2 - (ITEMS_PER_ROW * (ITEM_SIZE + ITEM_SPACING)) / 2;
        int startY = 60;
        int visibleRows = 6;

        // Items before the first visible row are skipped. For example, offset 2 starts at index
        // 16, and the window ends at min(size, 16 + 48).
        int startIndex = scrollOffset * ITEMS_PER_ROW;
        int endIndex = Math.min(itemNames.size(), startIndex + visibleRows * ITEMS_PER_ROW);

        for (int i = startIndex; i < endIndex; i++) {
            String itemName = itemNames.get(i);
            class_1792 item = MinecraftItems.getItem(itemName);
            // Names with no item are dropped, but their index still counts toward localIndex, so
            // they leave an empty cell in the grid.
            if (item != null) {
                int localIndex = i - startIndex;
                int row = localIndex / ITEMS_PER_ROW;
                int col = localIndex % ITEMS_PER_ROW;

                int x = startX + col * (ITEM_SIZE + ITEM_SPACING);
                int y = startY + row * (ITEM_SIZE + ITEM_SPACING);

                itemEntries.add(new ItemEntry(itemName, item, x, y));
            }
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // super draws the background first, then the Cancel button on top of it.
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        // Title
        graphics.method_27534(
                this.field_22793,
                this.field_22785,
                this.field_22789 / 2,
                20,
                0xFFFFFF);

        // Instructions
        graphics.method_25300(
                this.field_22793,
                "Click an item to select it",
                this.field_22789 / 2,
                40,
                0xAAAAAA);

        // Draw item grid
        for (ItemEntry entry : itemEntries) {
            // Highlight on hover
            entry.hovered = mouseX >= entry.x && mouseX <= entry.x + ITEM_SIZE &&
                    mouseY >= entry.y && mouseY <= entry.y + ITEM_SIZE;

            // Background
            int bgColor = entry.hovered ? 0x80FFFFFF : 0x40000000;
            // The selection tint replaces the hover tint, so the current item stays green under
            // the cursor while its border still brightens.
            if (entry.name.equals(currentItemName)) {
                bgColor = 0x8000FF00; // Green for current selection
            }

            graphics.method_25294(
                    entry.x,
                    entry.y,
                    entry.x + ITEM_SIZE,
                    entry.y + ITEM_SIZE,
                    bgColor);

            // Border
            int borderColor = entry.hovered ? 0xFFFFFFFF : 0x80FFFFFF;
            drawBorder(graphics, entry.x, entry.y, ITEM_SIZE, ITEM_SIZE, borderColor);

            // Draw item icon
            class_1799 itemStack = new class_1799(entry.item);
            // Centers the 16 px icon in the 32 px cell with an offset of (32 - 16) / 2 = 8 px.
            int itemX = entry.x + (ITEM_SIZE - 16) / 2;
            int itemY = entry.y + (ITEM_SIZE - 16) / 2;
            graphics.method_51427(itemStack, itemX, itemY);

            // Tooltip on hover
            if (entry.hovered) {
                graphics.method_51438(
                        this.field_22793,
                        class_2561.method_43470(entry.name),
                        mouseX,
                        mouseY);
            }
        }

        // Scroll indicators
        if (scrollOffset > 0) {
            graphics.method_25300(
                    this.field_22793,
                    "▲ Scroll Up",
                    this.field_22789 / 2,
                    45,
                    0xFFFFFF);
        }
        // Shown only while rows remain below the visible window.
        if (scrollOffset < maxScrollOffset) {
            graphics.method_25300(
                    this.field_22793,
                    "▼ Scroll Down",
                    this.field_22789 / 2,
                    this.field_22790 - 50,
                    0xFFFFFF);
        }
    }

    /**
     * Draws four 1 px rectangles along the inside of the given edges, so the border stays within
     * the width-by-height area.
     */
    private void drawBorder(class_332 graphics, int x, int y, int width, int height, int color) {
        graphics.method_25294(x, y, x + width, y + 1, color); // Top
        graphics.method_25294(x, y + height - 1, x + width, y + height, color); // Bottom
        graphics.method_25294(x, y, x + 1, y + height, color); // Left
        graphics.method_25294(x + width - 1, y, x + width, y + height, color); // Right
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left click
            for (ItemEntry entry : itemEntries) {
                // Uses the same inclusive bounds as the hover test in the draw method, so the
                // highlighted cell is the one that gets picked.
                if (mouseX >= entry.x && mouseX <= entry.x + ITEM_SIZE &&
                        mouseY >= entry.y && mouseY <= entry.y + ITEM_SIZE) {
                    onItemSelected.accept(entry.name);
                    // The callback runs before the parent is set again, so its effects are in
                    // place when the parent screen returns.
                    this.field_22787.method_1507(parent);
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Any positive vertical amount scrolls up exactly one row regardless of its size. At
        // either limit, the event falls through to super.
        if (verticalAmount > 0 && scrollOffset > 0) {
            scrollOffset--;
            refreshItems();
            return true;
        } else if (verticalAmount < 0 && scrollOffset < maxScrollOffset) {
            scrollOffset++;
            refreshItems();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Up and Down mirror the wheel. At the limits, or for any other key, the event goes to
        // super.
        if (keyCode == GLFW.GLFW_KEY_UP) {
            if (scrollOffset > 0) {
                scrollOffset--;
                refreshItems();
                return true;
            }
        } else if (keyCode == GLFW.GLFW_KEY_DOWN) {
            if (scrollOffset < maxScrollOffset) {
                scrollOffset++;
                refreshItems();
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
