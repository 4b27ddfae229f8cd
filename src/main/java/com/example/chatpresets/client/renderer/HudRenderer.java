/*
 * Decides, on each render and each mouse event, whether the preset bar should be drawn or should
 * get input, then forwards to one shared PresetBarGui. The gates check minecraft.field_1724 for
 * null, the flag field_1690.field_1842, and whether field_1755 is null, a class_408 or a
 * PresetConfigGui. They also check the config's visible and onlyShowIfChatVisible settings. Render
 * and click run the full chain, release runs a shorter one, and drag runs the shortest. Because
 * one bar instance serves all four, any state it keeps from a click is seen by later drag and
 * release calls.
 */
package com.example.chatpresets.client.renderer;

import com.example.chatpresets.client.gui.PresetBarGui;
import com.example.chatpresets.client.gui.PresetConfigGui;
import com.example.chatpresets.common.config.PresetConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;

@Environment(EnvType.CLIENT)
public class HudRenderer {
    /**
     * The only bar instance, shared by rendering and every input handler and handed out by
     * getPresetBarGui, so state set in one call is visible in the next.
     */
    private static final PresetBarGui presetBarGui = new PresetBarGui();
    /**
     * Fetched once when the class loads and then reused; every gate below reads its fields fresh
     * on each call.
     */
    private static final class_310 minecraft = class_310.method_1551();
    
    public static void renderHud(class_332 guiGraphics, float tickDelta) {
        // Checked first, so nothing is drawn and no config is read while field_1724 is null or
        // field_1842 is set.
        if (minecraft.field_1724 == null || minecraft.field_1690.field_1842) {
            return;
        }
        
        // 聊天界面打开时也显示预设栏
        if (minecraft.field_1755 != null) {
            // 允许在聊天界面和配置界面显示预设栏
            boolean isChatScreen = minecraft.field_1755 instanceof class_408;
            boolean isOurConfigScreen = minecraft.field_1755 instanceof PresetConfigGui;
            
            // A null field_1755 skips this block entirely, so the bar still draws with no screen
            // open; only screens of other types hide it.
            if (!isChatScreen && !isOurConfigScreen) {
                return; // 其他屏幕时不显示
            }
        }
        
        PresetConfig config = PresetConfig.getInstance();
        if (!config.getSettings().visible) {
            return;
        }
        
        // 检查是否需要根据聊天界面状态显示
        if (config.getSettings().onlyShowIfChatVisible) {
            // With onlyShowIfChatVisible set, a null field_1755 fails both instanceof tests, so
            // the bar is hidden whenever no screen is open.
            boolean chatVisible = minecraft.field_1755 instanceof class_408;
            boolean configVisible = minecraft.field_1755 instanceof PresetConfigGui;
            if (!chatVisible && !configVisible) {
                return;
            }
        }
        
        // 获取鼠标位置
        int mouseX = (int) (minecraft.field_1729.method_1603() * minecraft.method_22683().method_4486() / minecraft.method_22683().method_4480());
        int mouseY = (int) (minecraft.field_1729.method_1604() * minecraft.method_22683().method_4502() / minecraft.method_22683().method_4507());
        
        // 渲染PresetBarGui
        presetBarGui.method_25394(guiGraphics, mouseX, mouseY, tickDelta);
    }
    
    public static PresetBarGui getPresetBarGui() {
        return presetBarGui;
    }
    
    /**
     * Uses the same gates as renderHud, so a click reaches the bar only when the bar would be
     * drawn; returns false if any gate fails.
     */
    public static boolean handleMouseClick(double mouseX, double mouseY, int button) {
        if (minecraft.field_1724 == null || minecraft.field_1690.field_1842) {
            return false;
        }
        
        // 检查是否应该处理鼠标事件
        if (minecraft.field_1755 != null) {
            boolean isChatScreen = minecraft.field_1755 instanceof class_408;
            boolean isConfigScreen = minecraft.field_1755 instanceof PresetConfigGui;
            
            if (!isChatScreen && !isConfigScreen) {
                return false;
            }
        }
        
        PresetConfig config = PresetConfig.getInstance();
        if (!config.getSettings().visible) {
            return false;
        }
        
        // 检查是否需要根据聊天界面状态显示
        if (config.getSettings().onlyShowIfChatVisible) {
            boolean chatVisible = minecraft.field_1755 instanceof class_408;
            boolean configVisible = minecraft.field_1755 instanceof PresetConfigGui;
            if (!chatVisible && !configVisible) {
                return false;
            }
        }
        
        return presetBarGui.method_25402(mouseX, mouseY, button);
    }
    
    /**
     * Release skips the field_1842 check and both settings checks, so it is still forwarded while
     * visible is false, as long as the screen type passes.
     */
    public static boolean handleMouseRelease(double mouseX, double mouseY, int button) {
        if (minecraft.field_1724 == null) {
            return false;
        }
        
        // 检查是否应该处理鼠标事件
        if (minecraft.field_1755 != null) {
            boolean isChatScreen = minecraft.field_1755 instanceof class_408;
            boolean isConfigScreen = minecraft.field_1755 instanceof PresetConfigGui;
            
            if (!isChatScreen && !isConfigScreen) {
                return false;
            }
        }
        
        return presetBarGui.method_25406(mouseX, mouseY, button);
    }
    
    /**
     * Narrower than the other handlers: with a PresetConfigGui open this returns early, and drag
     * deltas are always passed as 0, 0.
     */
    public static void handleMouseDrag(double mouseX, double mouseY, int button) {
        if (minecraft.field_1724 == null) {
            return;
        }
        
        // 检查是否应该处理鼠标事件
        if (minecraft.field_1755 != null) {
            boolean isChatScreen = minecraft.field_1755 instanceof class_408;
            if (!isChatScreen) {
                return;
            }
        }
        
        presetBarGui.method_25403(mouseX, mouseY, button, 0, 0);
    }
}
