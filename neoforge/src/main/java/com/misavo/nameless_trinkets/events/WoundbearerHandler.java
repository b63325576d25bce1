package com.misavo.nameless_trinkets.events;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class WoundbearerHandler {
    private static final String DAMAGE_TAKEN = "damage_taken";

    /** Adds the damage the wearer took to the total kept on the stack. */
    public static void savePlayerDamageIncrement(Player player, float damage, ItemStack stack) {
        // A missing total reads as 0, and the player is not read. For example, hits of 2.5 and
        // then 4.0 store 6.5.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putFloat(DAMAGE_TAKEN, tag.getFloatOr(DAMAGE_TAKEN, 0.0f) + damage));
    }
}
