/*
 * Holds one preset's display name, chat text, item name, two ARGB colors, position and keybind,
 * and converts it to and from the JSON objects PresetConfig keeps in its "presets" array. fromJson
 * starts from the no-arg defaults and overwrites only the keys it finds, so toJson followed by
 * fromJson gives back the same values for non-null fields. The item object itself is not stored;
 * getItem looks the name up in MinecraftItems on each call.
 */
package com.example.chatpresets.common.config;

import com.google.gson.JsonObject;

import java.util.UUID;

import net.minecraft.class_1792;

/**
 * Individual preset data structure
 * Contains all information about a single preset icon
 */
public class PresetData {
    /**
     * PresetConfig matches presets by this id when removing, updating or moving; nothing here
     * keeps it unique.
     */
    private String id;
    private String displayName;
    private String chatText;
    private String itemName; // Human-readable item name (e.g., "Apple", "Diamond Sword")
    private int color; // ARGB format
    private int backgroundColor; // ARGB format
    /**
     * Index in PresetConfig's list, kept in step by its renumbering; fromJson takes the stored
     * number as is.
     */
    private int position;
    private String keybind; // Optional keybind

    public PresetData() {
        // A fresh random UUID for each object, so a JSON entry without "id" gets a different id on
        // every load until it is saved.
        this.id = UUID.randomUUID().toString();
        this.displayName = "New Preset";
        this.chatText = "";
        this.itemName = "Apple"; // Default item
        this.color = 0xFFFFFFFF;
        this.backgroundColor = 0x80000000;
        this.position = 0;
        this.keybind = "";
    }

    public PresetData(String id, String displayName, String chatText, String itemName,
                     int color, int backgroundColor, int position) {
        this.id = id;
        this.displayName = displayName;
        this.chatText = chatText;
        this.itemName = itemName;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.position = position;
        // The keybind is not a parameter and starts empty.
        this.keybind = "";
    }

    /**
     * Create a PresetData from JSON
     */
    public static PresetData fromJson(JsonObject json) {
        PresetData preset = new PresetData();
        
        if (json.has("id")) {
            preset.id = json.get("id").getAsString();
        }
        
        // The JSON keys "name" and "text" differ from the field names; toJson writes the same
        // keys.
        if (json.has("name")) {
            preset.displayName = json.get("name").getAsString();
        }
        
        if (json.has("text")) {
            preset.chatText = json.get("text").getAsString();
        }
        
        if (json.has("itemName")) {
            preset.itemName = json.get("itemName").getAsString();
        } else if (json.has("emoji")) {
            // Legacy support: map old emoji to default item
            preset.itemName = "Apple";
        } else if (json.has("iconKey")) {
            // Migration: map old icon keys to items
            preset.itemName = "Apple"; // Default item for migrated configs
        }
        
        if (json.has("color")) {
            String colorStr = json.get("color").getAsString();
            if (colorStr.startsWith("#")) {
                // Same rule as the settings color: "#FF4CAF50" parses as the long 4283215696, and
                // the cast wraps it to the int 0xFF4CAF50.
                preset.color = (int) Long.parseLong(colorStr.substring(1), 16);
            } else {
                preset.color = json.get("color").getAsInt();
            }
        }
        
        if (json.has("backgroundColor")) {
            String colorStr = json.get("backgroundColor").getAsString();
            if (colorStr.startsWith("#")) {
                preset.backgroundColor = (int) Long.parseLong(colorStr.substring(1), 16);
            } else {
                preset.backgroundColor = json.get("backgroundColor").getAsInt();
            }
        }
        
        if (json.has("position")) {
            preset.position = json.get("position").getAsInt();
        }
        
        if (json.has("keybind")) {
            preset.keybind = json.get("keybind").getAsString();
        }
        
        return preset;
    }

    /**
     * Convert PresetData to JSON
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("name", displayName);
        json.addProperty("text", chatText);
        json.addProperty("itemName", itemName);
        // Written as "#AARRGGBB" in upper-case hex, the form fromJson parses back.
        json.addProperty("color", String.format("#%08X", color));
        json.addProperty("backgroundColor", String.format("#%08X", backgroundColor));
        json.addProperty("position", position);
        json.addProperty("keybind", keybind);
        return json;
    }

    // Getters and setters
    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getChatText() {
        return chatText;
    }

    public String getItemName() {
        return itemName;
    }

    public class_1792 getItem() {
        // Returns null when itemName is not a MinecraftItems key, for example a name edited by
        // hand in the file.
        return MinecraftItems.getItem(itemName);
    }

    public int getColor() {
        return color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPosition() {
        return position;
    }

    public String getKeybind() {
        return keybind;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setChatText(String chatText) {
        this.chatText = chatText;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setKeybind(String keybind) {
        this.keybind = keybind;
    }
}
