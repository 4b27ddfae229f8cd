/*
 * Holds the overlay settings and the ordered preset list for one server at a time, and reads and
 * writes them as pretty-printed JSON in a "chatpresets" folder under the Fabric config directory,
 * one file per server name. A single shared instance is built by init or lazily by getInstance,
 * and either way it loads the current server's file at once. setCurrentServer changes the static
 * server name and reloads that same instance, so settings and list are replaced in place rather
 * than by a new object. addPreset, removePreset, updatePreset and movePreset save the whole file
 * as part of each change, while changes made through getSettings or getPresets reach disk only on
 * a later save.
 */
package com.example.chatpresets.common.config;

import com.example.chatpresets.ChatPresetsMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Main configuration class for Chat Presets mod
 * Handles loading and saving config from/to JSON
 */
public class PresetConfig {
    /**
     * Pretty printing only shapes the written layout; load parses with JsonParser and does not use
     * this instance.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads; only the file name inside this folder changes with the
     * server.
     */
    private static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir().resolve("chatpresets");
    /**
     * Replaced by every init call; setCurrentServer reloads it only once it exists.
     */
    private static PresetConfig INSTANCE;
    /**
     * Base name of the config file; it stays "default", giving default.json, until
     * setCurrentServer is first called.
     */
    private static String currentServer = "default";
    
    /**
     * Read from and written back to the file, but nothing here branches on its value.
     */
    private int version = 1;
    private Settings settings;
    private List<PresetData> presets;

    /**
     * Plain holder whose public fields are read and written directly; each initial value is what a
     * fresh instance keeps when the file lacks that key.
     */
    public static class Settings {
        public enum Orientation { HORIZONTAL, VERTICAL }
        
        public Orientation orientation = Orientation.HORIZONTAL;
        public Position position = new Position();
        public float scale = 1.0f;
        public float opacity = 0.8f;
        public boolean visible = true;
        public int iconSize = 24;
        public int spacing = 4;
        public boolean showBackground = true;
        public int backgroundColor = 0x80000000; // ARGB format
        public boolean dragEnabled = true; // Allow dragging
        public boolean onlyShowIfChatVisible = false; // Only show presets when chat is visible
        
        /**
         * Starts at (10, 10); load replaces x and y together and needs both keys once "position"
         * is present.
         */
        public static class Position {
            public int x = 10;
            public int y = 10;
            
            public Position() {}
            
            public Position(int x, int y) {
                this.x = x;
                this.y = y;
            }
        }
    }

    /**
     * Starts with default Settings and an empty list; presets appear only through load or the
     * mutators, so an instance built directly and never loaded has none.
     */
    public PresetConfig() {
        this.settings = new Settings();
        this.presets = new ArrayList<>();
    }

    /**
     * Initialize the config system
     */
    public static void init() {
        // Builds a new instance each time, dropping the earlier one and any unsaved changes, then
        // loads the current server's file.
        INSTANCE = new PresetConfig();
        INSTANCE.load();
    }

    /**
     * Get the singleton instance
     */
    public static PresetConfig getInstance() {
        if (INSTANCE == null) {
            init();
        }
        return INSTANCE;
    }
    
    /**
     * Set the current server and reload config for that server
     */
    public static void setCurrentServer(String serverAddress) {
        // Each character other than ASCII letters, digits, dot and hyphen becomes an underscore,
        // e.g. "mc.host.net:25565" gives mc.host.net_25565.json; null, empty or whitespace-only
        // input selects singleplayer.json. The trim serves only the emptiness test, so surrounding
        // spaces also become underscores.
        if (serverAddress != null && !serverAddress.trim().isEmpty()) {
            // Sanitize server address for filename
            currentServer = serverAddress.replaceAll("[^a-zA-Z0-9.-]", "_");
        } else {
            currentServer = "singleplayer";
        }
        
        // Reload config for new server
        if (INSTANCE != null) {
            // Reloads into the same object; with no instance yet, the new name takes effect when
            // getInstance first loads.
            INSTANCE.load();
        }
    }
    
    /**
     * Get the current server identifier
     */
    public static String getCurrentServer() {
        return currentServer;
    }
    
    /**
     * Get the config file path for the current server
     */
    private Path getConfigPath() {
        return CONFIG_DIR.resolve(currentServer + ".json");
    }

    /**
     * Load configuration from JSON file
     */
    public void load() {
        Path configPath = getConfigPath();
        // A missing file takes the else branch, which writes defaults; an existing but unreadable
        // file goes through the catch below.
        if (Files.exists(configPath)) {
            try (Reader reader = Files.newBufferedReader(configPath)) {
                // Throws, and so reaches the catch, when the top-level value is not a JSON object.
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                
                // Load version
                if (json.has("version")) {
                    version = json.get("version").getAsInt();
                }
                
                // Load settings
                if (json.has("settings")) {
                    // Only keys present in the file are applied; absent ones keep whatever this
                    // instance already holds, which after a server switch means the values loaded
                    // for the previous server.
                    JsonObject settingsJson = json.getAsJsonObject("settings");
                    
                    if (settingsJson.has("orientation")) {
                        // save writes the name in lower case and it is upper-cased here, so
                        // "vertical" becomes VERTICAL; any other name throws and lands in the
                        // catch.
                        settings.orientation = Settings.Orientation.valueOf(
                            settingsJson.get("orientation").getAsString().toUpperCase()
                        );
                    }
                    
                    if (settingsJson.has("position")) {
                        JsonObject pos = settingsJson.getAsJsonObject("position");
                        // Once "position" is present, both x and y must be; a missing one fails
                        // with an exception caught below.
                        settings.position.x = pos.get("x").getAsInt();
                        settings.position.y = pos.get("y").getAsInt();
                    }
                    
                    if (settingsJson.has("scale")) {
                        settings.scale = settingsJson.get("scale").getAsFloat();
                    }
                    
                    if (settingsJson.has("opacity")) {
                        settings.opacity = settingsJson.get("opacity").getAsFloat();
                    }
                    
                    if (settingsJson.has("visible")) {
                        settings.visible = settingsJson.get("visible").getAsBoolean();
                    }
                    
                    if (settingsJson.has("iconSize")) {
                        settings.iconSize = settingsJson.get("iconSize").getAsInt();
                    }
                    
                    if (settingsJson.has("spacing")) {
                        settings.spacing = settingsJson.get("spacing").getAsInt();
                    }
                    
                    if (settingsJson.has("showBackground")) {
                        settings.showBackground = settingsJson.get("showBackground").getAsBoolean();
                    }
                    
                    if (settingsJson.has("backgroundColor")) {
                        String colorStr = settingsJson.get("backgroundColor").getAsString();
                        if (colorStr.startsWith("#")) {
                            // Parsed as a long because ARGB values with alpha 0x80 or more do not
                            // fit a positive int: "#80000000" gives 2147483648, and the cast wraps
                            // it to the int 0x80000000, matching what save writes with %08X.
                            settings.backgroundColor = (int) Long.parseLong(colorStr.substring(1), 16);
                        } else {
                            // Values without "#", such as a plain JSON number read through
                            // getAsString, are taken as a decimal int.
                            settings.backgroundColor = settingsJson.get("backgroundColor").getAsInt();
                        }
                    }
                    
                    if (settingsJson.has("dragEnabled")) {
                        settings.dragEnabled = settingsJson.get("dragEnabled").getAsBoolean();
                    }
                    
                    if (settingsJson.has("onlyShowIfChatVisible")) {
                        settings.onlyShowIfChatVisible = settingsJson.get("onlyShowIfChatVisible").getAsBoolean();
                    }
                }
                
                // Load presets
                if (json.has("presets")) {
                    JsonArray presetsArray = json.getAsJsonArray("presets");
                    // Clearing only when the key exists means a file without "presets" keeps the
                    // list already in memory. Entries are added in file order; their stored
                    // position values do not reorder them.
                    presets.clear();
                    for (JsonElement element : presetsArray) {
                        presets.add(PresetData.fromJson(element.getAsJsonObject()));
                    }
                }
                
                ChatPresetsMod.LOGGER.info("Loaded {} presets from config", presets.size());
            } catch (Exception e) {
                // Settings already applied stay and the default presets replace the list. The
                // unreadable file stays on disk, and a copy is kept as "<name>.json.bak", since the
                // next save overwrites it.
                ChatPresetsMod.LOGGER.error("Failed to load config", e);
                try {
                    // REPLACE_EXISTING means each failed load overwrites the .bak, so it holds
                    // only the latest unreadable file.
                    Files.copy(configPath, configPath.resolveSibling(configPath.getFileName() + ".bak"),
                        StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException copyError) {
                    ChatPresetsMod.LOGGER.error("Failed to back up config", copyError);
                }
                createDefaultPresets();
            }
        } else {
            // A new config file starts out visible
            settings.visible = true;
            createDefaultPresets();
            // Writes the defaults at once, so the file exists the next time this server is loaded.
            save();
        }
    }

    /**
     * Save configuration to JSON file
     */
    public void save() {
        try {
            Path configPath = getConfigPath();
            // Creates the chatpresets folder on first save and does nothing if it already exists.
            Files.createDirectories(configPath.getParent());
            
            JsonObject json = new JsonObject();
            json.addProperty("version", version);
            
            // Save settings
            JsonObject settingsJson = new JsonObject();
            settingsJson.addProperty("orientation", settings.orientation.toString().toLowerCase());
            
            JsonObject posJson = new JsonObject();
            posJson.addProperty("x", settings.position.x);
            posJson.addProperty("y", settings.position.y);
            settingsJson.add("position", posJson);
            
            settingsJson.addProperty("scale", settings.scale);
            settingsJson.addProperty("opacity", settings.opacity);
            settingsJson.addProperty("visible", settings.visible);
            settingsJson.addProperty("iconSize", settings.iconSize);
            settingsJson.addProperty("spacing", settings.spacing);
            settingsJson.addProperty("showBackground", settings.showBackground);
            // %08X prints an int as unsigned 32-bit hex, so 0x80000000 becomes "#80000000", the
            // form load parses back.
            settingsJson.addProperty("backgroundColor", String.format("#%08X", settings.backgroundColor));
            settingsJson.addProperty("dragEnabled", settings.dragEnabled);
            settingsJson.addProperty("onlyShowIfChatVisible", settings.onlyShowIfChatVisible);
            
            json.add("settings", settingsJson);
            
            // Save presets
            JsonArray presetsArray = new JsonArray();
            for (PresetData preset : presets) {
                presetsArray.add(preset.toJson());
            }
            json.add("presets", presetsArray);
            
            // Write to file
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                // Replaces the whole file content with the JSON built above.
                GSON.toJson(json, writer);
            }
            
            ChatPresetsMod.LOGGER.info("Saved config with {} presets", presets.size());
        } catch (Exception e) {
            // Errors are only logged: callers, the preset mutators included, are not told the
            // write failed and keep their in-memory changes.
            ChatPresetsMod.LOGGER.error("Failed to save config", e);
        }
    }

    /**
     * Create default presets
     */
    private void createDefaultPresets() {
        // Replaces the whole list but does not save, so on the load-failure path the defaults stay
        // in memory until the next save. Each item name used is a MinecraftItems key, and
        // positions run 0 to 4 in list order.
        presets.clear();
        
        // Default presets with Minecraft items
        presets.add(new PresetData(
            "greeting", "Hello", "Hello everyone!", "Golden Apple",
            0xFF4CAF50, 0x80000000, 0
        ));
        
        presets.add(new PresetData(
            "goodbye", "Bye", "Goodbye, see you later!", "Ender Pearl",
            0xFFF44336, 0x80000000, 1
        ));
        
        presets.add(new PresetData(
            "thanks", "Thanks", "Thank you!", "Diamond",
            0xFFE91E63, 0x80000000, 2
        ));
        
        presets.add(new PresetData(
            "thumbs_up", "GG", "Good game!", "Diamond Sword",
            0xFF2196F3, 0x80000000, 3
        ));
        
        presets.add(new PresetData(
            "laugh", "LOL", "LOL!", "Experience Bottle",
            0xFFFFAA00, 0x80000000, 4
        ));
    }

    // Getters and setters
    public Settings getSettings() {
        // Returns the live object: field changes show at once but reach the file only on a later
        // save.
        return settings;
    }

    public List<PresetData> getPresets() {
        // Returns the live list; adding, removing or reordering through it skips both position
        // renumbering and saving.
        return presets;
    }

    public void addPreset(PresetData preset) {
        // Appends at the end, so with five presets the new one gets position 5; ids are not
        // checked for duplicates.
        preset.setPosition(presets.size());
        presets.add(preset);
        save();
    }

    public void removePreset(String id) {
        // Removes every preset with that id, renumbers the rest from 0 and saves, even when
        // nothing matched.
        presets.removeIf(p -> p.getId().equals(id));
        updatePositions();
        save();
    }

    public void updatePreset(PresetData preset) {
        // Replaces only the first preset with the same id and saves; the new object keeps its own
        // position without renumbering, and no match means no change and no save.
        for (int i = 0; i < presets.size(); i++) {
            if (presets.get(i).getId().equals(preset.getId())) {
                presets.set(i, preset);
                save();
                break;
            }
        }
    }

    public void movePreset(String id, int newPosition) {
        PresetData preset = presets.stream()
            .filter(p -> p.getId().equals(id))
            .findFirst()
            .orElse(null);
        
        if (preset != null) {
            presets.remove(preset);
            // The index is clamped after removal, so moving a in [a, b, c] to 5 inserts at 2 and
            // gives [b, c, a]; a negative newPosition makes List.add throw
            // IndexOutOfBoundsException.
            presets.add(Math.min(newPosition, presets.size()), preset);
            updatePositions();
            save();
        }
    }

    private void updatePositions() {
        for (int i = 0; i < presets.size(); i++) {
            // Keeps each preset's position equal to its list index.
            presets.get(i).setPosition(i);
        }
    }
}
