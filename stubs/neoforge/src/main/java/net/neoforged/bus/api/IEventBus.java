// Stand-in for NeoForge's IEventBus: listeners by event type; post calls those whose type fits the event.
package net.neoforged.bus.api;

import java.io.Serializable;
import java.util.function.Consumer;

public interface IEventBus {
    /** The listener's event type is read from the lambda's serialized form, so the parameter is a Serializable consumer. */
    <T extends Event> void addListener(Listener<T> listener);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    void register(Object target);

    <T extends Event> T post(T event);

    @FunctionalInterface
    interface Listener<T> extends Consumer<T>, Serializable {
    }
}
