// Stand-in for the trinkets API's item callback: called while the item is worn and when it comes off.
package eu.pb4.trinkets.api.callback;

import eu.pb4.trinkets.api.TrinketSlotAccess;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface TrinketCallback {
    default void tick(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
    }

    default void onUnequip(ItemStack stack, TrinketSlotAccess slot, LivingEntity entity) {
    }
}
