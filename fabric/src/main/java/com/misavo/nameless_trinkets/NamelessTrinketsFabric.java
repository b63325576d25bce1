/*
 * Main entrypoint: registers every item, the server-to-client TemporalEffectPayload type with its
 * codec and the trinkets' server event listeners, then logs once.
 */
package com.misavo.nameless_trinkets;

import com.misavo.nameless_trinkets.events.AwakenedHourglassEvents;
import com.misavo.nameless_trinkets.events.EclipseAshesEvents;
import com.misavo.nameless_trinkets.events.ParasiteHiveEvents;
import com.misavo.nameless_trinkets.events.ShatteredHourglassEvents;
import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.network.TemporalEffectPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class NamelessTrinketsFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Touching ModItems runs its static initialisers, which register every item; the method
        // body itself is empty.
        ModItems.register();
        // Registers the type for play-phase sending from server to client, which
        // FabricPlatformHelper's send relies on.
        PayloadTypeRegistry.playS2C().register(TemporalEffectPayload.TYPE, TemporalEffectPayload.CODEC);
        ShatteredHourglassEvents.register();
        AwakenedHourglassEvents.register();
        // The hive listens before the ashes, so a hit it cancels calls no wolf.
        ParasiteHiveEvents.register();
        EclipseAshesEvents.register();
        NamelessTrinkets.LOG.info("Nameless Trinkets initialised");
    }
}
