package com.example.chatpresets.client.gui.widgets;

import com.example.chatpresets.common.config.PresetData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;

/**
 * Represents a single preset button in the grid.
 */
@Environment(EnvType.CLIENT)
public class PresetButton {
    /**
     * Only x and y affect drawing and hit tests. Size always comes from globalButtonSize, so width
     * and height have no effect here.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final PresetData preset;
    private final Consumer<PresetButton> onPress;

    private boolean hovered = false;
    private long lastClickTime = 0;

    public PresetButton(int x, int y, int width, int height, PresetData preset, Consumer<PresetButton> onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.preset = preset;
        this.onPress = onPress;
    }

    /**
     * Renders the preset button.
     */
    public void render(class_332 graphics, int mouseX, int mouseY, float partialTicks, float globalScale,
            float globalAlpha, int globalButtonSize) {
        // Apply global scale transformation
        int scaledX = (int) (x / globalScale);
        // Every coordinate is divided by globalScale, so x 100 at scale 2 becomes 50. render and
        // mouseClicked must scale the same way to stay in sync.
        int scaledY = (int) (y / globalScale);
        int scaledWidth = (int) (globalButtonSize / globalScale);
        int scaledHeight = (int) (globalButtonSize / globalScale);

        // Adjust mouse coordinates for hover detection
        int scaledMouseX = (int) (mouseX / globalScale);
        int scaledMouseY = (int) (mouseY / globalScale);

        // Check hover state with scaled coordinates
        this.hovered = scaledMouseX >= scaledX && scaledMouseX <= scaledX + scaledWidth &&
                scaledMouseY >= scaledY && scaledMouseY <= scaledY + scaledHeight;

        // Get background color with alpha
        int bgColor = preset.getBackgroundColor();
        // The preset alpha is scaled by globalAlpha, so 128 at 0.5 gives 64. Hover then raises it
        // by 20% (64 to 76), capped at 255.
        int alpha = (int) (((bgColor >>> 24) / 255.0f) * globalAlpha * 255);

        // Increase opacity on hover
        if (hovered) {
            alpha = Math.min(255, (int) (alpha * 1.2f));
        }

        bgColor = (bgColor & 0x00FFFFFF) | (alpha << 24);

        // Draw background with scaled coordinates
        graphics.method_25294(scaledX, scaledY, scaledX + scaledWidth, scaledY + scaledHeight, bgColor);

        // Draw border (brighter on hover) with scaled coordinates
        int borderColor = hovered ? 0xFFFFFFFF : 0x80FFFFFF;
        drawBorder(graphics, scaledX, scaledY, scaledWidth, scaledHeight, borderColor);

        // Draw item icon if specified - scales with button size
        class_1792 item = preset.getItem();
        if (item != null) {
            // Calculate item size proportional to button size (75% of button)
            int itemSize = Math.max(8, (int) (scaledWidth * 0.75f));
            int itemX = scaledX + (scaledWidth - 16) / 2; // Center the item
            int itemY = scaledY + (scaledHeight - 16) / 2;

            // Use matrix transformation to scale the item
            graphics.method_51448().method_22903();

            // Scale from center of item
            float itemScale = itemSize / 16.0f;
            // The icon is moved to its centre, scaled, then moved back by half of 16, so it grows
            // around its centre.
            graphics.method_51448().method_46416(itemX + 8, itemY + 8, 0);
            graphics.method_51448().method_22905(itemScale, itemScale, 1.0f);
            graphics.method_51448().method_46416(-8, -8, 0);

            class_1799 itemStack = new class_1799(item);
            graphics.method_51427(itemStack, 0, 0);

            graphics.method_51448().method_22909();
        } else {
            // Draw color sample or question mark - take full button size
            graphics.method_25294(scaledX + 2, scaledY + 2, scaledX + scaledWidth - 2, scaledY + scaledHeight - 2,
                    preset.getColor());

            // Center the question mark
            if (scaledWidth >= 16) {
                graphics.method_25303(class_310.method_1551().field_1772, "?",
                        scaledX + scaledWidth / 2 - 3, scaledY + scaledHeight / 2 - 4, 0xFFFFFF);
            }
        }

        // Render tooltip on hover
        if (hovered) {
            boolean showTooltip = false;

            // Show tooltip if:
            // 1. Chat is open (Screen is ChatScreen)
            // 2. No screen is open (in-game)
            if (class_310.method_1551().field_1755 == null) {
                showTooltip = true;
            } else if (class_310.method_1551().field_1755 instanceof class_408) {
                showTooltip = true;
            }

            if (showTooltip) {
                List<class_2561> tooltip = new ArrayList<>();
                tooltip.add(class_2561.method_43470(preset.getDisplayName()));
                tooltip.add(class_2561.method_43470("\"" + preset.getChatText() + "\"")
                        .method_27694(style -> style.method_36139(0x888888)));
                tooltip.add(class_2561.method_43470("Item: " + preset.getItemName())
                        .method_27694(style -> style.method_36139(0x888888)));

                // Convert to OrderedText for tooltip rendering
                graphics.method_51447(class_310.method_1551().field_1772,
                        tooltip.stream().map(class_2561::method_30937).collect(Collectors.toList()),
                        scaledMouseX, scaledMouseY);
            }
        }
    }

    /**
     * Draws a border around the button.
     */
    private void drawBorder(class_332 graphics, int x, int y, int width, int height, int color) {
        graphics.method_25294(x, y, x + width, y + 1, color); // Top
        graphics.method_25294(x, y + height - 1, x + width, y + height, color); // Bottom
        graphics.method_25294(x, y, x + 1, y + height, color); // Left
        graphics.method_25294(x + width - 1, y, x + width, y + height, color); // Right
    }

    /**
     * Handles mouse click inside the button.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button, float globalScale, int globalButtonSize) {
        // Adjust mouse coordinates for scaled detection
        int scaledMouseX = (int) (mouseX / globalScale);
        int scaledMouseY = (int) (mouseY / globalScale);
        int scaledX = (int) (x / globalScale);
        int scaledY = (int) (y / globalScale);
        int scaledWidth = (int) (globalButtonSize / globalScale);
        int scaledHeight = (int) (globalButtonSize / globalScale);

        if (button == 0 &&
                scaledMouseX >= scaledX && scaledMouseX <= scaledX + scaledWidth &&
                scaledMouseY >= scaledY && scaledMouseY <= scaledY + scaledHeight) {
            // Ignore clicks that follow the previous one within 250 ms
            long currentTime = System.currentTimeMillis();
            // A left click within 250 ms of the last accepted click returns false and does not
            // reset the timer, so the event can go to other handlers.
            if (currentTime - lastClickTime > 250) {
                lastClickTime = currentTime;
                if (onPress != null) {
                    onPress.accept(this);
                }
                // An accepted click returns true even when onPress is null.
                return true;
            }
        }

        return false;
    }

    public PresetData getPreset() {
        return preset;
    }

    public boolean isHovered() {
        return hovered;
    }
}
