/*
 * Registers a Brigadier command tree under "chatpresets", with "cp" redirected to it, and
 * implements each subcommand against the PresetConfig singleton. Handlers read or change the
 * preset list and settings through PresetConfig.getInstance(). They report through method_9226 for
 * normal feedback and method_9213 for not-found errors. Send and remove find a preset by a
 * case-insensitive display-name match, and the same list feeds the tab suggestions. Every handler
 * returns 1, whether or not its lookup succeeded.
 */
package com.example.chatpresets.common.commands;

import com.example.chatpresets.common.config.PresetConfig;
import com.example.chatpresets.common.config.PresetData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class ChatPresetsCommand {
    
    /**
     * Typing the bare literal with no subcommand runs showHelp; each subcommand maps straight to
     * one handler below.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("chatpresets")
                .then(class_2170.method_9247("config")
                    .executes(ChatPresetsCommand::openConfig))
                .then(class_2170.method_9247("toggle")
                    .executes(ChatPresetsCommand::toggleVisibility))
                .then(class_2170.method_9247("list")
                    .executes(ChatPresetsCommand::listPresets))
                .then(class_2170.method_9247("send")
                    .then(class_2170.method_9244("preset", StringArgumentType.word())
                        .suggests(ChatPresetsCommand::suggestPresets)
                        .executes(ChatPresetsCommand::sendPreset)))
                .then(class_2170.method_9247("add")
                    .then(class_2170.method_9244("name", StringArgumentType.word())
                        .then(class_2170.method_9244("text", StringArgumentType.greedyString())
                            .executes(ChatPresetsCommand::addPreset))))
                .then(class_2170.method_9247("remove")
                    .then(class_2170.method_9244("preset", StringArgumentType.word())
                        .suggests(ChatPresetsCommand::suggestPresets)
                        .executes(ChatPresetsCommand::removePreset)))
                .then(class_2170.method_9247("reload")
                    .executes(ChatPresetsCommand::reloadConfig))
                .executes(ChatPresetsCommand::showHelp)
        );
        
        // Must be registered after "chatpresets", because getChild looks up that node by name; the
        // redirect makes "/cp list" run the same handlers as "/chatpresets list".
        dispatcher.register(
            class_2170.method_9247("cp")
                .redirect(dispatcher.getRoot().getChild("chatpresets"))
                .executes(ChatPresetsCommand::showHelp)
        );
    }
    
    /**
     * Sends each help line as its own message; the § codes inside the strings set the colour of
     * the text that follows them.
     */
    private static int showHelp(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_9226(() -> class_2561.method_43470("§6=== Chat Presets Commands ==="), false);
        source.method_9226(() -> class_2561.method_43470("§e/chatpresets config §7- Open configuration GUI"), false);
        source.method_9226(() -> class_2561.method_43470("§e/chatpresets toggle §7- Toggle preset bar visibility"), false);
        source.method_9226(() -> class_2561.method_43470("§e/chatpresets list §7- List all presets"), false);
        source.method_9226(() -> class_2561.method_43470("§e/chatpresets send <name> §7- Send a preset message"), false);
        source.method_9226(() -> class_2561.method_43470("§e/chatpresets add <name> <text> §7- Add a new preset"), false);
        source.method_9226(() -> class_2561.method_43470("§e/chatpresets remove <name> §7- Remove a preset"), false);
        source.method_9226(() -> class_2561.method_43470("§e/chatpresets reload §7- Reload configuration"), false);
        source.method_9226(() -> class_2561.method_43470("§e/cp §7- Alias for /chatpresets"), false);
        return 1;
    }
    
    /**
     * Opens nothing; it only tells the user which key to press.
     */
    private static int openConfig(CommandContext<class_2168> context) {
        context.getSource().method_9226(() -> class_2561.method_43470("Use the 'P' key to open configuration GUI"), false);
        return 1;
    }
    
    /**
     * Flips the visible flag that the HUD gates read, and saves it right away; the status text is
     * computed after the flip, so it reports the new state.
     */
    private static int toggleVisibility(CommandContext<class_2168> context) {
        PresetConfig config = PresetConfig.getInstance();
        config.getSettings().visible = !config.getSettings().visible;
        config.save();
        
        String status = config.getSettings().visible ? "visible" : "hidden";
        context.getSource().method_9226(() -> class_2561.method_43470("Preset bar is now " + status), false);
        return 1;
    }
    
    private static int listPresets(CommandContext<class_2168> context) {
        List<PresetData> presets = PresetConfig.getInstance().getPresets();
        
        if (presets.isEmpty()) {
            context.getSource().method_9226(() -> class_2561.method_43470("No presets configured"), false);
        } else {
            context.getSource().method_9226(() -> class_2561.method_43470("§6=== Configured Presets ==="), false);
            for (PresetData preset : presets) {
                // Text longer than 30 characters is cut to its first 30 plus "...", so a
                // 45-character text is shown as 33 characters; a text of exactly 30 is shown
                // whole.
                String text = preset.getChatText().length() > 30 ? 
                    preset.getChatText().substring(0, 30) + "..." : preset.getChatText();
                String name = preset.getDisplayName();
                context.getSource().method_9226(() -> class_2561.method_43470("§e" + name + " §7-> §f" + text), false);
            }
        }
        return 1;
    }
    
    private static int sendPreset(CommandContext<class_2168> context) {
        String presetName = StringArgumentType.getString(context, "preset");
        List<PresetData> presets = PresetConfig.getInstance().getPresets();
        
        // The first case-insensitive match in list order wins; if "Hi" and "hi" both exist, only
        // the earlier one can be reached by name.
        PresetData preset = presets.stream()
            .filter(p -> p.getDisplayName().equalsIgnoreCase(presetName))
            .findFirst()
            .orElse(null);
        
        if (preset != null) {
            String text = preset.getChatText();
            // Nothing is sent to chat here; the text is only shown to the user, along with a hint
            // to copy it.
            context.getSource().method_9226(() -> class_2561.method_43470("Preset text: " + text), false);
            context.getSource().method_9226(() -> class_2561.method_43470("§7(Copy and paste this text to chat)"), false);
        } else {
            context.getSource().method_9213(class_2561.method_43470("Preset not found: " + presetName));
        }
        
        return 1;
    }
    
    private static int addPreset(CommandContext<class_2168> context) {
        String name = StringArgumentType.getString(context, "name");
        String text = StringArgumentType.getString(context, "text");
        
        // Only the name and text are set, and existing names are not checked, so adding a name
        // that already exists creates a second entry with that name.
        PresetData newPreset = new PresetData();
        newPreset.setDisplayName(name);
        newPreset.setChatText(text);
        
        PresetConfig.getInstance().addPreset(newPreset);
        context.getSource().method_9226(() -> class_2561.method_43470("Added preset: " + name), false);
        
        return 1;
    }
    
    private static int removePreset(CommandContext<class_2168> context) {
        String presetName = StringArgumentType.getString(context, "preset");
        List<PresetData> presets = PresetConfig.getInstance().getPresets();
        
        PresetData preset = presets.stream()
            .filter(p -> p.getDisplayName().equalsIgnoreCase(presetName))
            .findFirst()
            .orElse(null);
        
        if (preset != null) {
            // Removes by id rather than by name, so only the matched entry goes, even when other
            // presets share the name.
            PresetConfig.getInstance().removePreset(preset.getId());
            // The message echoes the name as the user typed it, not the casing stored in the
            // preset.
            context.getSource().method_9226(() -> class_2561.method_43470("Removed preset: " + presetName), false);
        } else {
            context.getSource().method_9213(class_2561.method_43470("Preset not found: " + presetName));
        }
        
        return 1;
    }
    
    /**
     * Calls load() on the singleton and then reports success without checking the outcome.
     */
    private static int reloadConfig(CommandContext<class_2168> context) {
        PresetConfig.getInstance().load();
        context.getSource().method_9226(() -> class_2561.method_43470("Configuration reloaded"), false);
        return 1;
    }
    
    /**
     * Offers every display name without filtering by what has been typed so far; send and remove
     * both use it.
     */
    private static CompletableFuture<Suggestions> suggestPresets(CommandContext<class_2168> context, 
                                                             SuggestionsBuilder builder) {
        List<PresetData> presets = PresetConfig.getInstance().getPresets();
        for (PresetData preset : presets) {
            builder.suggest(preset.getDisplayName());
        }
        return builder.buildFuture();
    }
}
