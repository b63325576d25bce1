package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.items.subTrinket.TrinketItem;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketsStats;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * The sigil keeps its wearer's kills on its stack; each killsPerImmunity of them buy one hit
 * cancelled.
 */
public class SigilOfBaphometHandler {
    private static final String KILLS = "kills";

    public static void handleSigilKillCount(ItemStack stack) {
        // A missing count reads as 0, so the first kill stores 1.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt(KILLS, tag.getIntOr(KILLS, 0) + 1));
    }

    /** True, spending the kills, once the count has reached the configured number. */
    public static boolean grantSigilImmunityOnDamage(Player player, ItemStack stack) {
        // Any item that is not a TrinketItem configured with Stats throws ClassCastException here.
        int price = ((Stats) ((TrinketItem<?>) stack.getItem()).getTrinketConfig()).killsPerImmunity;
        int kills = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getIntOr(KILLS, 0);
        if (kills < price) {
            return false;
        }
        // Kills above the price carry over: 7 kills at a price of 5 leave 2.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt(KILLS, kills - price));
        return true;
    }

    public static class Stats extends TrinketsStats {
        public int killsPerImmunity = 5;
    }
}
