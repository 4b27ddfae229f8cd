/*
 * Keeps one fixed, ordered table from display names such as "Diamond Sword" to class_1792 values
 * taken from class_1802 constants; the static block fills it once, and none of the methods here
 * add or remove entries. Callers check or resolve a name with hasItem and getItem, list the names
 * with getAvailableItemNames, copy the table with getAllItems, or turn a class_1792 value back
 * into its name with getItemName. PresetData stores only the name string, writes that name to the
 * config file, and resolves it through this table whenever the item is needed.
 */
package com.example.chatpresets.common.config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1802;

/**
 * Helper class for Minecraft items
 * Maps human-readable names to Minecraft items
 */
public class MinecraftItems {
    
    // Minecraft items with their readable names
    private static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();
    
    static {
        // Food items
        ITEMS.put("Apple", class_1802.field_8279);
        // Insertion order here is the iteration order of getAvailableItemNames and getAllItems,
        // and it decides which name getItemName returns first, so moving a line changes both.
        ITEMS.put("Golden Apple", class_1802.field_8463);
        ITEMS.put("Bread", class_1802.field_8229);
        ITEMS.put("Cooked Beef", class_1802.field_8176);
        ITEMS.put("Cookie", class_1802.field_8423);
        
        // Weapons & Tools
        ITEMS.put("Diamond Sword", class_1802.field_8802);
        // Keys match exactly, case and spaces included, so a config entry must spell the name as
        // written here; "diamond sword" finds nothing.
        ITEMS.put("Diamond Pickaxe", class_1802.field_8377);
        ITEMS.put("Diamond Axe", class_1802.field_8556);
        ITEMS.put("Diamond Shovel", class_1802.field_8250);
        ITEMS.put("Bow", class_1802.field_8102);
        ITEMS.put("Arrow", class_1802.field_8107);
        ITEMS.put("Shield", class_1802.field_8255);
        
        // Armor
        ITEMS.put("Diamond Helmet", class_1802.field_8805);
        ITEMS.put("Diamond Chestplate", class_1802.field_8058);
        ITEMS.put("Diamond Leggings", class_1802.field_8348);
        ITEMS.put("Diamond Boots", class_1802.field_8285);
        
        // Resources
        ITEMS.put("Diamond", class_1802.field_8477);
        ITEMS.put("Emerald", class_1802.field_8687);
        ITEMS.put("Gold Ingot", class_1802.field_8695);
        ITEMS.put("Iron Ingot", class_1802.field_8620);
        ITEMS.put("Redstone", class_1802.field_8725);
        ITEMS.put("Lapis Lazuli", class_1802.field_8759);
        ITEMS.put("Coal", class_1802.field_8713);
        ITEMS.put("Ender Pearl", class_1802.field_8634);
        ITEMS.put("Blaze Rod", class_1802.field_8894);
        ITEMS.put("Nether Star", class_1802.field_8137);
        
        // Special Items
        ITEMS.put("Enchanted Book", class_1802.field_8598);
        ITEMS.put("Experience Bottle", class_1802.field_8287);
        ITEMS.put("Totem of Undying", class_1802.field_8288);
        
        // Blocks
        ITEMS.put("Grass Block", class_1802.field_8270);
        ITEMS.put("Stone", class_1802.field_20391);
        ITEMS.put("Oak Log", class_1802.field_8583);
        ITEMS.put("Cobblestone", class_1802.field_20412);
        ITEMS.put("Dirt", class_1802.field_8831);
        ITEMS.put("Sand", class_1802.field_8858);
        
        // Utility
        ITEMS.put("Flower Pot", class_1802.field_8074);
        ITEMS.put("Painting", class_1802.field_8892);
        ITEMS.put("Item Frame", class_1802.field_8143);
        ITEMS.put("Torch", class_1802.field_8810);
        ITEMS.put("Lantern", class_1802.field_16539);
        
        // Redstone
        ITEMS.put("Repeater", class_1802.field_8619);
        ITEMS.put("Comparator", class_1802.field_8857);
        ITEMS.put("Piston", class_1802.field_8249);
        ITEMS.put("Lever", class_1802.field_8865);
        ITEMS.put("Button", class_1802.field_8781);
        
        // Miscellaneous
        ITEMS.put("Music Disc 13", class_1802.field_8144);
        ITEMS.put("Note Block", class_1802.field_8643);
        ITEMS.put("Jukebox", class_1802.field_8565);
        ITEMS.put("Book", class_1802.field_8529);
        ITEMS.put("Writable Book", class_1802.field_8674);
        ITEMS.put("Written Book", class_1802.field_8360);
        ITEMS.put("Name Tag", class_1802.field_8448);
        
        // Potions
        ITEMS.put("Potion", class_1802.field_8574);
        ITEMS.put("Splash Potion", class_1802.field_8436);
        ITEMS.put("Lingering Potion", class_1802.field_8150);
        
        // Vehicles
        ITEMS.put("Minecart", class_1802.field_8045);
        ITEMS.put("Boat", class_1802.field_8533);
        ITEMS.put("Elytra", class_1802.field_8833);
        ITEMS.put("Saddle", class_1802.field_8175);
        
        // Additional items
        ITEMS.put("Poppy", class_1802.field_8880);
        // A name put twice keeps its first place in the order but takes the later value, because
        // LinkedHashMap does not reorder a key that is put again.
        ITEMS.put("Dandelion", class_1802.field_8491);
        ITEMS.put("Oak Sapling", class_1802.field_17535);
        ITEMS.put("Wheat Seeds", class_1802.field_8317);
        ITEMS.put("Spider Eye", class_1802.field_8680);
        ITEMS.put("Gunpowder", class_1802.field_8054);
        ITEMS.put("Bone", class_1802.field_8606);
        ITEMS.put("String", class_1802.field_8276);
        ITEMS.put("Feather", class_1802.field_8153);
        ITEMS.put("Dragon Egg", class_1802.field_8840);
        ITEMS.put("End Crystal", class_1802.field_8301);
        ITEMS.put("Shulker Shell", class_1802.field_8815);
    }
    
    /**
     * Get an Item by its readable name
     */
    public static class_1792 getItem(String name) {
        // Returns null for any name not in the table, null included; PresetData.getItem passes
        // that null straight on for unknown item names.
        return ITEMS.get(name);
    }
    
    /**
     * Get all available item names
     */
    public static Set<String> getAvailableItemNames() {
        // Returns the map's live key view, not a copy: it iterates in insertion order, and
        // removing from it removes the entry from ITEMS for every caller.
        return ITEMS.keySet();
    }
    
    /**
     * Check if an item exists
     */
    public static boolean hasItem(String name) {
        return ITEMS.containsKey(name);
    }
    
    /**
     * Get the readable name for an item (reverse lookup)
     */
    public static String getItemName(class_1792 item) {
        // Linear scan in insertion order that compares by reference (==), not equals; the first
        // matching name is returned.
        for (Map.Entry<String, class_1792> entry : ITEMS.entrySet()) {
            if (entry.getValue() == item) {
                return entry.getKey();
            }
        }
        // Reached for null or any value not in the table; "Unknown" is not itself a key, so
        // passing it back to getItem yields null.
        return "Unknown";
    }
    
    /**
     * Get all items as a map
     */
    public static Map<String, class_1792> getAllItems() {
        // A new LinkedHashMap in the same order, so callers may change it without touching ITEMS;
        // the class_1792 objects in it are the same ones the table holds.
        return new LinkedHashMap<>(ITEMS);
    }
}
