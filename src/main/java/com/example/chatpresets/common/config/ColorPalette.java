/*
 * Holds two fixed lookup tables of named ARGB colours, one for text and one for backgrounds,
 * filled once in the static block. Callers can look a colour up by name, find a name from a value,
 * or take a copy of a whole table. LinkedHashMap keeps insertion order, so name sets and copies
 * list entries in the order they were put. Reverse lookups scan in that order and return "Custom"
 * when no value matches.
 */
package com.example.chatpresets.common.config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ColorPalette {
    
    /**
     * Every text colour has alpha 0xFF, fully opaque. Several values appear under two names; for
     * example, 0xFFAA0000 is stored as both "Dark Red" and "MC Dark Red".
     */
    private static final Map<String, Integer> COLORS = new LinkedHashMap<>();
    /**
     * The top byte is the alpha: 0x00 is transparent, 0x40 and 0x80 are partly see-through, 0xC0
     * is darker, and 0xFF is opaque.
     */
    private static final Map<String, Integer> BACKGROUND_COLORS = new LinkedHashMap<>();
    
    static {
        // Basic colors with proper transparency for text
        COLORS.put("White", 0xFFFFFFFF);
        COLORS.put("Light Gray", 0xFFAAAAAA);
        COLORS.put("Gray", 0xFF555555);
        COLORS.put("Black", 0xFF000000);
        
        // Red shades
        COLORS.put("Red", 0xFFFF5555);
        COLORS.put("Dark Red", 0xFFAA0000);
        COLORS.put("Light Red", 0xFFFFAAAA);
        
        // Green shades
        COLORS.put("Green", 0xFF55FF55);
        COLORS.put("Dark Green", 0xFF00AA00);
        COLORS.put("Light Green", 0xFFAAFFAA);
        
        // Blue shades
        COLORS.put("Blue", 0xFF5555FF);
        COLORS.put("Dark Blue", 0xFF0000AA);
        COLORS.put("Light Blue", 0xFFAAAAFF);
        
        // Aqua shades
        COLORS.put("Aqua", 0xFF55FFFF);
        COLORS.put("Dark Aqua", 0xFF00AAAA);
        
        // Other colors
        COLORS.put("Yellow", 0xFFFFFF55);
        COLORS.put("Gold", 0xFFFFAA00);
        COLORS.put("Orange", 0xFFFF8800);
        COLORS.put("Purple", 0xFFAA00AA);
        COLORS.put("Magenta", 0xFFFF55FF);
        COLORS.put("Pink", 0xFFFFAAFF);
        
        // Minecraft color codes
        COLORS.put("MC Dark Red", 0xFFAA0000);
        COLORS.put("MC Red", 0xFFFF5555);
        COLORS.put("MC Gold", 0xFFFFAA00);
        COLORS.put("MC Yellow", 0xFFFFFF55);
        COLORS.put("MC Dark Green", 0xFF00AA00);
        COLORS.put("MC Green", 0xFF55FF55);
        COLORS.put("MC Aqua", 0xFF55FFFF);
        COLORS.put("MC Dark Aqua", 0xFF00AAAA);
        COLORS.put("MC Dark Blue", 0xFF0000AA);
        COLORS.put("MC Blue", 0xFF5555FF);
        COLORS.put("MC Light Purple", 0xFFFF55FF);
        COLORS.put("MC Dark Purple", 0xFFAA00AA);
        
        // Background colors with proper transparency (ARGB format)
        BACKGROUND_COLORS.put("Transparent", 0x00000000);
        BACKGROUND_COLORS.put("Semi-Transparent Black", 0x80000000);
        BACKGROUND_COLORS.put("Dark", 0xC0000000);
        BACKGROUND_COLORS.put("Black", 0xFF000000);
        
        // Semi-transparent colors
        BACKGROUND_COLORS.put("Semi-Red", 0x80AA0000);
        BACKGROUND_COLORS.put("Semi-Green", 0x8000AA00);
        BACKGROUND_COLORS.put("Semi-Blue", 0x800000AA);
        BACKGROUND_COLORS.put("Semi-Purple", 0x80AA00AA);
        BACKGROUND_COLORS.put("Semi-Orange", 0x80FF8800);
        BACKGROUND_COLORS.put("Semi-Yellow", 0x80FFAA00);
        
        // Light colors with transparency
        BACKGROUND_COLORS.put("Light Red", 0x40FF0000);
        BACKGROUND_COLORS.put("Light Green", 0x4000FF00);
        BACKGROUND_COLORS.put("Light Blue", 0x400000FF);
        BACKGROUND_COLORS.put("Light Purple", 0x40FF00FF);
        BACKGROUND_COLORS.put("Light Orange", 0x40FF8800);
        BACKGROUND_COLORS.put("Light Yellow", 0x40FFFF00);
        
        // Grayscale with transparency
        BACKGROUND_COLORS.put("White Semi", 0x80FFFFFF);
        BACKGROUND_COLORS.put("Gray Semi", 0x80808080);
        BACKGROUND_COLORS.put("Light Gray Semi", 0x80CCCCCC);
    }
    
    /**
     * Returns null for a name that is not in the table, so callers must handle a null Integer
     * before unboxing it.
     */
    public static Integer getColor(String name) {
        return COLORS.get(name);
    }
    
    public static Integer getBackgroundColor(String name) {
        return BACKGROUND_COLORS.get(name);
    }
    
    /**
     * Returns the key view of the static map rather than a copy, unlike getAllColors, which
     * copies.
     */
    public static Set<String> getColorNames() {
        return COLORS.keySet();
    }
    
    public static Set<String> getBackgroundColorNames() {
        return BACKGROUND_COLORS.keySet();
    }
    
    /**
     * The int is boxed and compared with equals, so the match is exact, alpha included; 0x00FFFFFF
     * does not match "White" (0xFFFFFFFF) and yields "Custom".
     */
    public static String getColorName(int color) {
        for (Map.Entry<String, Integer> entry : COLORS.entrySet()) {
            if (entry.getValue().equals(color)) {
                return entry.getKey();
            }
        }
        return "Custom";
    }
    
    /**
     * Searches only the background table; "Black" appears in both tables, but each method sees
     * only its own.
     */
    public static String getBackgroundColorName(int color) {
        for (Map.Entry<String, Integer> entry : BACKGROUND_COLORS.entrySet()) {
            if (entry.getValue().equals(color)) {
                return entry.getKey();
            }
        }
        return "Custom";
    }
    
    /**
     * Returns an ordered copy, so changes to the returned map leave the palette unchanged.
     */
    public static Map<String, Integer> getAllColors() {
        return new LinkedHashMap<>(COLORS);
    }
    
    public static Map<String, Integer> getAllBackgroundColors() {
        return new LinkedHashMap<>(BACKGROUND_COLORS);
    }
}
