/*
 * Gives the mod-menu library a factory for this mod's settings screen. Each call builds a new
 * PresetConfigGui around the preset bar held by HudRenderer, and it ignores the parent screen it
 * is passed.
 */
package com.example.chatpresets.client;

import com.example.chatpresets.client.gui.PresetConfigGui;
import com.example.chatpresets.client.renderer.HudRenderer;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * ModMenu integration for configuration screen access
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new PresetConfigGui(HudRenderer.getPresetBarGui());
    }
}
