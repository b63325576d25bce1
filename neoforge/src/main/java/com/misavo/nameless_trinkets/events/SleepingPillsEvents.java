/*
 * With the pills equipped, lets SleepingPillsHandler decide the sleep problem for the player
 * asking to sleep.
 */
package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.util.TrinketUtils;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;

@EventBusSubscriber(modid = "nameless_trinkets")
public class SleepingPillsEvents {

    /**
     * Whatever the handler returns replaces the current problem, including one already set by
     * vanilla checks or other listeners.
     */
    @SubscribeEvent
    public static void preventSleep(CanPlayerSleepEvent event) {
        ItemStack stack = TrinketUtils.getEquippedTrinket(event.getEntity(), ModItems.SLEEPING_PILLS.get());
        if (stack.isEmpty()) return;

        event.setProblem(SleepingPillsHandler.preventSleep(event.getEntity()));
    }
}
