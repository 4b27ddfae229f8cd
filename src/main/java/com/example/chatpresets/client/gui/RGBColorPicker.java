/*
 * Lets the user pick an ARGB color by typing decimal components, typing a hex value or clicking a
 * preset, then hands the result to a callback. The packed int currentColor and the red, green,
 * blue and alpha fields are kept in step. Component edits repack through updateCurrentColor and
 * refresh the hex field, while hex and preset input unpack through extractColorComponents and
 * refresh the number fields, with the updating flag stopping those refreshes from feeding back
 * into the change listeners. The isBackground flag adds an alpha field, a row of translucent
 * presets and a checkerboard under the preview, and OK passes currentColor to onColorSelected
 * before returning to the parent.
 */
package com.example.chatpresets.client.gui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Simple RGB Color Picker screen for advanced color customization.
 */
@Environment(EnvType.CLIENT)
public class RGBColorPicker extends class_437 {
    private final class_437 parent;
    private final Consumer<Integer> onColorSelected;

    private final int initialColor;
    /**
     * Packed as alpha in bits 24–31, then red, green and blue, one byte each; it is the value the
     * preview fills with and the value OK reports.
     */
    private int currentColor;
    private final boolean isBackground;

    // Individual color components
    private int red;
    private int green;
    private int blue;
    private int alpha;

    // RGB input fields
    private class_342 redField;
    private class_342 greenField;
    private class_342 blueField;
    private class_342 alphaField;
    private class_342 hexField;

    // Layout constants
    private static final int SLIDER_WIDTH = 200;
    private static final int SLIDER_HEIGHT = 20;
    private static final int PREVIEW_SIZE = 60;

    // Dragging states
    private boolean draggingRed = false;
    private boolean draggingGreen = false;
    private boolean draggingBlue = false;
    private boolean draggingAlpha = false;

    /**
     * Components are unpacked here, before method_25426 runs, because that method seeds each text
     * field from red, green, blue and alpha.
     */
    public RGBColorPicker(class_437 parent, int initialColor, boolean isBackground, Consumer<Integer> onColorSelected) {
        super(class_2561.method_43470(isBackground ? "Select Background Color" : "Select Text Color"));
        this.parent = parent;
        this.initialColor = initialColor;
        this.currentColor = initialColor;
        this.isBackground = isBackground;
        this.onColorSelected = onColorSelected;

        // Extract individual color components
        extractColorComponents();
    }

    /**
     * Splits currentColor into its four bytes; the unsigned shift keeps alpha in 0–255 even when
     * the top bit makes the int negative, e.g. 0x80FF0000 gives alpha 128, red 255, green 0, blue
     * 0.
     */
    private void extractColorComponents() {
        alpha = (currentColor >>> 24) & 0xFF;
        red = (currentColor >>> 16) & 0xFF;
        green = (currentColor >>> 8) & 0xFF;
        blue = currentColor & 0xFF;

        // For text colors with no alpha channel, set alpha to full
        if (!isBackground && alpha == 0) {
            alpha = 255;
            // Repacking keeps currentColor in step with the forced alpha, so text input 0x00FF0000
            // becomes 0xFFFF0000; background colors keep alpha 0, so the Transparent preset stays
            // 0x00000000.
            updateCurrentColor();
        }
    }

    /**
     * Inverse of extractColorComponents; it relies on each component already being in 0–255 so the
     * bytes don't overlap. Example: alpha 255, red 255, green 128, blue 0 packs to 0xFFFF8000, a
     * negative int.
     */
    private void updateCurrentColor() {
        currentColor = (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Component fields sit at y 80, spaced 50 px apart from centerX - 100; the hex field is at
        // 120 and the swatches at 180 (plus 210 for backgrounds). OK and Cancel land at 250 for
        // text colors or 280 for backgrounds. These y values must match the fixed coordinates used
        // in method_25394 and renderPresetColors.
        int centerX = this.field_22789 / 2;
        int y = 80;

        // Create RGB input fields
        redField = new class_342(this.field_22793, centerX - 100, y, 40, 20, class_2561.method_43470("Red"));
        redField.method_1852(String.valueOf(red));
        redField.method_1863(this::onRedChanged);
        this.method_37063(redField);

        greenField = new class_342(this.field_22793, centerX - 50, y, 40, 20, class_2561.method_43470("Green"));
        greenField.method_1852(String.valueOf(green));
        greenField.method_1863(this::onGreenChanged);
        this.method_37063(greenField);

        blueField = new class_342(this.field_22793, centerX, y, 40, 20, class_2561.method_43470("Blue"));
        blueField.method_1852(String.valueOf(blue));
        blueField.method_1863(this::onBlueChanged);
        this.method_37063(blueField);

        // Alpha field (only for background colors)
        if (isBackground) {
            alphaField = new class_342(this.field_22793, centerX + 50, y, 40, 20, class_2561.method_43470("Alpha"));
            alphaField.method_1852(String.valueOf(alpha));
            alphaField.method_1863(this::onAlphaChanged);
            this.method_37063(alphaField);
        }

        // Hex field
        y += 40;
        hexField = new class_342(this.field_22793, centerX - 50, y, 100, 20, class_2561.method_43470("Hex"));
        // "%08X" prints the int's two's-complement bits, so a negative color like 0xFFFF0000 shows
        // as FFFF0000, with all eight digits and leading zeros kept.
        hexField.method_1852(String.format("%08X", currentColor));
        hexField.method_1863(this::onHexChanged);
        this.method_37063(hexField);

        // Color palette preset buttons
        y += 60;
        int presetY = y;
        int presetX = centerX - 120;

        // Common color presets
        addPresetColorButton(presetX, presetY, 0xFFFFFFFF, "White");
        addPresetColorButton(presetX + 25, presetY, 0xFF000000, "Black");
        addPresetColorButton(presetX + 50, presetY, 0xFFFF0000, "Red");
        addPresetColorButton(presetX + 75, presetY, 0xFF00FF00, "Green");
        addPresetColorButton(presetX + 100, presetY, 0xFF0000FF, "Blue");
        addPresetColorButton(presetX + 125, presetY, 0xFFFFFF00, "Yellow");
        addPresetColorButton(presetX + 150, presetY, 0xFFFF00FF, "Magenta");
        addPresetColorButton(presetX + 175, presetY, 0xFF00FFFF, "Cyan");
        addPresetColorButton(presetX + 200, presetY, 0xFFFFA500, "Orange");
        addPresetColorButton(presetX + 225, presetY, 0xFF800080, "Purple");

        if (isBackground) {
            presetY += 30;
            addPresetColorButton(presetX, presetY, 0x00000000, "Transparent");
            addPresetColorButton(presetX + 25, presetY, 0x80000000, "Semi-Black");
            addPresetColorButton(presetX + 50, presetY, 0x80FF0000, "Semi-Red");
            addPresetColorButton(presetX + 75, presetY, 0x8000FF00, "Semi-Green");
            addPresetColorButton(presetX + 100, presetY, 0x800000FF, "Semi-Blue");
            addPresetColorButton(presetX + 125, presetY, 0x80FFFF00, "Semi-Yellow");
        }

        // Buttons
        y += isBackground ? 100 : 70;
        // OK reports currentColor to the callback and then passes parent to method_1507; Cancel
        // does only the latter, so the callback never receives a color the user backed out of.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("OK"), button -> {
            onColorSelected.accept(currentColor);
            this.field_22787.method_1507(parent);
        }).method_46434(centerX - 105, y, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            this.field_22787.method_1507(parent);
        }).method_46434(centerX + 5, y, 100, 20).method_46431());
    }

    /**
     * The button carries an empty label; its visible color comes from renderPresetColors, which
     * fills the same square after the superclass render. Clicking sets currentColor to the raw
     * preset value, unpacks it and rewrites every field under the updating guard.
     */
    private void addPresetColorButton(int x, int y, int color, String tooltip) {
        // Adjust alpha for background colors
        int displayColor = color;
        if (isBackground && (color & 0xFF000000) == 0) {
            displayColor = color | 0xFF000000;
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470(""), button -> {
            this.currentColor = color;
            extractColorComponents();
            updateFields();
        }).method_46434(x, y, 20, 20).method_46431());
    }

    /**
     * Parses the field as decimal and clamps it to 0–255, so "300" stores 255 while the field
     * still shows 300. Non-numeric or empty text throws NumberFormatException and leaves the color
     * unchanged. Only the hex field is rewritten, with updating set so its listener ignores that
     * write. The green, blue and alpha handlers below follow the same steps.
     */
    private void onRedChanged(String value) {
        if (updating)
            return;
        try {
            red = class_3532.method_15340(Integer.parseInt(value), 0, 255);
            updateCurrentColor();
            updating = true;
            updateHexField();
            updating = false;
        } catch (NumberFormatException ignored) {
        }
    }

    private void onGreenChanged(String value) {
        if (updating)
            return;
        try {
            green = class_3532.method_15340(Integer.parseInt(value), 0, 255);
            updateCurrentColor();
            updating = true;
            updateHexField();
            updating = false;
        } catch (NumberFormatException ignored) {
        }
    }

    private void onBlueChanged(String value) {
        if (updating)
            return;
        try {
            blue = class_3532.method_15340(Integer.parseInt(value), 0, 255);
            updateCurrentColor();
            updating = true;
            updateHexField();
            updating = false;
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Only registered when isBackground is true, since alphaField exists only then.
     */
    private void onAlphaChanged(String value) {
        if (updating)
            return;
        try {
            alpha = class_3532.method_15340(Integer.parseInt(value), 0, 255);
            updateCurrentColor();
            updating = true;
            updateHexField();
            updating = false;
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Accepts an optional leading '#' and at most eight hex digits; longer text is ignored.
     * Parsing into a long lets eight-digit values above 0x7FFFFFFF fit, and the cast back to int
     * keeps the low 32 bits.
     */
    private void onHexChanged(String value) {
        if (updating)
            return;
        try {
            if (value.startsWith("#")) {
                value = value.substring(1);
            }

            if (value.length() <= 8) {
                long colorLong = Long.parseLong(value, 16);
                // With six or fewer digits the high byte is ORed in, so "FF0000" becomes
                // 0xFFFF0000 for text and 0x80FF0000 for backgrounds. Seven or eight digits are
                // taken as given, and extractColorComponents then forces alpha 255 for a text
                // color if it came out 0.
                if (value.length() <= 6) {
                    // RGB format, set the alpha bits: full for text, high bit for backgrounds
                    colorLong |= isBackground ? 0x80000000L : 0xFF000000L;
                }
                currentColor = (int) colorLong;
                extractColorComponents();
                updating = true;
                updateRGBFields();
                updating = false;
            }
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Set while code writes into the text fields, so that if a write fires a field's change
     * listener, that listener returns at once instead of parsing the text back and overwriting the
     * components.
     */
    private boolean updating = false;

    private void updateFields() {
        updating = true;
        updateRGBFields();
        updateHexField();
        updating = false;
    }

    /**
     * alphaField is null for text colors because method_25426 only creates it for backgrounds,
     * hence the check.
     */
    private void updateRGBFields() {
        redField.method_1852(String.valueOf(red));
        greenField.method_1852(String.valueOf(green));
        blueField.method_1852(String.valueOf(blue));
        if (alphaField != null) {
            alphaField.method_1852(String.valueOf(alpha));
        }
    }

    private void updateHexField() {
        hexField.method_1852(String.format("%08X", currentColor));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        // Label and swatch coordinates here repeat the fixed positions used in method_25426;
        // moving a widget there means moving its label here too.
        int centerX = this.field_22789 / 2;

        // Title
        graphics.method_27534(this.field_22793, this.field_22785, centerX, 20, 0xFFFFFF);

        // Labels
        graphics.method_25303(this.field_22793, "R", centerX - 100, 70, 0xFFFFFF);
        graphics.method_25303(this.field_22793, "G", centerX - 50, 70, 0xFFFFFF);
        graphics.method_25303(this.field_22793, "B", centerX, 70, 0xFFFFFF);
        if (isBackground) {
            graphics.method_25303(this.field_22793, "A", centerX + 50, 70, 0xFFFFFF);
        }

        graphics.method_25303(this.field_22793, "Hex:", centerX - 80, 125, 0xFFFFFF);

        // Color preview
        int previewX = centerX + 120;
        int previewY = 80;

        // Draw checkerboard pattern for transparency
        if (isBackground) {
            // The checkerboard is drawn first so a translucent currentColor filled on top of it
            // lets the pattern show through; text colors get none.
            drawCheckerboard(graphics, previewX, previewY, PREVIEW_SIZE, PREVIEW_SIZE);
        }

        // Draw the color
        graphics.method_25294(previewX, previewY, previewX + PREVIEW_SIZE, previewY + PREVIEW_SIZE, currentColor);

        // Draw border
        drawBorder(graphics, previewX, previewY, PREVIEW_SIZE, PREVIEW_SIZE, 0xFFFFFFFF);

        // Preview label
        graphics.method_25303(this.field_22793, "Preview", previewX, previewY - 12, 0xFFFFFF);

        // Preset colors section
        graphics.method_25303(this.field_22793, "Preset Colors:", centerX - 120, 170, 0xFFFFFF);

        // Draw preset color backgrounds
        renderPresetColors(graphics);
    }

    /**
     * Paints the preset colors over the preset buttons, inset by one pixel on each side. The
     * arrays must list the same colors in the same order as the addPresetColorButton calls, and
     * presetY 180 must match the y reached in method_25426.
     */
    private void renderPresetColors(class_332 graphics) {
        int centerX = this.field_22789 / 2;
        int presetY = 180;
        int presetX = centerX - 120;

        // Colors for the first row
        int[] colors = {
                0xFFFFFFFF, 0xFF000000, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF,
                0xFFFFFF00, 0xFFFF00FF, 0xFF00FFFF, 0xFFFFA500, 0xFF800080
        };

        for (int i = 0; i < colors.length; i++) {
            int x = presetX + i * 25;
            graphics.method_25294(x + 1, presetY + 1, x + 19, presetY + 19, colors[i]);
        }

        // Special colors row for background
        if (isBackground) {
            presetY += 30;
            // Transparent and semi-transparent colors
            int[] bgColors = {
                    0x00000000, 0x80000000, 0x80FF0000, 0x8000FF00, 0x800000FF, 0x80FFFF00
            };

            for (int i = 0; i < bgColors.length; i++) {
                int x = presetX + i * 25;
                // Draw checkerboard for transparency
                drawCheckerboard(graphics, x + 1, presetY + 1, 18, 18);
                graphics.method_25294(x + 1, presetY + 1, x + 19, presetY + 19, bgColors[i]);
            }
        }
    }

    /**
     * Fills alternating 4 px squares of white and light grey, with Math.min trimming the last row
     * and column. An 18 px swatch gets squares starting at 0, 4, 8, 12 and 16, the last only 2 px
     * wide, while the 60 px preview divides into exactly 15.
     */
    private void drawCheckerboard(class_332 graphics, int x, int y, int width, int height) {
        int checkSize = 4;
        for (int cy = 0; cy < height; cy += checkSize) {
            for (int cx = 0; cx < width; cx += checkSize) {
                boolean white = ((cx / checkSize + cy / checkSize) % 2 == 0);
                int color = white ? 0xFFFFFFFF : 0xFFCCCCCC;
                graphics.method_25294(x + cx, y + cy, x + Math.min(cx + checkSize, width),
                        y + Math.min(cy + checkSize, height), color);
            }
        }
    }

    /**
     * Draws four one-pixel strips inside the given rectangle, so the border covers the outer edge
     * of the fill rather than sitting outside it.
     */
    private void drawBorder(class_332 graphics, int x, int y, int width, int height, int color) {
        graphics.method_25294(x, y, x + width, y + 1, color); // Top
        graphics.method_25294(x, y + height - 1, x + width, y + height, color); // Bottom
        graphics.method_25294(x, y, x + 1, y + height, color); // Left
        graphics.method_25294(x + width - 1, y, x + width, y + height, color); // Right
    }
}
