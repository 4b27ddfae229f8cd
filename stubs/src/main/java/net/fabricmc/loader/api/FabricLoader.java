// Stand-in for Fabric Loader's FabricLoader: only the config folder the mod asks for. Not the real Fabric.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The game folder is the working directory unless the system property "game.dir" names another. */
    public Path getGameDir() {
        return Path.of(System.getProperty("game.dir", ".")).toAbsolutePath().normalize();
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }
}
