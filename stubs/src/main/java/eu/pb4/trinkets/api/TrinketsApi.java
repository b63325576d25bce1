// Stand-in for the trinkets API: what each entity wears; ticks the worn items' callbacks and calls
// onUnequip when one comes off.
package eu.pb4.trinkets.api;

import eu.pb4.trinkets.api.callback.TrinketCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class TrinketsApi {
    private static final Map<LivingEntity, List<TrinketSlotAccess>> WORN = new HashMap<>();

    public static void equip(LivingEntity entity, String slot, ItemStack stack) {
        WORN.computeIfAbsent(entity, e -> new ArrayList<>()).add(new TrinketSlotAccess(slot, stack));
    }

    public static void unequip(LivingEntity entity, Item item) {
        for (TrinketSlotAccess access : getEquipped(entity, item)) {
            WORN.get(entity).remove(access);
            if (item instanceof TrinketCallback callback) {
                callback.onUnequip(access.stack(), access, entity);
            }
        }
    }

    public static List<TrinketSlotAccess> getEquipped(LivingEntity entity, Item item) {
        return WORN.getOrDefault(entity, List.of()).stream().filter(access -> access.stack().getItem() == item).toList();
    }

    /** One tick of the entity: each worn item's callback, in equip order. */
    public static void tick(LivingEntity entity) {
        for (TrinketSlotAccess access : List.copyOf(WORN.getOrDefault(entity, List.of()))) {
            if (access.stack().getItem() instanceof TrinketCallback callback) {
                callback.tick(access.stack(), access, entity);
            }
        }
    }
}
