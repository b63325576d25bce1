package com.misavo.nameless_trinkets.init;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class ModEvents {

    /**
     * Fired on the living entity's damage path before a hit lands. Each listener gets the amount
     * the one before it returned; once a listener returns 0 the hit is cancelled and the rest are
     * skipped.
     */
    @FunctionalInterface
    public interface DamageModifyCallback {
        /**
         * The backing array runs listeners in registration order. ParasiteHiveEvents relies on
         * that order by registering before EclipseAshesEvents.
         */
        Event<DamageModifyCallback> EVENT = EventFactory.createArrayBacked(DamageModifyCallback.class, listeners -> (target, source, amount) -> {
            for (DamageModifyCallback listener : listeners) {
                amount = listener.modify(target, source, amount);
                // A negative result is also clamped to 0, so hurtServer never receives a negative
                // amount from here.
                if (amount <= 0.0f) {
                    return 0.0f;
                }
            }
            return amount;
        });

        float modify(LivingEntity target, DamageSource source, float amount);
    }
}
