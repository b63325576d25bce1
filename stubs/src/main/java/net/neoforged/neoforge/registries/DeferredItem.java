// Stand-in for NeoForge's deferred item: the item, once its register has run.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class DeferredItem<I extends Item> implements Supplier<I> {
    private final Identifier id;
    private final Supplier<I> factory;
    private I value;

    DeferredItem(Identifier id, Supplier<I> factory) {
        this.id = id;
        this.factory = factory;
    }

    void bind() {
        value = Registry.register(BuiltInRegistries.ITEM, id, factory.get());
    }

    @Override
    public I get() {
        // Unbound, this throws IllegalStateException; NeoForge's holder throws
        // NullPointerException.
        if (value == null) {
            throw new IllegalStateException("Item not registered yet: " + id);
        }
        return value;
    }
}
