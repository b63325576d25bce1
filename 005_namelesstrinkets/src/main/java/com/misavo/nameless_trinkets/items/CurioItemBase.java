/*
 * Base trinket item implementing the Curios item interface, built with the mod's tab, the number 1
 * and epic rarity.
 */
package com.misavo.nameless_trinkets.items;

import com.misavo.nameless_trinkets.NamelessTrinkets;

import net.minecraft.item.Item;
import net.minecraft.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CurioItemBase extends Item implements ICurioItem {

    public CurioItemBase() {
        super(new Properties().func_200916_a(NamelessTrinkets.TAB).func_200917_a(1).func_208103_a(Rarity.EPIC));
    }

}
