// Stand-in for Minecraft's living entity: health, attributes, item use, and hits that lower health.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health = 20.0F;
    private boolean usingItem;

    protected LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() {
        return health;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    /**
     * Creates any missing attribute at its default, where Minecraft returns null for an attribute
     * the entity lacks.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double getAttributeValue(Attribute attribute) {
        return getAttribute(attribute).getValue();
    }

    /**
     * Only lowers health, clamped at zero; no armour, invulnerability time, events or death
     * handling run, unlike Minecraft.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (amount <= 0.0F || isDeadOrDying()) {
            return false;
        }
        health = Math.max(0.0F, health - amount);
        return true;
    }

    public void startUsingItem(InteractionHand hand) {
        usingItem = true;
    }

    public boolean isUsingItem() {
        return usingItem;
    }
}
