/*
 * Common shattered hourglass item with a Stats config holding duration ranges, cooldown ranges and
 * tick rates. Its tooltip shows a disabled notice, or else lore plus two detail lines that appear
 * only under Shift. Like the parasite hive, it sets a static INSTANCE on construction and reads
 * config through it.
 */
package com.misavo.nameless_trinkets.items.trinkets;

import com.misavo.nameless_trinkets.items.subTrinket.TrinketData;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketItem;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketsStats;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class ShatteredHourglassBase extends TrinketItem<ShatteredHourglassBase.Stats> {

    /**
     * Reassigned on each construction, so it holds the last instance built.
     */
    public static ShatteredHourglassBase INSTANCE;

    public ShatteredHourglassBase() {
        super(new TrinketData("shattered_hourglass", null, null, Stats.class));
        INSTANCE = this;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        var config = INSTANCE.getTrinketConfig();

        if (!config.isEnable) {
            tooltip.accept(Component.translatable("tooltip.nameless_trinkets.isDisabled").withStyle(ChatFormatting.RED));
        } else {
            tooltip.accept(Component.translatable("tooltip.nameless_trinkets.shattered_hourglass_lore").withStyle(ChatFormatting.AQUA, ChatFormatting.ITALIC));
            if (Minecraft.getInstance().hasShiftDown()) {
                // Both bounds print as whole numbers, so the defaults read "5" and "30".
                tooltip.accept(Component.translatable("tooltip.nameless_trinkets.shattered_hourglass_1", String.format("%.0f", config.minEffectDurationSeconds), String.format("%.0f", config.maxEffectDurationSeconds)).withStyle(ChatFormatting.GOLD));
                // The second line carries the two tick rates, "50" and "5" by default.
                tooltip.accept(Component.translatable("tooltip.nameless_trinkets.shattered_hourglass_2", String.format("%.0f", config.acceleratedTickRate), String.format("%.0f", config.dilatedTickRate)).withStyle(ChatFormatting.GOLD));
            } else {
                tooltip.accept(Component.translatable("tooltip.nameless_trinkets.hold_shift"));
            }
        }
    }

    /**
     * Each min and max pair bounds a range; the tooltip shows the duration range and tick rates
     * but not the cooldown range.
     */
    public static class Stats extends TrinketsStats {
        public double minEffectDurationSeconds = 5.0;
        public double maxEffectDurationSeconds = 30.0;
        public double minCooldownSeconds = 30.0;
        public double maxCooldownSeconds = 60.0;
        public float acceleratedTickRate = 50.0f;
        public float dilatedTickRate = 5.0f;
        public boolean isEnable = true;
    }
}
