/*
 * After damage lands on a player wearing the woundbearer, passes the damage actually inflicted,
 * and the worn stack, to WoundbearerHandler.
 */
package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.util.TrinketUtils;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "nameless_trinkets")
public class WoundbearerEvents {

    @SubscribeEvent
    public static void savePlayerDamageIncrement(LivingDamageEvent.Post event) {

        if (!(event.getEntity() instanceof Player player)) return;

        ItemStack stack = TrinketUtils.getEquippedTrinket(player, ModItems.WOUNDBEARER.get());

        // An empty stack means the trinket is not worn, so nothing is saved.
        if (stack.isEmpty()) return;

        WoundbearerHandler.savePlayerDamageIncrement(player, event.getInflictedDamage(), stack);
    }
}
