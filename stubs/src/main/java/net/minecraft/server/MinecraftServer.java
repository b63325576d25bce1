// Stand-in for the game server: its players, overworld, tick count and tick-rate manager.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ServerTickRateManager tickRateManager = new ServerTickRateManager();
    private final ServerLevel overworld = new ServerLevel(this);
    private int tickCount;

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerTickRateManager tickRateManager() {
        return tickRateManager;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Iterable<ServerLevel> getAllLevels() {
        return List.of(overworld);
    }

    public int getTickCount() {
        return tickCount;
    }

    /**
     * Only the overworld ticks here, unlike Minecraft, which ticks every level the server holds.
     */
    public void tickServer() {
        tickCount++;
        overworld.tick();
    }
}
