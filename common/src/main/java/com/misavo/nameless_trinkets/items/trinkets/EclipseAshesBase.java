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

/**
 * The phantom wolf trinket; EclipseAshesHandler reads its Stats when the wearer is hit.
 */
public class EclipseAshesBase extends TrinketItem<EclipseAshesBase.Stats> {

    public EclipseAshesBase() {
        super(new TrinketData("eclipse_ashes", null, null, Stats.class));
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // Read on every hover. With the defaults the details show 25%, 6 and 200 / 20 = 10
        // seconds; a lifetime of 210 ticks still shows 10.
        var config = getTrinketConfig();
        // The chance is truncated to a whole percent and the lifetime shown in whole seconds.
        appendTrinketTooltip(config.isEnable, tooltip, (int) config.chanceToActivate + "%", String.format("%.0f", config.wolfDamage), config.wolfLifetimeTicks / 20);
    }

    /**
     * The chance is a percentage per hit taken from a living attacker; the lifetime is in ticks.
     */
    public static class Stats extends TrinketsStats {
        /**
         * A percentage from 0 to 100: 0 never fires and 100 fires on every qualifying hit.
         */
        public float chanceToActivate = 25.0f;
        public double wolfDamage = 6.0;
        /**
         * In ticks, 20 to a second; the tooltip floors this to whole seconds.
         */
        public int wolfLifetimeTicks = 200;
        public boolean isEnable = true;
    }
}
