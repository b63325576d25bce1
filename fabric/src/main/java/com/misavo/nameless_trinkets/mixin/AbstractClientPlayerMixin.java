/*
 * Routes the client player's field of view modifier through FOVHandler after vanilla has computed
 * it.
 */
package com.misavo.nameless_trinkets.mixin;

import com.misavo.nameless_trinkets.events.FOVHandler;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractClientPlayer.class)
public abstract class AbstractClientPlayerMixin {

    /** The player's FOV modifier goes through FOVHandler. */
    @Inject(method = "getFieldOfViewModifier", at = @At("RETURN"), cancellable = true)
    private void nameless_trinkets$onFieldOfView(boolean firstPerson, float fovEffectScale, CallbackInfoReturnable<Float> cir) {
        // Replaces vanilla's result with FOVHandler's. In FabricModTest a 1.3 modifier comes back
        // as 1.0 with disableFOV on and a speed trinket worn, and unchanged otherwise.
        cir.setReturnValue(FOVHandler.onFOVUpdate((Player) (Object) this, cir.getReturnValue()));
    }
}
