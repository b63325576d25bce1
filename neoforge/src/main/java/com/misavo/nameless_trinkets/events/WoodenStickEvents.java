/*
 * Cancels incoming damage to a player wearing the wooden stick whenever WoodenStickHandler returns
 * true.
 */
package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.util.TrinketUtils;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "nameless_trinkets")
public class WoodenStickEvents {

    @SubscribeEvent
    public static void cancelWoodenStick(LivingIncomingDamageEvent event) {

        // Damage to non-player entities passes through untouched.
        if (!(event.getEntity() instanceof Player player)) return;

        // An empty stack means the trinket is not equipped.
        ItemStack stack = TrinketUtils.getEquippedTrinket(player, ModItems.WOODEN_STICK.get());

        if (stack.isEmpty()) return;

        boolean cancelWoodenStick = WoodenStickHandler.cancelWoodenStick(player, stack.getItem());

        // The result is written either way, so a false answer sets the event to not canceled.
        event.setCanceled(cancelWoodenStick);
    }
}
