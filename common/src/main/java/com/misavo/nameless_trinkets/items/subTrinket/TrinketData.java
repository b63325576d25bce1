package com.misavo.nameless_trinkets.items.subTrinket;

import net.minecraft.world.item.Rarity;

/**
 * name: the trinket's id and config file name; unused: not read by this version; rarity: null for
 * the default; statsClass: the Stats read from the config.
 */
public record TrinketData(String name, Object unused, Rarity rarity, Class<? extends TrinketsStats> statsClass) {
}
