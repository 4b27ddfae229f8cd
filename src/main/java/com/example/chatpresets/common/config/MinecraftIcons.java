/*
 * Maps short icon keys to class_2960 values, each built from the namespace "minecraft" and a
 * texture path. The static block fills the map once, and after that it is only read. Callers test
 * a key with hasIcon, fetch it with getIcon, list keys with getAvailableIcons, and turn a key into
 * a label with getDisplayName. The map is a HashMap, so key iteration follows hash order, not the
 * order in which entries were put.
 */
package com.example.chatpresets.common.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

public class MinecraftIcons {
    
    /**
     * Keys are lowercase words joined by underscores, which is the form getDisplayName turns into
     * labels. Each value is made by class_2960.method_60655 from "minecraft" and a full path that
     * includes the textures/ folder and the .png extension.
     */
    private static final Map<String, class_2960> ICONS = new HashMap<>();
    
    static {
        // HUD sprites from Minecraft textures/gui/sprites/hud/
        ICONS.put("heart", class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/full.png"));
        ICONS.put("armor", class_2960.method_60655("minecraft", "textures/gui/sprites/hud/armor_full.png"));
        ICONS.put("food", class_2960.method_60655("minecraft", "textures/gui/sprites/hud/food_full.png"));
        ICONS.put("bubble", class_2960.method_60655("minecraft", "textures/gui/sprites/hud/air.png"));
        
        // Items from Minecraft textures/item/
        ICONS.put("diamond", class_2960.method_60655("minecraft", "textures/item/diamond.png"));
        ICONS.put("emerald", class_2960.method_60655("minecraft", "textures/item/emerald.png"));
        ICONS.put("gold_ingot", class_2960.method_60655("minecraft", "textures/item/gold_ingot.png"));
        ICONS.put("iron_ingot", class_2960.method_60655("minecraft", "textures/item/iron_ingot.png"));
        ICONS.put("apple", class_2960.method_60655("minecraft", "textures/item/apple.png"));
        ICONS.put("bread", class_2960.method_60655("minecraft", "textures/item/bread.png"));
        ICONS.put("cooked_beef", class_2960.method_60655("minecraft", "textures/item/cooked_beef.png"));
        ICONS.put("golden_apple", class_2960.method_60655("minecraft", "textures/item/golden_apple.png"));
        ICONS.put("cookie", class_2960.method_60655("minecraft", "textures/item/cookie.png"));
        
        // Tools and weapons
        ICONS.put("diamond_sword", class_2960.method_60655("minecraft", "textures/item/diamond_sword.png"));
        ICONS.put("diamond_pickaxe", class_2960.method_60655("minecraft", "textures/item/diamond_pickaxe.png"));
        ICONS.put("diamond_axe", class_2960.method_60655("minecraft", "textures/item/diamond_axe.png"));
        ICONS.put("diamond_shovel", class_2960.method_60655("minecraft", "textures/item/diamond_shovel.png"));
        ICONS.put("diamond_hoe", class_2960.method_60655("minecraft", "textures/item/diamond_hoe.png"));
        ICONS.put("bow", class_2960.method_60655("minecraft", "textures/item/bow.png"));
        ICONS.put("arrow", class_2960.method_60655("minecraft", "textures/item/arrow.png"));
        ICONS.put("crossbow", class_2960.method_60655("minecraft", "textures/item/crossbow.png"));
        
        // Armor
        ICONS.put("diamond_helmet", class_2960.method_60655("minecraft", "textures/item/diamond_helmet.png"));
        ICONS.put("diamond_chestplate", class_2960.method_60655("minecraft", "textures/item/diamond_chestplate.png"));
        ICONS.put("diamond_leggings", class_2960.method_60655("minecraft", "textures/item/diamond_leggings.png"));
        ICONS.put("diamond_boots", class_2960.method_60655("minecraft", "textures/item/diamond_boots.png"));
        
        // Blocks
        ICONS.put("grass_block", class_2960.method_60655("minecraft", "textures/block/grass_block_top.png"));
        ICONS.put("stone", class_2960.method_60655("minecraft", "textures/block/stone.png"));
        ICONS.put("oak_log", class_2960.method_60655("minecraft", "textures/block/oak_log.png"));
        ICONS.put("cobblestone", class_2960.method_60655("minecraft", "textures/block/cobblestone.png"));
        ICONS.put("dirt", class_2960.method_60655("minecraft", "textures/block/dirt.png"));
        
        // Ores
        ICONS.put("coal_ore", class_2960.method_60655("minecraft", "textures/block/coal_ore.png"));
        ICONS.put("iron_ore", class_2960.method_60655("minecraft", "textures/block/iron_ore.png"));
        ICONS.put("gold_ore", class_2960.method_60655("minecraft", "textures/block/gold_ore.png"));
        ICONS.put("diamond_ore", class_2960.method_60655("minecraft", "textures/block/diamond_ore.png"));
        ICONS.put("emerald_ore", class_2960.method_60655("minecraft", "textures/block/emerald_ore.png"));
        
        // Special items
        ICONS.put("ender_pearl", class_2960.method_60655("minecraft", "textures/item/ender_pearl.png"));
        ICONS.put("blaze_rod", class_2960.method_60655("minecraft", "textures/item/blaze_rod.png"));
        ICONS.put("nether_star", class_2960.method_60655("minecraft", "textures/item/nether_star.png"));
        ICONS.put("enchanted_book", class_2960.method_60655("minecraft", "textures/item/enchanted_book.png"));
        ICONS.put("experience_bottle", class_2960.method_60655("minecraft", "textures/item/experience_bottle.png"));
        
        // Redstone related
        ICONS.put("redstone", class_2960.method_60655("minecraft", "textures/item/redstone.png"));
        ICONS.put("repeater", class_2960.method_60655("minecraft", "textures/item/repeater.png"));
        ICONS.put("comparator", class_2960.method_60655("minecraft", "textures/item/comparator.png"));
        ICONS.put("piston", class_2960.method_60655("minecraft", "textures/block/piston_front.png"));
        
        // Decorative
        ICONS.put("flower_pot", class_2960.method_60655("minecraft", "textures/item/flower_pot.png"));
        ICONS.put("painting", class_2960.method_60655("minecraft", "textures/item/painting.png"));
        ICONS.put("item_frame", class_2960.method_60655("minecraft", "textures/item/item_frame.png"));
        ICONS.put("music_disc_13", class_2960.method_60655("minecraft", "textures/item/music_disc_13.png"));
        ICONS.put("note_block", class_2960.method_60655("minecraft", "textures/block/note_block.png"));
        ICONS.put("jukebox", class_2960.method_60655("minecraft", "textures/block/jukebox_top.png"));
        
        // Books and documents
        ICONS.put("book", class_2960.method_60655("minecraft", "textures/item/book.png"));
        ICONS.put("writable_book", class_2960.method_60655("minecraft", "textures/item/writable_book.png"));
        ICONS.put("written_book", class_2960.method_60655("minecraft", "textures/item/written_book.png"));
        ICONS.put("name_tag", class_2960.method_60655("minecraft", "textures/item/name_tag.png"));
    }
    
    /**
     * Returns null for an unknown key. Matching is case-sensitive, so "Diamond" misses while
     * "diamond" hits.
     */
    public static class_2960 getIcon(String name) {
        return ICONS.get(name);
    }
    
    /**
     * Returns the key view of the map, in hash order, so a list built from it should not depend on
     * the position of any key.
     */
    public static Set<String> getAvailableIcons() {
        return ICONS.keySet();
    }
    
    /**
     * True only for an exact key match; checking this first avoids the null that getIcon returns
     * for unknown keys.
     */
    public static boolean hasIcon(String name) {
        return ICONS.containsKey(name);
    }
    
    /**
     * Works on any string, registered key or not: every underscore becomes a space and the result
     * is uppercased, so "music_disc_13" becomes "MUSIC DISC 13". A null key throws
     * NullPointerException.
     */
    public static String getDisplayName(String iconKey) {
        return iconKey.replace("_", " ").toUpperCase();
    }
}
