// Stand-in for the server's player list.
package net.minecraft.server.players;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();

    public void placeNewPlayer(ServerPlayer player) {
        players.put(player.getUUID(), player);
        player.level().addFreshEntity(player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player.getUUID());
        player.discard();
    }

    /** A new player entity under the old one's UUID takes its place, as after death. */
    public ServerPlayer respawn(ServerPlayer player, boolean keepInventory) {
        // keepInventory is ignored; nothing but the UUID carries over to the new player.
        ServerPlayer respawned = new ServerPlayer(player.level());
        respawned.setUUID(player.getUUID());
        player.discard();
        placeNewPlayer(respawned);
        return respawned;
    }

    public ServerPlayer getPlayer(UUID uuid) {
        return players.get(uuid);
    }
}
