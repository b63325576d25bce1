/*
 * Fabric shattered hourglass, wired like the awakened one: ticks go to ShatteredHourglassHandler
 * with the stack, and unequipping cleans the wearer's session.
 */
package com.misavo.nameless_trinkets.items.trinkets;

import com.misavo.nameless_trinkets.events.ShatteredHourglassHandler;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.callback.TrinketCallback;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ShatteredHourglass extends ShatteredHourglassBase implements TrinketCallback {

    @Override
    public void tick(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
        ShatteredHourglassHandler.tick(entity, stack);
    }

    @Override
    public void onUnequip(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
        // Clears whatever session the handler keeps under the wearer's UUID.
        ShatteredHourglassHandler.cleanSession(entity.getUUID(), entity.level().getServer());
    }
}
