/*
 * Fabric eclipse ashes item that hands each trinket tick, with the wearer and stack, to
 * EclipseAshesHandler; it defines no unequip step.
 */
package com.misavo.nameless_trinkets.items.trinkets;

import com.misavo.nameless_trinkets.events.EclipseAshesHandler;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.callback.TrinketCallback;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EclipseAshes extends EclipseAshesBase implements TrinketCallback {

    @Override
    public void tick(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
        EclipseAshesHandler.tick(entity, stack);
    }
}
