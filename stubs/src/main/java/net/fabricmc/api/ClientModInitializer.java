// Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint type. Not the real Fabric.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
