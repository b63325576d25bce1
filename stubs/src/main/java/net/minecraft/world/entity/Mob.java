// Stand-in for Minecraft's mob: goals, target, navigation and its melee blow; no AI runs.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;

    protected Mob(Level level) {
        super(level);
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    /**
     * Only deals attack damage to a living target; Minecraft's blow also applies knockback and
     * enchantment effects.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target instanceof LivingEntity living
                && living.hurtServer(level, new DamageSource(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
}
