/*
 * Decides, hit by hit, whether a worn wooden stick cancels the damage.
 */
package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.items.subTrinket.TrinketItem;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketsStats;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class WoodenStickHandler {

    /** True on the item's configured chance, a percentage rolled per hit. */
    public static boolean cancelWoodenStick(Player player, Item item) {
        // nextFloat is in [0,1), so the roll is in [0,100): a chance of 10 cancels about one hit
        // in ten, 0 never cancels and 100 always does.
        return player.getRandom().nextFloat() * 100.0f < ((Stats) ((TrinketItem<?>) item).getTrinketConfig()).chanceToCancel;
    }

    public static class Stats extends TrinketsStats {
        public float chanceToCancel = 10.0f;
    }
}
