package com.misavo.nameless_trinkets.platform;

import net.minecraft.server.level.ServerPlayer;

/**
 * What the loader-neutral code asks of the loader it runs on; each loader module provides one
 * through META-INF/services.
 */
public interface IPlatformHelper {
    /** Tells the player's client to start mode (0 clears it), or to collapse it when reverse. */
    void sendTemporalEffectToPlayer(ServerPlayer player, int mode, boolean reverse);
}
