/*
 * Defines a trinket item with epic rarity and a Stats config class, whose variant is fixed by a
 * temporal state chosen at construction. Its only behavior here is the tooltip. The config from
 * getTrinketConfig decides whether the item shows as disabled and which lore line matches the
 * state. While Shift is held, it also decides whether a permanent-effect line or a timed line with
 * duration and cooldown appears.
 */
package com.misavo.nameless_trinkets.items.trinkets;

import com.misavo.nameless_trinkets.events.ShatteredHourglassHandler;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketData;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketItem;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketsStats;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class AwakenedHourglassBase extends TrinketItem<AwakenedHourglassBase.Stats> {

    /**
     * Fixed per instance, so one class can back items that differ only by this state and their
     * name.
     */
    private final ShatteredHourglassHandler.TemporalState temporalState;

    public AwakenedHourglassBase(String trinketName, ShatteredHourglassHandler.TemporalState temporalState) {
        // Stats.class matches the generic parameter, so getTrinketConfig hands back the Stats
        // fields read in the tooltip.
        super(new TrinketData(trinketName, null, Rarity.EPIC, Stats.class));
        this.temporalState = temporalState;
    }

    public ShatteredHourglassHandler.TemporalState getTemporalState() {
        return temporalState;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        var config = getTrinketConfig();

        // A disabled trinket shows only the red notice; the early return skips the lore and stat
        // lines.
        if (!config.isEnable) {
            tooltip.accept(Component.translatable("tooltip.nameless_trinkets.isDisabled")
                    .withStyle(ChatFormatting.RED));
            return;
        }

        // Any state other than the three listed falls to the generic lore key.
        String loreKey = switch (temporalState) {
            case TIME_STOP -> "tooltip.nameless_trinkets.awakened_hourglass_time_stop_lore";
            case ACCELERATION -> "tooltip.nameless_trinkets.awakened_hourglass_acceleration_lore";
            case DILATION -> "tooltip.nameless_trinkets.awakened_hourglass_dilation_lore";
            default -> "tooltip.nameless_trinkets.awakened_hourglass_lore";
        };

        tooltip.accept(Component.translatable(loreKey)
                .withStyle(ChatFormatting.AQUA, ChatFormatting.ITALIC));

        // Shift is read from the client instance, so this method expects to run where
        // Minecraft.getInstance is available.
        if (Minecraft.getInstance().hasShiftDown()) {
            // With isPermanent, which a new Stats sets to true, duration and cooldown are not
            // shown; only acceleration and dilation print a tick rate.
            if (config.isPermanent) {
                // This switch and the one below have no default branch, so for a state outside
                // these three, Shift adds no detail line.
                switch (temporalState) {
                    case TIME_STOP -> tooltip.accept(Component.translatable("tooltip.nameless_trinkets.awakened_hourglass_time_stop_permanent")
                            .withStyle(ChatFormatting.GOLD));
                    // "%.0f" prints a whole number, so the default 50.0f shows as "50".
                    case ACCELERATION -> tooltip.accept(Component.translatable("tooltip.nameless_trinkets.awakened_hourglass_acceleration_permanent", String.format("%.0f", config.acceleratedTickRate))
                            .withStyle(ChatFormatting.GOLD));
                    case DILATION -> tooltip.accept(Component.translatable("tooltip.nameless_trinkets.awakened_hourglass_dilation_permanent", String.format("%.0f", config.dilatedTickRate))
                            .withStyle(ChatFormatting.GOLD));
                }
            } else {
                switch (temporalState) {
                    // Time stop takes only duration and cooldown; the other two states pass their
                    // tick rate first, so acceleration with defaults gets "50", "10", "50".
                    case TIME_STOP -> tooltip.accept(Component.translatable("tooltip.nameless_trinkets.awakened_hourglass_time_stop_1", String.format("%.0f", config.effectDurationSeconds), String.format("%.0f", config.cooldownSeconds))
                            .withStyle(ChatFormatting.GOLD));
                    case ACCELERATION -> tooltip.accept(Component.translatable("tooltip.nameless_trinkets.awakened_hourglass_acceleration_1", String.format("%.0f", config.acceleratedTickRate), String.format("%.0f", config.effectDurationSeconds), String.format("%.0f", config.cooldownSeconds))
                            .withStyle(ChatFormatting.GOLD));
                    case DILATION -> tooltip.accept(Component.translatable("tooltip.nameless_trinkets.awakened_hourglass_dilation_1", String.format("%.0f", config.dilatedTickRate), String.format("%.0f", config.effectDurationSeconds), String.format("%.0f", config.cooldownSeconds))
                            .withStyle(ChatFormatting.GOLD));
                }
            }
        } else {
            // Without Shift, only the hint line follows the lore.
            tooltip.accept(Component.translatable("tooltip.nameless_trinkets.hold_shift"));
        }
    }

    /**
     * The initializers are the values a new Stats holds; the tick rates are floats and the times
     * doubles, and all are printed the same way.
     */
    public static class Stats extends TrinketsStats {
        public boolean isPermanent = true;
        public double effectDurationSeconds = 10.0;
        public double cooldownSeconds = 50.0;
        public float acceleratedTickRate = 50.0f;
        public float dilatedTickRate = 5.0f;
        public boolean isEnable = true;
    }
}
