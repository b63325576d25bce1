package com.misavo.nameless_trinkets.events;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class TrueHeartOfTheSeaHandler {

    /**
     * Under water, the speed without the game's two slow-downs: the submerged mining speed for eyes
     * in water, and the fifth for not standing on the ground.
     */
    public static float modifyBreakSpeed(Player player, float speed) {
        if (!player.isEyeInFluid(FluidTags.WATER)) {
            return speed;
        }
        // For example, 0.5 with a submerged mining speed of 0.2 gives 2.5, and off the ground it
        // gives 12.5. An attribute of 0 gives infinity.
        float lifted = speed / (float) player.getAttributeValue(Attributes.SUBMERGED_MINING_SPEED);
        return player.onGround() ? lifted : lifted * 5.0F;
    }
}
