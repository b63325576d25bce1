// Stand-in for Fabric's event: its listeners in registration order, called through the invoker.
package net.fabricmc.fabric.api.event;

import java.util.Arrays;
import java.util.function.Function;

public final class Event<T> {
    private final Function<T[], T> invokerFactory;
    private T[] listeners;

    Event(T[] listeners, Function<T[], T> invokerFactory) {
        this.listeners = listeners;
        this.invokerFactory = invokerFactory;
    }

    /**
     * A null listener is accepted here; Fabric rejects it.
     */
    public void register(T listener) {
        listeners = Arrays.copyOf(listeners, listeners.length + 1);
        listeners[listeners.length - 1] = listener;
    }

    public T invoker() {
        return invokerFactory.apply(listeners.clone());
    }
}
