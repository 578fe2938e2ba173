/** Stand-in for Forge's event bus: calls the @SubscribeEvent methods of what is registered. */
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class IEventBus {
    private final Set<Object> targets = new HashSet<>();
    private final Map<Method, Object> listeners = new LinkedHashMap<>();

    /** A Class registers its static listeners, an object its non-static ones; once each. */
    public void register(Object target) {
        if (!targets.add(target)) return;
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                method.setAccessible(true);
                listeners.put(method, isClass ? null : target);
            }
        }
    }

    /**
     * Listeners run in registration order, with no priorities or cancellation, unlike Forge's bus.
     */
    public void post(Object event) {
        listeners.forEach((method, target) -> {
            if (!method.getParameterTypes()[0].isInstance(event)) return;
            try {
                method.invoke(target, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
