package com.misavo.nameless_trinkets.items.subTrinket;

import com.misavo.nameless_trinkets.config.common.CommonConfigManager;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

/**
 * An item tuned by a Stats object S; S must be the type named by data.statsClass(), or the
 * unchecked cast in getTrinketConfig fails where S is first used.
 */
public class TrinketItem<S extends TrinketsStats> extends Item {

    private final TrinketData data;
    private S config;

    public TrinketItem(TrinketData data) {
        super(data.rarity() == null ? new Item.Properties() : new Item.Properties().rarity(data.rarity()));
        this.data = data;
    }

    /**
     * Read once, from config/nameless_trinkets/<name>.json under the working folder, or the Stats
     * defaults when that file is absent.
     */
    @SuppressWarnings("unchecked")
    public S getTrinketConfig() {
        // The loaded Stats is cached and shared, so field changes made through it show in every
        // later call, tooltips included.
        if (config == null) {
            config = (S) CommonConfigManager.load(data.name(), data.statsClass());
        }
        return config;
    }

    /**
     * The tooltip every trinket shows: only the disabled line when disabled; otherwise the lore
     * line, then the details line with the shift key down or the hint to hold it.
     */
    protected void appendTrinketTooltip(boolean enabled, Consumer<Component> tooltip, Object... details) {
        if (!enabled) {
            tooltip.accept(Component.translatable("tooltip.nameless_trinkets.isDisabled").withStyle(ChatFormatting.RED));
            return;
        }
        tooltip.accept(Component.translatable("tooltip.nameless_trinkets." + data.name() + "_lore").withStyle(ChatFormatting.AQUA, ChatFormatting.ITALIC));
        // This reads the client's key state, so it needs a Minecraft client instance.
        if (Minecraft.getInstance().hasShiftDown()) {
            // The details fill the translation's placeholders in the order given.
            tooltip.accept(Component.translatable("tooltip.nameless_trinkets." + data.name() + "_1", details).withStyle(ChatFormatting.GOLD));
        } else {
            tooltip.accept(Component.translatable("tooltip.nameless_trinkets.hold_shift"));
        }
    }
}
