/*
 * Sends the temporal effect to one player as a TemporalEffectPayload over Fabric's play
 * networking, where the receiver in NamelessTrinketsFabricClient picks it up.
 */
package com.misavo.nameless_trinkets.platform;

import com.misavo.nameless_trinkets.network.TemporalEffectPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public void sendTemporalEffectToPlayer(ServerPlayer player, int mode, boolean reverse) {
        ServerPlayNetworking.send(player, new TemporalEffectPayload(mode, reverse));
    }
}
