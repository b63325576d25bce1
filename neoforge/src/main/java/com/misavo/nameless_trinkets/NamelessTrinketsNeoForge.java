/*
 * Wires the mod in when FML constructs it with the mod bus: both item registers and data
 * generation listen there, while the fluid collision handler goes on the game bus.
 */
package com.misavo.nameless_trinkets;

import com.misavo.nameless_trinkets.datagen.ModBlockTagProvider;
import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.init.ModItemsExpand;
import com.misavo.nameless_trinkets.utils.ExpandEventHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * The classes marked @EventBusSubscriber join the game bus through FML; the fluid collision
 * handler is registered here.
 */
@Mod(NamelessTrinkets.MOD_ID)
public class NamelessTrinketsNeoForge {

    public NamelessTrinketsNeoForge(IEventBus modBus) {
        ModItems.ITEMS.register(modBus);
        ModItemsExpand.ITEMS.register(modBus);
        // The block tag provider joins only when data generation posts GatherDataEvent on this
        // bus.
        modBus.addListener(GatherDataEvent.class, event -> event.createProvider(ModBlockTagProvider::new));
        NeoForge.EVENT_BUS.register(ExpandEventHandler.class);
    }
}
