// Stand-in for the Curios API: what each entity wears in its curio slots.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class CuriosApi {
    private static final CuriosHelper HELPER = new CuriosHelper();

    public static CuriosHelper getCuriosHelper() {
        return HELPER;
    }

    public static final class CuriosHelper {
        private final Map<LivingEntity, List<SlotResult>> worn = new HashMap<>();

        public void setEquippedCurio(LivingEntity entity, String slot, ItemStack stack) {
            // Appends; Curios instead replaces the stack at a given slot index.
            worn.computeIfAbsent(entity, e -> new ArrayList<>()).add(new SlotResult(slot, stack));
        }

        public Optional<SlotResult> findFirstCurio(LivingEntity entity, Item item) {
            return worn.getOrDefault(entity, List.of()).stream().filter(result -> result.stack().getItem() == item).findFirst();
        }
    }
}
