/*
 * A trinket with nothing to tune but its on/off switch: its Stats holds only isEnable, read from
 * lunar_crest.json, and its tooltip passes no detail arguments, so the shift-down details line
 * gets no numbers filled in.
 */
package com.misavo.nameless_trinkets.items.trinkets;

import com.misavo.nameless_trinkets.items.subTrinket.TrinketData;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketItem;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketsStats;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class LunarCrestBase extends TrinketItem<LunarCrestBase.Stats> {

    public LunarCrestBase() {
        // A null rarity makes TrinketItem use plain default item properties.
        super(new TrinketData("lunar_crest", null, null, Stats.class));
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        appendTrinketTooltip(getTrinketConfig().isEnable, tooltip);
    }

    public static class Stats extends TrinketsStats {
        public boolean isEnable = true;
    }
}
