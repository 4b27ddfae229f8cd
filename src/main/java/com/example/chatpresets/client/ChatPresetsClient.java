package com.example.chatpresets.client;

import com.example.chatpresets.ChatPresetsMod;
import com.example.chatpresets.client.gui.PresetConfigGui;
import com.example.chatpresets.client.renderer.HudRenderer;
import com.example.chatpresets.common.config.PresetConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_408;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side initialization and rendering for Chat Presets Mod
 */
@Environment(EnvType.CLIENT)
public class ChatPresetsClient implements ClientModInitializer {
    private static class_304 configKey;
    /**
     * The left-button state from the previous tick, used to tell press, hold and release apart.
     */
    private static boolean mousePressed = false;
    private static double lastMouseX = 0;
    private static double lastMouseY = 0;
    /**
     * Starts empty, so the first tick with a player runs the change handling unless the detected
     * address is also empty.
     */
    private static String lastKnownServer = "";

    @Override
    public void onInitializeClient() {
        ChatPresetsMod.LOGGER.info("Chat Presets Mod - Client Initializing");

        // Register key binding
        configKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.chatpresets.config",
                GLFW.GLFW_KEY_P,
                "key.categories.chatpresets"));

        // Register HUD renderer
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            HudRenderer.renderHud(drawContext, tickDelta.method_60637(false));
        });

        // Register client tick events for input handling
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no player, every check below is skipped, including the config key and the
            // server check.
            if (client.field_1724 == null)
                return;

            // Check for server changes
            checkServerChange(client);

            // Handle key press for opening config
            if (configKey.method_1436()) {
                // Open config with default preset bar instance
                client.method_1507(new PresetConfigGui(HudRenderer.getPresetBarGui()));
            }

            // Handle mouse input for preset bar interaction (only when no other GUI is open
            // or in chat)
            handleMouseInput(client);
        });

        ChatPresetsMod.LOGGER.info("Chat Presets Mod - Client Initialized successfully");
    }

    /**
     * Check if the current server has changed
     */
    private static void checkServerChange(class_310 client) {
        String currentServer = getCurrentServerAddress(client);

        // Checked every tick. Only a changed address updates the config and rebuilds the bar.
        if (!currentServer.equals(lastKnownServer)) {
            // Server changed, update config
            lastKnownServer = currentServer;

            // Update the config with the new server address
            PresetConfig.setCurrentServer(currentServer);

            ChatPresetsMod.LOGGER.info("Server changed to: {}", currentServer);

            // Refresh HUD to show new presets
            HudRenderer.getPresetBarGui().refresh();
        }
    }

    /**
     * Get the current server address
     */
    private static String getCurrentServerAddress(class_310 client) {
        if (client.method_1558() != null) {
            return client.method_1558().field_3761;
        } else if (client.method_1542()) {
            // Fixed keys stand in for the server address. Every session that matches neither
            // branch shares "unknown".
            return "singleplayer";
        } else {
            return "unknown";
        }
    }

    /**
     * Handle mouse input for preset buttons (works in chat too)
     */
    private static void handleMouseInput(class_310 client) {
        // Allow mouse handling when: no screen, chat screen, or always when our
        // config screen is open
        boolean allowMouseHandling = false;

        // Bar input is polled here rather than through screen events, so it only runs on these
        // three screen states.
        if (client.field_1755 == null) {
            allowMouseHandling = true;
        } else if (client.field_1755 instanceof class_408) {
            allowMouseHandling = true;
        } else if (client.field_1755 instanceof PresetConfigGui) {
            allowMouseHandling = true;
        }

        if (!allowMouseHandling) {
            return;
        }

        // Rescales the cursor by method_4486() / method_4480(). For example, 800 * 960 / 1920 =
        // 400.
        double mouseX = client.field_1729.method_1603() * client.method_22683().method_4486()
                / client.method_22683().method_4480();
        double mouseY = client.field_1729.method_1604() * client.method_22683().method_4502()
                / client.method_22683().method_4507();

        // Check if left mouse button is pressed
        boolean isLeftPressed = GLFW.glfwGetMouseButton(client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // The button is sampled once per tick, so a press and release within the same tick are
        // never seen.
        if (isLeftPressed && !mousePressed) {
            // Mouse button just pressed
            mousePressed = true;
            // Records the press point so that drag is reported only after the cursor actually
            // moves.
            lastMouseX = mouseX;
            lastMouseY = mouseY;
            HudRenderer.handleMouseClick(mouseX, mouseY, 0);
        } else if (!isLeftPressed && mousePressed) {
            // Mouse button just released
            mousePressed = false;
            // The release is reported at the current cursor position, which may differ from where
            // the press happened.
            HudRenderer.handleMouseRelease(mouseX, mouseY, 0);
        } else if (isLeftPressed && mousePressed) {
            // Mouse button held and moved
            if (mouseX != lastMouseX || mouseY != lastMouseY) {
                // Fires only when the position changed since the last press or drag, not on every
                // held tick.
                HudRenderer.handleMouseDrag(mouseX, mouseY, 0);
                lastMouseX = mouseX;
                lastMouseY = mouseY;
            }
        }
    }
}
