/*
 * Puts every server-side hit on a living entity through DamageModifyCallback before hurtServer
 * uses the amount.
 */
package com.misavo.nameless_trinkets.mixin;

import com.misavo.nameless_trinkets.init.ModEvents;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    /** Every hit passes through DamageModifyCallback before it lands. */
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true)
    private float nameless_trinkets$modifyDamage(float amount, ServerLevel level, DamageSource source) {
        // The chained listeners' result replaces the float amount argument at the head of
        // hurtServer, so a 0 from any listener reaches the rest of the method as 0.
        return ModEvents.DamageModifyCallback.EVENT.invoker().modify((LivingEntity) (Object) this, source, amount);
    }
}
