package com.misavo.nameless_trinkets.util;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

public class TrinketUtils {

    /** The worn slots holding the item; empty when it is not worn. */
    public static List<TrinketSlotAccess> getEquippedTrinket(LivingEntity entity, Item item) {
        // Callers use isEmpty() to ask whether the item is worn at all.
        return TrinketsApi.getEquipped(entity, item);
    }
}
