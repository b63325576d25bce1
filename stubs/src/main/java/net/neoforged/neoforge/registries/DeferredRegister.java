// Stand-in for NeoForge's deferred register: its items are built and registered when the mod bus
// it joined posts RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister {
    public static Items createItems(String modId) {
        return new Items(modId);
    }

    public static class Items {
        private final String modId;
        private final List<DeferredItem<?>> entries = new ArrayList<>();

        private Items(String modId) {
            this.modId = modId;
        }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<I> factory) {
            DeferredItem<I> item = new DeferredItem<>(Identifier.fromNamespaceAndPath(modId, name), factory);
            entries.add(item);
            return item;
        }

        public void register(IEventBus modBus) {
            // Binds every item on each RegisterEvent, with no check of which registry the event is
            // for, unlike NeoForge.
            modBus.addListener(RegisterEvent.class, event -> entries.forEach(DeferredItem::bind));
        }
    }
}
