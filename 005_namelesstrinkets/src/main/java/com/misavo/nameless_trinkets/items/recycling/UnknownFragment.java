/*
 * Registers a plain item with UNCOMMON rarity in the mod's TAB, adding no behaviour beyond what
 * Item provides.
 */
package com.misavo.nameless_trinkets.items.recycling;

import com.misavo.nameless_trinkets.NamelessTrinkets;

import net.minecraft.item.Item;
import net.minecraft.item.Rarity;

public class UnknownFragment extends Item {
    public UnknownFragment() {super(new Properties().func_208103_a(Rarity.UNCOMMON).func_200916_a(NamelessTrinkets.TAB).func_200917_a(64));
    }
}
