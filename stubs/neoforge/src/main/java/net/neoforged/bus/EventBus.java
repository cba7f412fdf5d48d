// Stand-in for NeoForge's EventBus: keeps (event type, listener) pairs and calls the matching ones in order.
package net.neoforged.bus;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Entry(Class<?> type, Consumer<Event> listener) {}

    private final List<Entry> listeners = new CopyOnWriteArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    @Override
    public <T extends Event> void addListener(Listener<T> listener) {
        addListener(eventTypeOf(listener), listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        listeners.add(new Entry(eventType, (Consumer<Event>) listener));
    }

    @Override
    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(m.getModifiers()) != statics || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method must take one Event and be " + (statics ? "static: " : "an instance method: ") + m);
            }
            m.setAccessible(true);
            Object receiver = statics ? null : target;
            listeners.add(new Entry(m.getParameterTypes()[0], event -> {
                try {
                    m.invoke(receiver, event);
                } catch (ReflectiveOperationException e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause instanceof RuntimeException re) throw re;
                    if (cause instanceof Error err) throw err;
                    throw new RuntimeException(cause);
                }
            }));
        }
    }

    @Override
    public <T extends Event> T post(T event) {
        // Listeners run in registration order only, whereas NeoForge's bus also orders them by
        // priority and skips listeners that do not receive cancelled events once an event is
        // cancelled.
        for (Entry entry : listeners) {
            if (entry.type().isInstance(event)) entry.listener().accept(event);
        }
        return event;
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> eventTypeOf(Object lambda) {
        try {
            Method writeReplace = lambda.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            SerializedLambda serialized = (SerializedLambda) writeReplace.invoke(lambda);
            String descriptor = serialized.getInstantiatedMethodType();
            String name = descriptor.substring(descriptor.indexOf("(L") + 2, descriptor.indexOf(';')).replace('/', '.');
            return (Class<T>) Class.forName(name, false, lambda.getClass().getClassLoader());
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalArgumentException("Cannot find the event type of listener " + lambda, e);
        }
    }
}
