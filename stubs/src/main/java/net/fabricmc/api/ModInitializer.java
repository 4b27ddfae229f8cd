// Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint type. Not the real Fabric.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
