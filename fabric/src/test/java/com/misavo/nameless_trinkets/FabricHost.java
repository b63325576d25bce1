package com.misavo.nameless_trinkets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/** Starts the mod and its client once per test run, through fabric.mod.json as Fabric Loader would. */
final class FabricHost {
    /**
     * Static and synchronized, so test classes sharing a JVM initialise the mod only once and
     * never register every item a second time.
     */
    private static boolean started;

    static synchronized void start() {
        if (!started) {
            // Set before the entrypoints run, so a reentrant call from inside one returns without
            // starting them again.
            started = true;
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
    }
}
