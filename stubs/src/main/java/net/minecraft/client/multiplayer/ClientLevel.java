// Stand-in for the client's level: its own tick-rate manager, synced from the server.
package net.minecraft.client.multiplayer;

import net.minecraft.world.TickRateManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final TickRateManager tickRateManager = new TickRateManager();

    public ClientLevel() {
        super(true);
    }

    @Override
    public TickRateManager tickRateManager() {
        return tickRateManager;
    }
}
