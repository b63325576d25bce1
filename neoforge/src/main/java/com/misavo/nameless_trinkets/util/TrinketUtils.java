package com.misavo.nameless_trinkets.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public class TrinketUtils {

    /** The first worn stack of the item in a curio slot, or the empty stack. */
    public static ItemStack getEquippedTrinket(LivingEntity entity, Item item) {
        // Matches by item only. With several worn copies the first one found comes back, and the
        // slot it came from is dropped.
        return CuriosApi.getCuriosHelper().findFirstCurio(entity, item).map(SlotResult::stack).orElse(ItemStack.EMPTY);
    }
}
