// Stand-in for the accessories API's reference to a worn stack.
package io.wispforest.accessories.api.slot;

import net.minecraft.world.item.ItemStack;

public record SlotEntryReference(ItemStack stack) {
}
