/*
 * Declares the five main trinkets in one deferred register through trinket(), which ModItemsExpand
 * reuses. The Stats class given to each item fixes the config type that its handler casts
 * getTrinketConfig() to.
 */
package com.misavo.nameless_trinkets.init;

import com.misavo.nameless_trinkets.NamelessTrinkets;
import com.misavo.nameless_trinkets.events.SigilOfBaphometHandler;
import com.misavo.nameless_trinkets.events.WoodenStickHandler;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketData;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketItem;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketsStats;

import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Its holders are bound only after the mod constructor registers it on the mod bus and
     * RegisterEvent is posted.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(NamelessTrinkets.MOD_ID);

    public static final DeferredItem<TrinketItem<SigilOfBaphometHandler.Stats>> SIGIL_OF_BAPHOMET = trinket(ITEMS, "sigil_of_baphomet", SigilOfBaphometHandler.Stats.class);
    public static final DeferredItem<TrinketItem<TrinketsStats>> SLEEPING_PILLS = trinket(ITEMS, "sleeping_pills", TrinketsStats.class);
    public static final DeferredItem<TrinketItem<TrinketsStats>> TRUE_HEART_OF_THE_SEA = trinket(ITEMS, "true_heart_of_the_sea", TrinketsStats.class);
    public static final DeferredItem<TrinketItem<WoodenStickHandler.Stats>> WOODEN_STICK = trinket(ITEMS, "wooden_stick", WoodenStickHandler.Stats.class);
    public static final DeferredItem<TrinketItem<TrinketsStats>> WOUNDBEARER = trinket(ITEMS, "woundbearer", TrinketsStats.class);

    static <S extends TrinketsStats> DeferredItem<TrinketItem<S>> trinket(DeferredRegister.Items items, String name, Class<S> stats) {
        // The supplier runs at registration. The registry name also names the TrinketData, and the
        // two nulls fill its second and third arguments.
        return items.register(name, () -> new TrinketItem<>(new TrinketData(name, null, null, stats)));
    }
}
