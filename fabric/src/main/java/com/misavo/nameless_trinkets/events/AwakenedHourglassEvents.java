/*
 * Registers two server hooks that clear a player's ShatteredHourglassHandler session. One runs on
 * disconnect and one after respawn, and both skip a null player. The respawn hook uses the new
 * player instance's UUID and its server.
 */
package com.misavo.nameless_trinkets.events;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

public class AwakenedHourglassEvents {
    public static void register() {

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (handler.player != null) {
                ShatteredHourglassHandler.cleanSession(handler.player.getUUID(), server);
            }
        });


        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (newPlayer != null) {
                ShatteredHourglassHandler.cleanSession(newPlayer.getUUID(), newPlayer.level().getServer());
            }
        });
    }
}
