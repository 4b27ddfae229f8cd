/*
 * Common entry point: it loads the preset configuration once at startup and then hooks a
 * command-registration callback that adds the preset commands to each dispatcher it is given.
 * PresetConfig.init() runs before that callback is hooked.
 */
package com.example.chatpresets;

import com.example.chatpresets.common.commands.ChatPresetsCommand;
import com.example.chatpresets.common.config.PresetConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Chat Presets Mod
 * A Fabric mod that provides customizable preset chat messages as icon buttons.
 */
public class ChatPresetsMod implements ModInitializer {
    public static final String MOD_ID = "chatpresets";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Chat Presets Mod - Initializing");

        // Initialize configuration
        PresetConfig.init();

        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // This runs inside the registration event, so it executes each time the event fires
            // rather than during onInitialize itself.
            ChatPresetsCommand.register(dispatcher);
            LOGGER.info("Chat Presets commands registered");
        });

        LOGGER.info("Chat Presets Mod - Initialized successfully");
    }
}
