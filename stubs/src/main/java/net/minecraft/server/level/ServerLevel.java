// Stand-in for a server level: keeps its entities by UUID and ticks them. Particles are not shown.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.TickRateManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public TickRateManager tickRateManager() {
        return server.tickRateManager();
    }

    public boolean addFreshEntity(Entity entity) {
        // A duplicate UUID replaces the old entity here, unlike Minecraft, which refuses it and
        // returns false.
        entities.put(entity.getUUID(), entity);
        return true;
    }

    public Entity getEntity(UUID uuid) {
        Entity entity = entities.get(uuid);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    public List<Entity> getAllEntities() {
        return entities.values().stream().filter(entity -> !entity.isRemoved()).toList();
    }

    /**
     * Empty here, unlike Minecraft, which sends the particles to nearby players and returns how
     * many.
     */
    public void sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                              double xSpread, double ySpread, double zSpread, double speed) {
    }

    /** Game time stands still while the tick rate is frozen; entities still tick. */
    public void tick() {
        if (!tickRateManager().isFrozen()) {
            gameTime++;
        }
        entities.values().removeIf(Entity::isRemoved);
        List.copyOf(entities.values()).forEach(Entity::tick);
    }
}
