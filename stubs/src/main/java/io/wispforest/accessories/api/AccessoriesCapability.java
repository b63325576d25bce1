// Stand-in for the accessories API's capability: the accessories an entity wears.
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.SlotEntryReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class AccessoriesCapability {
    private static final Map<LivingEntity, AccessoriesCapability> CAPABILITIES = new HashMap<>();
    private final List<SlotEntryReference> worn = new ArrayList<>();

    public static AccessoriesCapability get(LivingEntity entity) {
        return CAPABILITIES.computeIfAbsent(entity, e -> new AccessoriesCapability());
    }

    /**
     * This always adds the stack and checks no slot; the real capability can refuse a stack that
     * fits no slot.
     */
    public void attemptToEquipAccessory(ItemStack stack) {
        worn.add(new SlotEntryReference(stack));
    }

    public List<SlotEntryReference> getEquipped(Item item) {
        return worn.stream().filter(reference -> reference.stack().getItem() == item).toList();
    }
}
