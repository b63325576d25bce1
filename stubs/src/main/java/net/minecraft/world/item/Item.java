// Stand-in for Minecraft's item.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.TooltipDisplay;

public class Item {
    /**
     * Properties are ignored, where Minecraft's item keeps them, such as rarity.
     */
    public Item(Properties properties) {
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public static class Properties {
        private Rarity rarity = Rarity.COMMON;

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }

    public interface TooltipContext {
    }
}
