/*
 * Common parasite hive item that keeps its config in Stats and builds its tooltip. The tooltip is
 * a disabled notice, or else lore plus, under Shift, the activation chance and the silverfish
 * count range.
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

public class ParasiteHiveBase extends TrinketItem<ParasiteHiveBase.Stats> {

    /**
     * Set by the constructor, so it points at the most recently built instance; the tooltip reads
     * config through it rather than through this.
     */
    public static ParasiteHiveBase INSTANCE;

    public ParasiteHiveBase() {
        // "parasite_hive" names the trinket; both null arguments go to TrinketData as given.
        super(new TrinketData("parasite_hive", null, null, Stats.class));
        INSTANCE = this;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        var config = INSTANCE.getTrinketConfig();

        if (!config.isEnable) {
            tooltip.accept(Component.translatable("tooltip.nameless_trinkets.isDisabled").withStyle(ChatFormatting.RED));
        } else {
            tooltip.accept(Component.translatable("tooltip.nameless_trinkets.parasite_hive_lore").withStyle(ChatFormatting.AQUA, ChatFormatting.ITALIC));
            if (Minecraft.getInstance().hasShiftDown()) {
                // The cast truncates, so 30.0 shows as "30%" and 33.9 as "33%"; the min and max
                // counts pass as ints.
                tooltip.accept(Component.translatable("tooltip.nameless_trinkets.parasite_hive_1", (int) config.chanceToActivate + "%", config.minSilverfish, config.maxSilverfish).withStyle(ChatFormatting.GOLD));
            } else {
                tooltip.accept(Component.translatable("tooltip.nameless_trinkets.hold_shift"));
            }
        }
    }

    /**
     * Only the chance and the two counts reach the tooltip; the other fields are not read in this
     * class.
     */
    public static class Stats extends TrinketsStats {
        public float chanceToActivate = 30.0f;
        public int minSilverfish = 2;
        public int maxSilverfish = 4;
        public double silverfishDamage = 4.0;
        public int silverfishLifetimeTicks = 200;
        public float ambientSoundChance = 0.006f;
        public boolean isEnable = true;
    }
}
