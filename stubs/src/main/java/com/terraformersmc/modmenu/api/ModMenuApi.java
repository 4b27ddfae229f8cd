// Stand-in for Mod Menu's ModMenuApi, the "modmenu" entrypoint type. Not the real Mod Menu.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
