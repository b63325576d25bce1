/*
 * Fabric parasite hive: each trinket tick runs the hive handler for the wearer, and unequipping
 * removes the silverfish it owns.
 */
package com.misavo.nameless_trinkets.items.trinkets;

import com.misavo.nameless_trinkets.events.ParasiteHiveHandler;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.callback.TrinketCallback;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ParasiteHive extends ParasiteHiveBase implements TrinketCallback {

    @Override
    public void tick(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
        // Only the entity goes to the handler; the stack is not passed.
        ParasiteHiveHandler.tick(entity);
    }

    @Override
    public void onUnequip(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
        // The swarm's tick stops with the item, so it vanishes here.
        if (entity.level().getServer() != null) {
            // getServer returns null on a client level, so vanishing runs only where a server
            // exists, looked up by the wearer's UUID.
            ParasiteHiveHandler.vanishOwnedSilverfish(entity.getUUID(), entity.level().getServer());
        }
    }
}
