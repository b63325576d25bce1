// Stand-in for Minecraft's entity types: each builds its entity for a level.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Silverfish> SILVERFISH = new EntityType<>(Silverfish::new);
    public static final EntityType<Wolf> WOLF = new EntityType<>(Wolf::new);
    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    /**
     * Never gives null here, where Minecraft's create returns null when the type's feature flags
     * are off.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return factory.apply(level);
    }
}
