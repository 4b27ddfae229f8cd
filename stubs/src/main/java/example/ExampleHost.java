// The example host: does Fabric Loader's and the game's part in starting the mod, and no more.
// Loads the entrypoints named in fabric.mod.json, opens the stand-in client's window, joins a world,
// runs 20 ticks a second and takes console lines (see the README).
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1041;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

public final class ExampleHost {
    public static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    public static ModMenuApi modMenu;
    private static class_332 lastFrame = new class_332();

    /** Calls the entrypoints as Fabric does: "main", the dispatcher's registration, "client"; keeps "modmenu". */
    public static void loadMod() throws IOException, ReflectiveOperationException {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (Object entrypoint : instances(entrypoints, "main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        // Registry access and environment are passed as null and this runs once, here, whereas
        // Fabric API gives real values each time a server sets up its commands.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
        for (Object entrypoint : instances(entrypoints, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        modMenu = (ModMenuApi) instances(entrypoints, "modmenu").get(0);
    }

    private static List<Object> instances(JsonObject entrypoints, String name) throws ReflectiveOperationException {
        List<Object> instances = new ArrayList<>();
        for (JsonElement className : entrypoints.getAsJsonArray(name)) {
            // Each entry is read as a bare class name and built with its no-argument constructor,
            // whereas Fabric Loader also accepts entries written as objects with an adapter, or as
            // Class::member references.
            instances.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
        }
        return instances;
    }

    /** Runs a command line (without "/") as the player; feedback and errors go to output. */
    public static void runCommand(String line, Consumer<String> output) {
        try {
            DISPATCHER.execute(line, new class_2168(output));
        } catch (CommandSyntaxException e) {
            output.accept("[error] " + e.getMessage());
        }
    }

    /** One tick: the mod's tick handler, then a frame (HUD callbacks, then the open screen). */
    public static class_332 tick(class_310 client) {
        // Exactly one frame is made per tick, whereas the game draws frames at its own rate
        // between ticks.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_332 frame = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(frame, new class_9779(0));
        if (client.field_1755 != null) {
            class_1041 window = client.method_22683();
            int mouseX = (int) (client.field_1729.method_1603() * window.method_4486() / window.method_4480());
            int mouseY = (int) (client.field_1729.method_1604() * window.method_4502() / window.method_4507());
            client.field_1755.method_25394(frame, mouseX, mouseY, 0);
        }
        return frame;
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        class_310 client = class_310.method_1551();
        client.onScreenChange = screen -> System.out.println(screen instanceof class_408 chat
                ? "[chat] " + chat.getText()
                : "[screen] " + (screen == null ? "(back in game)" : screen.field_22785.getString()));
        client.onSend = line -> {
            if (line.startsWith("/")) {
                runCommand(line.substring(1), System.out::println);
            } else {
                System.out.println("<Player> " + line);
            }
        };
        class_1041 window = client.method_22683();
        client.join(args.length == 2 && args[0].equals("--server") ? args[1] : null);

        BlockingQueue<String> console = new LinkedBlockingQueue<>();
        Thread consoleReader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null;) {
                    console.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            console.add("quit");
        });
        consoleReader.setDaemon(true);
        consoleReader.start();
        System.out.println("Ready: /<command>, suggest /<partial command>, server [ADDRESS], modmenu, draw, quit");

        while (!window.shouldClose()) {
            long nextTick = System.nanoTime() + 50_000_000L;
            String line = console.poll(); // one line a tick, so each sees the ticks before it
            if (line != null && !handleConsole(line, client)) {
                break;
            }
            GLFW.glfwPollEvents();
            lastFrame = tick(client);
            Thread.sleep(Math.max(0, (nextTick - System.nanoTime()) / 1_000_000L));
        }
        GLFW.glfwTerminate();
    }

    /** One console line; false to stop. */
    private static boolean handleConsole(String line, class_310 client) {
        if (line.startsWith("/")) {
            runCommand(line.substring(1), System.out::println);
        } else if (line.startsWith("suggest /")) {
            System.out.println(DISPATCHER.getCompletionSuggestions(line.substring("suggest /".length()),
                    new class_2168(System.out::println)).getList());
        } else if (line.equals("server") || line.startsWith("server ")) {
            client.join(line.equals("server") ? null : line.substring("server ".length()).trim());
        } else if (line.equals("modmenu")) {
            client.method_1507(modMenu.getModConfigScreenFactory().create(client.field_1755));
        } else if (line.equals("draw")) {
            lastFrame.recorded.forEach(System.out::println);
            System.out.println("(" + lastFrame.fills + " fills)");
        } else if (line.equals("quit")) {
            return false;
        } else if (!line.isEmpty()) {
            System.out.println("Unknown console line: " + line);
        }
        return true;
    }
}
