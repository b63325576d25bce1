/*
 * Declares the Nelumbo and Dark Nelumbo trinkets in a second register, built with ModItems.trinket
 * and plain TrinketsStats.
 */
package com.misavo.nameless_trinkets.init;

import com.misavo.nameless_trinkets.NamelessTrinkets;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketItem;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketsStats;

import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The trinkets that stand on fluids through Expandability: Nelumbo on water, Dark Nelumbo on lava.
 */
public class ModItemsExpand {
    /**
     * It uses the same mod id as ModItems, so its names share one namespace; the mod constructor
     * binds it to the mod bus as well.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(NamelessTrinkets.MOD_ID);

    public static final DeferredItem<TrinketItem<TrinketsStats>> NELUMBO = ModItems.trinket(ITEMS, "nelumbo", TrinketsStats.class);
    public static final DeferredItem<TrinketItem<TrinketsStats>> DARK_NELUMBO = ModItems.trinket(ITEMS, "dark_nelumbo", TrinketsStats.class);
}
