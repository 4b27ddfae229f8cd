/*
 * Builds a settings screen for a preset bar and a nested screen for adding or editing one preset.
 * The outer screen binds each widget to a field of the shared PresetConfig settings and writes
 * every change straight back with save(), usually followed by a refresh of the PresetBarGui it was
 * given. Below the settings it lists every preset from config.getPresets() with Edit and delete
 * buttons, and draws the name, a shortened chat text and an item icon for each row.
 * PresetEditScreen edits one PresetData object, opens item and color sub-screens that write into
 * that object, and on Save adds or updates it in the parent's config before switching back to the
 * parent.
 */
package com.example.chatpresets.client.gui;

import com.example.chatpresets.common.config.PresetConfig;
import com.example.chatpresets.common.config.PresetData;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_5676;

/**
 * The bar reference may be null; every refresh call below is guarded, so the screen also works
 * without a live bar.
 */
@Environment(EnvType.CLIENT)
public class PresetConfigGui extends class_437 {
    private final PresetBarGui presetBarGui;
    /**
     * Taken from PresetConfig.getInstance() in the constructor, so this screen and anything else
     * using that instance share one settings object.
     */
    private final PresetConfig config;
    
    /**
     * Filled by refreshPresetList and read by the render method to place text and icons beside
     * each row's buttons.
     */
    private List<PresetEntry> presetEntries = new ArrayList<>();
    private class_5676<PresetConfig.Settings.Orientation> orientationButton;
    private class_4286 visibleCheckbox;
    private class_4286 showBackgroundCheckbox;
    private class_4286 dragEnabledCheckbox;
    private class_342 positionXField;
    private class_342 positionYField;
    private class_342 buttonSizeField;
    
    public PresetConfigGui(PresetBarGui presetBarGui) {
        super(class_2561.method_43470("Brightpath ChatPresets Configuration"));
        this.presetBarGui = presetBarGui;
        this.config = PresetConfig.getInstance();
    }
    
    /**
     * Builds all widgets top-down from a running y: settings rows at 40, 65 and 90, the number
     * fields at 115, the add button at 150 and the preset list from 180.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Two columns 160 pixels apart around the centre; on a 400 px wide screen leftCol is 50
        // and rightCol is 210.
        int centerX = this.field_22789 / 2;
        int leftCol = centerX - 150;
        int rightCol = centerX + 10;
        int y = 40;
        
        // Settings section
        orientationButton = this.method_37063(
            class_5676.<PresetConfig.Settings.Orientation>method_32606(
                value -> class_2561.method_43470(value.name())
            )
            .method_32624(PresetConfig.Settings.Orientation.values())
            .method_32619(config.getSettings().orientation)
            .method_32617(
                leftCol,
                y,
                140,
                20,
                class_2561.method_43470("Orientation"),
                (button, value) -> {
                    // The new enum value is stored and saved at once, so closing the screen is not
                    // needed to keep it.
                    config.getSettings().orientation = value;
                    config.save();
                    if (presetBarGui != null) {
                        presetBarGui.refresh();
                    }
                }
            )
        );
        
        // Each checkbox is built with its current config value, and its callback writes the new
        // state back.
        visibleCheckbox = this.method_37063(
            class_4286.method_54787(class_2561.method_43470("Visible"), this.field_22793)
                .method_54789(rightCol, y)
                .method_54794(config.getSettings().visible)
                .method_54791((checkbox, checked) -> {
                    config.getSettings().visible = checked;
                    config.save();
                    if (presetBarGui != null) {
                        presetBarGui.refresh();
                    }
                })
                .method_54788()
        );
        
        y += 25;
        showBackgroundCheckbox = this.method_37063(
            class_4286.method_54787(class_2561.method_43470("Show Background"), this.field_22793)
                .method_54789(leftCol, y)
                .method_54794(config.getSettings().showBackground)
                .method_54791((checkbox, checked) -> {
                    config.getSettings().showBackground = checked;
                    config.save();
                    if (presetBarGui != null) {
                        presetBarGui.refresh();
                    }
                })
                .method_54788()
        );
        
        // Unlike the other settings, this change only saves and does not refresh the bar.
        dragEnabledCheckbox = this.method_37063(
            class_4286.method_54787(class_2561.method_43470("Enable Dragging"), this.field_22793)
                .method_54789(rightCol, y)
                .method_54794(config.getSettings().dragEnabled)
                .method_54791((checkbox, checked) -> {
                    config.getSettings().dragEnabled = checked;
                    config.save();
                })
                .method_54788()
        );
        
        y += 25;
        this.method_37063(class_4286.method_54787(class_2561.method_43470("Only show if chat is visible"), this.field_22793)
            .method_54789(leftCol, y)
            .method_54794(config.getSettings().onlyShowIfChatVisible)
            .method_54791((checkbox, checked) -> {
                config.getSettings().onlyShowIfChatVisible = checked;
                config.save();
                if (presetBarGui != null) {
                    presetBarGui.refresh();
                }
            })
            .method_54788()
        );
        
        y += 25;
        
        // Position controls
        positionXField = new class_342(this.field_22793, leftCol, y, 60, 20, class_2561.method_43470("Position X"));
        // The field starts with the stored coordinate, and its change listener then fires on each
        // edit.
        positionXField.method_1852(String.valueOf(config.getSettings().position.x));
        // Any text that does not parse as an int, such as "", "-" or "12a", throws
        // NumberFormatException and is ignored, so the last valid coordinate stays in config;
        // negative numbers are accepted.
        positionXField.method_1863(text -> {
            try {
                config.getSettings().position.x = Integer.parseInt(text);
                config.save();
                if (presetBarGui != null) {
                    presetBarGui.refresh();
                }
            } catch (NumberFormatException ignored) {}
        });
        this.method_37063(positionXField);
        
        positionYField = new class_342(this.field_22793, leftCol + 70, y, 60, 20, class_2561.method_43470("Position Y"));
        positionYField.method_1852(String.valueOf(config.getSettings().position.y));
        positionYField.method_1863(text -> {
            try {
                config.getSettings().position.y = Integer.parseInt(text);
                config.save();
                if (presetBarGui != null) {
                    presetBarGui.refresh();
                }
            } catch (NumberFormatException ignored) {}
        });
        this.method_37063(positionYField);
        
        // Button size control
        buttonSizeField = new class_342(this.field_22793, rightCol, y, 60, 20, class_2561.method_43470("Button Size"));
        // Typing "64" passes through "6" first: 6 is outside the range and is dropped, then 64 is
        // accepted and saved; "100" parses but is rejected the same way.
        buttonSizeField.method_1852(String.valueOf(config.getSettings().iconSize));
        buttonSizeField.method_1863(text -> {
            try {
                int size = Integer.parseInt(text);
                // Only sizes from 8 to 64 inclusive reach the config.
                if (size >= 8 && size <= 64) {
                    config.getSettings().iconSize = size;
                    config.save();
                    if (presetBarGui != null) {
                        presetBarGui.refresh();
                    }
                }
            } catch (NumberFormatException ignored) {}
        });
        this.method_37063(buttonSizeField);
        
        // A larger gap than the 25 px steps above, leaving room between the number fields and the
        // add button.
        y += 35;
        
        // Add new preset button
        this.method_37063(
            class_4185.method_46430(
                class_2561.method_43470("+ Add New Preset"),
                button -> {
                    // A null preset makes the edit screen create a new PresetData and treat Save
                    // as an add.
                    this.field_22787.method_1507(new PresetEditScreen(this, null));
                }
            )
            .method_46434(centerX - 60, y, 120, 20)
            .method_46431()
        );
        
        // The preset rows start at this y and each following row is 25 px lower.
        y += 30;
        
        // Preset list
        refreshPresetList(y);
        
        // Close button at bottom
        this.method_37063(
            class_4185.method_46430(
                class_2561.method_43470("Close"),
                button -> this.method_25419()
            )
            .method_46434(centerX - 50, this.field_22790 - 30, 100, 20)
            .method_46431()
        );
    }
    
    /**
     * Creates an Edit and a delete button for each preset and records each row's y in
     * presetEntries for drawing.
     */
    private void refreshPresetList(int startY) {
        // Clearing first keeps the drawn rows from doubling when the list is rebuilt.
        presetEntries.clear();
        List<PresetData> presets = config.getPresets();
        
        int y = startY;
        // Each lambda captures its own loop variable, so a row's buttons always act on that row's
        // preset.
        for (PresetData preset : presets) {
            PresetEntry entry = new PresetEntry();
            entry.preset = preset;
            entry.y = y;
            
            int centerX = this.field_22789 / 2;
            
            // Edit button  
            entry.editButton = this.method_37063(
                class_4185.method_46430(
                    class_2561.method_43470("Edit"),
                    button -> {
                        // The existing preset object is handed over, so the edit screen works on
                        // it rather than on a new one.
                        this.field_22787.method_1507(new PresetEditScreen(this, preset));
                    }
                )
                .method_46434(centerX + 60, y, 40, 20)
                .method_46431()
            );
            
            // Delete button
            entry.deleteButton = this.method_37063(
                class_4185.method_46430(
                    class_2561.method_43470("X"),
                    button -> {
                        // Removal goes through config by id, not by list position.
                        deletePreset(preset);
                    }
                )
                .method_46434(centerX + 105, y, 20, 20)
                .method_46431()
            );
            
            // The entry stores the same y as its buttons, so text drawn at y + 6 lines up with
            // them.
            presetEntries.add(entry);
            y += 25;
        }
    }
    
    /**
     * Removes the preset from config, refreshes the bar if present, then calls method_41843 on
     * this screen.
     */
    private void deletePreset(PresetData preset) {
        config.removePreset(preset.getId());
        if (presetBarGui != null) {
            presetBarGui.refresh();
        }
        this.method_41843();
    }
    
    /**
     * Draws labels and preset rows on top of what the superclass draws; header y values are fixed
     * and are not taken from the layout y in method_25426.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        
        int centerX = this.field_22789 / 2;
        int leftCol = centerX - 150;
        
        // Title
        context.method_27534(this.field_22793, this.field_22785, centerX, 15, 0xFFFFFF);
        
        // Section headers
        context.method_25303(this.field_22793, "General Settings", leftCol, 25, 0xFFFFFF);
        // The 0xAAAAAA gray marks secondary labels, and white marks section titles.
        context.method_25303(this.field_22793, "Position:", leftCol, 85, 0xAAAAAA);
        context.method_25303(this.field_22793, "Size:", leftCol + 150, 85, 0xAAAAAA);
        context.method_25303(this.field_22793, "Presets", leftCol, 120, 0xFFFFFF);
        
        // Draw preset items with preview
        for (PresetEntry entry : presetEntries) {
            // Draw preset info
            context.method_25303(this.field_22793, entry.preset.getDisplayName(), centerX - 100, entry.y + 6, 0xFFFFFF);
            
            // Draw preview text
            String preview = entry.preset.getChatText();
            // Text longer than 20 characters is cut to its first 20 plus "...", so a 25-character
            // text shows as 23 characters and a text of exactly 20 is shown whole.
            if (preview.length() > 20) {
                preview = preview.substring(0, 20) + "...";
            }
            context.method_25303(this.field_22793, preview, centerX - 50, entry.y + 6, 0xAAAAAA);
            
            // Draw item icon
            class_1792 item = entry.preset.getItem();
            // Presets without a resolvable item get a red "?" in the icon slot instead of an item
            // stack.
            if (item != null) {
                class_1799 stack = new class_1799(item);
                context.method_51427(stack, centerX - 140, entry.y + 2);
            } else {
                // Draw question mark if no item
                context.method_25303(this.field_22793, "?", centerX - 140, entry.y + 6, 0xFFFF0000);
            }
        }
    }
    
    /**
     * Saves once more on close, even though each control already saved its own change.
     */
    @Override
    public void method_25419() {
        config.save();
        super.method_25419();
    }
    
    /**
     * Plain holder for one row: its preset, its two buttons and the row's top y.
     */
    @Environment(EnvType.CLIENT)
    private static class PresetEntry {
        PresetData preset;
        class_4185 editButton;
        class_4185 deleteButton;
        int y;
    }
    
    /**
     * Edits the fields of a single PresetData; item and color choices are written into that object
     * at once, and name and text are copied from the fields on Save or before a sub-screen opens.
     */
    @Environment(EnvType.CLIENT)
    private static class PresetEditScreen extends class_437 {
        private final PresetConfigGui parent;
        private final PresetData preset;
        /**
         * Decides on Save whether the preset is added to config or updated in place.
         */
        private final boolean isNew;
        
        private class_342 nameField;
        private class_342 textField;
        private class_4185 itemButton;
        private class_4185 colorButton;
        private class_4185 backgroundColorButton;
        
        /**
         * The title and isNew both depend on whether a preset was passed in.
         */
        protected PresetEditScreen(PresetConfigGui parent, PresetData preset) {
            super(class_2561.method_43470(preset == null ? "Add Preset" : "Edit Preset"));
            this.parent = parent;
            // With no preset given, a new PresetData is edited, so the fields below never read
            // from null.
            this.preset = preset != null ? preset : new PresetData();
            this.isNew = preset == null;
        }
        
        /**
         * Lays out name at y 60, text at 90, item at 120, colors at 150 and Save/Cancel at 190;
         * the labels in render sit 10 px above each row.
         */
        @Override
        protected void method_25426() {
            super.method_25426();
            
            int centerX = this.field_22789 / 2;
            int leftCol = centerX - 100;
            int rightCol = centerX + 10;
            int y = 60;
            
            // Name field
            nameField = new class_342(this.field_22793, leftCol, y, 200, 20, class_2561.method_43470("Name"));
            nameField.method_1852(preset.getDisplayName());
            this.method_37063(nameField);
            
            y += 30;
            
            // Chat text field
            textField = new class_342(this.field_22793, leftCol, y, 200, 20, class_2561.method_43470("Chat Text"));
            // The length limit is set before the text so a long chat text is not cut when it is
            // loaded.
            textField.method_1880(1000);
            textField.method_1852(preset.getChatText());
            this.method_37063(textField);
            
            y += 30;
            
            // Item selection button (with full list selection)
            String currentItem = preset.getItemName() != null ? preset.getItemName() : "Apple";
            // "Apple" is only the label shown when the preset has no item name; the preset itself
            // is not changed until an item is chosen.
            itemButton = this.method_37063(
                class_4185.method_46430(
                    class_2561.method_43470("Item: " + currentItem),
                    button -> {
                        // Save current inputs before opening item selection
                        saveCurrentInputs();
                        // Open full item selection screen
                        this.field_22787.method_1507(
                            new ItemSelectionScreen(this, preset.getItemName(), itemName -> {
                                // The chosen name goes straight into the preset, and the button
                                // label is updated to match.
                                preset.setItemName(itemName);
                                button.method_25355(class_2561.method_43470("Item: " + itemName));
                                // Refresh input fields after returning from item selection
                                refreshInputFields();
                            })
                        );
                    }
                )
                .method_46434(leftCol, y, 200, 20)
                .method_46431()
            );
            
            y += 30;
            
            // Text color button
            colorButton = this.method_37063(
                class_4185.method_46430(
                    class_2561.method_43470("Text Color"),
                    button -> {
                        // Save current inputs before opening color picker
                        saveCurrentInputs();
                        // Open RGB color picker for text color
                        this.field_22787.method_1507(
                            new RGBColorPicker(this, preset.getColor(), false, selectedColor -> {
                                // The picked color is stored on the preset right away, so it stays
                                // on the object even if Cancel is pressed later.
                                preset.setColor(selectedColor);
                                // Refresh input fields after returning from color picker
                                refreshInputFields();
                            })
                        );
                    }
                )
                .method_46434(leftCol, y, 95, 20)
                .method_46431()
            );
            
            // Background color button
            backgroundColorButton = this.method_37063(
                class_4185.method_46430(
                    class_2561.method_43470("Background"),
                    button -> {
                        // Save current inputs before opening color picker
                        saveCurrentInputs();
                        // Open RGB color picker for background with alpha
                        this.field_22787.method_1507(
                            new RGBColorPicker(this, preset.getBackgroundColor(), true, selectedColor -> {
                                preset.setBackgroundColor(selectedColor);
                                // Refresh input fields after returning from color picker
                                refreshInputFields();
                            })
                        );
                    }
                )
                .method_46434(rightCol, y, 95, 20)
                .method_46431()
            );
            
            y += 40;
            
            // Save button
            this.method_37063(
                class_4185.method_46430(
                    class_2561.method_43470("Save"),
                    button -> {
                        // Field text is copied into the preset only here and in saveCurrentInputs;
                        // item and colors were already set by the callbacks.
                        preset.setDisplayName(nameField.method_1882());
                        preset.setChatText(textField.method_1882());
                        
                        // New presets are added to the parent's config and existing ones are
                        // updated in place.
                        if (isNew) {
                            parent.config.addPreset(preset);
                        } else {
                            parent.config.updatePreset(preset);
                        }
                        
                        if (parent.presetBarGui != null) {
                            parent.presetBarGui.refresh();
                        }
                        
                        // Switches back to the parent first and then calls method_41843 on it, so
                        // it can redraw its list with the saved preset.
                        this.field_22787.method_1507(parent);
                        parent.method_41843();
                    }
                )
                .method_46434(centerX - 105, y, 100, 20)
                .method_46431()
            );
            
            // Cancel button
            this.method_37063(
                class_4185.method_46430(
                    class_2561.method_43470("Cancel"),
                    button -> {
                        // Cancel copies no field text, but anything saveCurrentInputs or the item
                        // and color callbacks already wrote into the preset object stays on it.
                        this.field_22787.method_1507(parent);
                    }
                )
                .method_46434(centerX + 5, y, 100, 20)
                .method_46431()
            );
        }
        
        /**
         * Draws the labels, an item preview and a color swatch next to the widgets.
         */
        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            super.method_25394(context, mouseX, mouseY, delta);
            
            int centerX = this.field_22789 / 2;
            int leftCol = centerX - 100;
            
            // Title
            context.method_27534(this.field_22793, this.field_22785, centerX, 20, 0xFFFFFF);
            
            // Labels
            context.method_25303(this.field_22793, "Name:", leftCol, 50, 0xAAAAAA);
            // The label rows at 80, 110 and 140 match the widgets at 90, 120 and 150, each 10 px
            // above.
            context.method_25303(this.field_22793, "Chat Text:", leftCol, 80, 0xAAAAAA);
            context.method_25303(this.field_22793, "Item:", leftCol, 110, 0xAAAAAA);
            context.method_25303(this.field_22793, "Colors:", leftCol, 140, 0xAAAAAA);
            
            // Draw item icon preview
            class_1792 item = preset.getItem();
            if (item != null) {
                class_1799 stack = new class_1799(item);
                context.method_51427(stack, leftCol + 220, 106);
                // The item name is drawn in the preset's own text color as a preview.
                context.method_25303(this.field_22793, preset.getItemName(), leftCol + 240, 110, preset.getColor());
            } else {
                // Shown in red when getItem() yields null, for example before any item is chosen.
                context.method_25303(this.field_22793, "[No Item]", leftCol + 220, 110, 0xFFFF0000);
            }
            
            // Draw background and text color preview
            context.method_25294(leftCol + 220, 60, leftCol + 235, 75, preset.getBackgroundColor());
            context.method_25294(leftCol + 222, 62, leftCol + 233, 73, preset.getColor());
        }
        
        /**
         * Copies the field text into the preset before a sub-screen replaces this one, so typed
         * changes survive the switch; fields not yet created are skipped.
         */
        private void saveCurrentInputs() {
            // Save current field values before opening sub-screens
            if (nameField != null && nameField.method_1882() != null) {
                preset.setDisplayName(nameField.method_1882());
            }
            if (textField != null) {
                String fullText = textField.method_1882();
                if (fullText != null) {
                    preset.setChatText(fullText);
                }
            }
        }
        
        /**
         * Loads the preset's stored name and text back into the fields after a sub-screen callback
         * has changed the preset.
         */
        private void refreshInputFields() {
            // Refresh text fields with preserved data after returning from sub-screens
            if (nameField != null) {
                nameField.method_1852(preset.getDisplayName());
            }
            if (textField != null) {
                // Reapply max length before setting the full text
                textField.method_1880(1000); // Increase max length to handle long texts
                textField.method_1852(preset.getChatText());
            }
        }
    }
}
