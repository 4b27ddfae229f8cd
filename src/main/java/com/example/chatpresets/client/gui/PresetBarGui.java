/*
 * The in-game row or column of preset buttons. Its position comes from the config settings, and
 * one button is laid out per preset. Clicking a button opens chat prefilled with that preset's
 * text. Pressing on the bar itself starts a drag that moves the bar, clamps it inside the window
 * and saves the config on release. Layout is cached in barX, barY, barWidth, barHeight and
 * buttons, so refresh() has to run after settings or presets change.
 */
package com.example.chatpresets.client.gui;

import com.example.chatpresets.ChatPresetsMod;
import com.example.chatpresets.client.gui.widgets.PresetButton;
import com.example.chatpresets.common.config.PresetConfig;
import com.example.chatpresets.common.config.PresetData;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_437;

/**
 * GUI component for the preset bar in-game
 */
@Environment(EnvType.CLIENT)
public class PresetBarGui extends class_437 {
    /**
     * Fetched once in the constructor. It is used for the window size when clamping a drag and for
     * opening the chat screen.
     */
    private final class_310 minecraft;
    private final PresetConfig config;
    private List<PresetButton> buttons = new ArrayList<>();
    private boolean isDragging = false;
    /**
     * Distance from the bar's corner to the press point in unscaled coordinates, meaningful only
     * while isDragging is true.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;

    // Bar position and size (can be customized via config)
    private int barX;
    private int barY;
    /**
     * Bounding size of the buttons as set by updateButtons, not counting the 2 px background
     * margin.
     */
    private int barWidth;
    private int barHeight;

    public PresetBarGui() {
        super(class_2561.method_43470("Preset Bar"));
        this.minecraft = class_310.method_1551();
        this.config = PresetConfig.getInstance();
        // The position must be set before buttons are laid out relative to it.
        updatePosition();
        refresh();
    }

    @Override
    public void method_25426() {
        // Rebuild buttons when the screen is initialized
        updateButtons();
    }

    private void updatePosition() {
        PresetConfig.Settings settings = config.getSettings();

        // Position is absolute, not relative to hotbar
        barX = settings.position.x;
        barY = settings.position.y;
    }

    private void updateButtons() {
        buttons.clear();

        PresetConfig.Settings settings = config.getSettings();
        List<PresetData> presets = config.getPresets();
        int buttonSize = settings.iconSize;
        int spacing = settings.spacing;

        // Running offset along the bar. It advances by iconSize + spacing per preset, and only
        // along the configured orientation.
        int currentX = 0;
        int currentY = 0;

        for (PresetData preset : presets) {
            int buttonX, buttonY;

            if (settings.orientation == PresetConfig.Settings.Orientation.HORIZONTAL) {
                buttonX = barX + currentX;
                buttonY = barY;
                currentX += buttonSize + spacing;
            } else {
                buttonX = barX;
                buttonY = barY + currentY;
                currentY += buttonSize + spacing;
            }

            PresetButton button = new PresetButton(
                    buttonX, buttonY,
                    buttonSize, buttonSize,
                    preset,
                    this::onPresetClick);

            buttons.add(button);
        }

        // Calculate bounding box
        if (settings.orientation == PresetConfig.Settings.Orientation.HORIZONTAL) {
            // The trailing spacing is removed: three 16 px presets with 4 px spacing give 3 * 20 -
            // 4 = 56. With no presets, currentX - spacing is negative, and the max keeps the size
            // at one button.
            barWidth = Math.max(buttonSize, currentX - spacing);
            barHeight = buttonSize;
        } else {
            barWidth = buttonSize;
            barHeight = Math.max(buttonSize, currentY - spacing);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!config.getSettings().visible) {
            return;
        }

        PresetConfig.Settings settings = config.getSettings();

        // Enable scaling
        graphics.method_51448().method_22903();
        // Both axes are scaled, so the positions below are divided by scale to land at the
        // unscaled bar position. For example, barX 100 at scale 2 is drawn at 50 and scaled back
        // to 100.
        graphics.method_51448().method_22905(settings.scale, settings.scale, 1.0f);

        // Draw background if enabled
        if (settings.showBackground) {
            int bgColor = settings.backgroundColor;
            // Apply opacity to background
            int opacity = (int) (((bgColor >>> 24) & 0xFF) * settings.opacity);
            bgColor = (bgColor & 0xFFFFFF) | (opacity << 24);

            graphics.method_25294(
                    (int) ((barX / settings.scale) - 2),
                    (int) ((barY / settings.scale) - 2),
                    (int) (((barX + barWidth) / settings.scale) + 2),
                    (int) (((barY + barHeight) / settings.scale) + 2),
                    bgColor);
        }

        // Render buttons
        for (PresetButton button : buttons) {
            button.render(graphics, mouseX, mouseY, partialTick,
                    settings.scale, settings.opacity, settings.iconSize);
        }

        graphics.method_51448().method_22909();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!config.getSettings().visible) {
            return false;
        }

        PresetConfig.Settings settings = config.getSettings();
        float scale = settings.scale;

        // Check button clicks
        for (PresetButton presetButton : buttons) {
            // Buttons get the first chance at a click, so pressing on a button never starts a
            // drag.
            if (presetButton.mouseClicked(mouseX, mouseY, button, scale, config.getSettings().iconSize)) {
                return true;
            }
        }

        // Check for dragging start if enabled
        if (button == 0 && config.getSettings().dragEnabled) {
            int scaledMouseX = (int) (mouseX / scale);
            int scaledMouseY = (int) (mouseY / scale);

            // Tested against the background as drawn, bar position divided by scale, so its
            // 2 px margin is grabbable too.
            if (scaledMouseX >= barX / scale - 2 && scaledMouseX <= (barX + barWidth) / scale + 2 &&
                    scaledMouseY >= barY / scale - 2 && scaledMouseY <= (barY + barHeight) / scale + 2) {
                isDragging = true;
                // Keeps the grab point under the cursor while dragging, instead of snapping the
                // corner to it. The bar position is in unscaled screen coordinates.
                dragOffsetX = (int) mouseX - barX;
                dragOffsetY = (int) mouseY - barY;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (isDragging && button == 0) {
            isDragging = false;
            // The position is written to settings throughout the drag but saved only once, here on
            // release.
            config.save();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDragging) {
            PresetConfig.Settings settings = config.getSettings();

            int newX = (int) mouseX - dragOffsetX;
            int newY = (int) mouseY - dragOffsetY;

            // Constrain to screen bounds
            newX = Math.max(0, Math.min(newX, minecraft.method_22683().method_4486() - barWidth));
            // Keeps the whole bar inside the window. For example, a window width of 320 and a bar
            // width of 56 limit x to the range 0..264.
            newY = Math.max(0, Math.min(newY, minecraft.method_22683().method_4502() - barHeight));

            // The settings and the cached bar position are updated together, so updateButtons
            // places the buttons at the new spot.
            settings.position.x = newX;
            settings.position.y = newY;
            barX = newX;
            barY = newY;

            // Update button positions
            updateButtons();

            return true;
        }
        return false;
    }

    /**
     * Handle preset button click - opens chat with the preset text
     */
    private void onPresetClick(PresetButton button) {
        PresetData preset = button.getPreset();
        String text = preset.getChatText();

        // Nothing happens when field_1724 is null or the preset text is empty.
        if (minecraft.field_1724 != null && !text.isEmpty()) {
            // Open chat screen
            class_408 chatScreen = new class_408(text);
            minecraft.method_1507(chatScreen);
            // Logs the full preset text along with its length.
            ChatPresetsMod.LOGGER.info("Opened chat with preset message (length {}): {}", text.length(), text);
        }
    }

    /**
     * Refresh the button layout after settings change
     */
    public void refresh() {
        // The position is reread first because updateButtons lays the buttons out from barX and
        // barY.
        updatePosition();
        updateButtons();
    }
}
