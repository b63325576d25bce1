// Stand-in for NeoForge's damage events.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent {
    protected LivingDamageEvent(LivingEntity entity) {
        super(entity);
    }

    /** After a hit landed: the damage it did. */
    public static class Post extends LivingDamageEvent {
        private final float inflictedDamage;

        public Post(LivingEntity entity, float inflictedDamage) {
            super(entity);
            this.inflictedDamage = inflictedDamage;
        }

        public float getInflictedDamage() {
            return inflictedDamage;
        }
    }
}
