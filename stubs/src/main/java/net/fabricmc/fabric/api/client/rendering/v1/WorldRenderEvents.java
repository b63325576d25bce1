// Stand-in for Fabric's world render events: the start of each frame's world and its end.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class WorldRenderEvents {
    public static final Event<Start> START = EventFactory.createArrayBacked(Start.class, listeners -> context -> {
        for (Start listener : listeners) {
            listener.onStart(context);
        }
    });
    public static final Event<Last> LAST = EventFactory.createArrayBacked(Last.class, listeners -> context -> {
        for (Last listener : listeners) {
            listener.onLast(context);
        }
    });

    @FunctionalInterface
    public interface Start {
        void onStart(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface Last {
        void onLast(WorldRenderContext context);
    }
}
