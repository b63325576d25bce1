// Stand-in for Minecraft's tamable animal: its owner once tamed.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Mob implements OwnableEntity {
    private LivingEntity owner;

    protected TamableAnimal(Level level) {
        super(level);
    }

    /**
     * Only sets the owner; Minecraft also marks the animal tamed.
     */
    public void tame(Player player) {
        owner = player;
    }

    @Override
    public LivingEntity getOwner() {
        return owner;
    }
}
