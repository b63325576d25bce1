// Stand-in for Curios' result of a slot search: the slot and its stack.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

/**
 * Holds a slot name; Curios holds a SlotContext.
 */
public record SlotResult(String slot, ItemStack stack) {
}
