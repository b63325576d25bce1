/*
 * With the trinket equipped, replaces the player's block-breaking speed with the value computed by
 * TrueHeartOfTheSeaHandler.
 */
package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.util.TrinketUtils;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "nameless_trinkets")
public class TrueHeartOfTheSeaEvents {

    /**
     * The handler starts from the original speed, so changes made to the new speed by earlier
     * listeners are overwritten.
     */
    @SubscribeEvent
    public static void modifyBreakSpeed(PlayerEvent.BreakSpeed event) {
        ItemStack stack =
                TrinketUtils.getEquippedTrinket(event.getEntity(), ModItems.TRUE_HEART_OF_THE_SEA.get());
        if (stack.isEmpty()) return;

        float newSpeed = TrueHeartOfTheSeaHandler.modifyBreakSpeed(event.getEntity(), event.getOriginalSpeed());
        event.setNewSpeed(newSpeed);
    }
}
