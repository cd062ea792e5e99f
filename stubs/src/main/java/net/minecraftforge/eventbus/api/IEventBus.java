// Stand-in for Forge's event bus: listeners keyed by the event type that typetools resolves.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public interface IEventBus {

    <T extends Event> void addListener(Consumer<T> consumer);

    /**
     * Calls every listener whose event type matches the event.
     */
    void post(Event event);

    static IEventBus create() {
        List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> consumer) {
                Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
                if (!Event.class.isAssignableFrom(type)) throw new IllegalArgumentException("Cannot resolve the event type of " + consumer);
                listeners.add(Map.entry(type, (Consumer<Event>) consumer));
            }

            @Override
            public void post(Event event) {
                // Listeners run in registration order, with none of the priorities or cancellation
                // that Forge's bus supports.
                for (var listener : listeners) {
                    if (listener.getKey().isInstance(event)) listener.getValue().accept(event);
                }
            }
        };
    }
}
