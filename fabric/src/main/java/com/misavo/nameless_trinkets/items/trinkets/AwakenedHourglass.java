/*
 * Fabric binding of the awakened hourglass to the trinkets API. Each tick while worn goes to
 * ShatteredHourglassHandler with the stack, and unequipping clears the wearer's session.
 */
package com.misavo.nameless_trinkets.items.trinkets;

import com.misavo.nameless_trinkets.events.ShatteredHourglassHandler;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.callback.TrinketCallback;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class AwakenedHourglass extends AwakenedHourglassBase implements TrinketCallback {

    public AwakenedHourglass(String trinketName, ShatteredHourglassHandler.TemporalState temporalState) {
        super(trinketName, temporalState);
    }

    @Override
    public void tick(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
        // This is the same call the shattered hourglass makes, stack included.
        ShatteredHourglassHandler.tick(entity, stack);
    }

    @Override
    public void onUnequip(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
        // The session is looked up by the wearer's UUID.
        ShatteredHourglassHandler.cleanSession(entity.getUUID(), entity.level().getServer());
    }
}
