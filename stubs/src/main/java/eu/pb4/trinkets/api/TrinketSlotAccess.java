// Stand-in for the trinkets API's slot access: one worn slot and the stack in it.
package eu.pb4.trinkets.api;

import net.minecraft.world.item.ItemStack;

public record TrinketSlotAccess(String slot, ItemStack stack) {
}
