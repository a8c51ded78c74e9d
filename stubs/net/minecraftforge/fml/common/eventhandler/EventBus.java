// Stand-in for the game's net.minecraftforge.fml.common.eventhandler.EventBus: dispatches posted events to @SubscribeEvent methods by reflection.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static final class Listener {
        final Object target;
        final Method method;
        final Class<?> eventType;
        final SubscribeEvent info;

        Listener(Object target, Method method, SubscribeEvent info) {
            this.target = target;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.info = info;
        }
    }

    private final Map<Object, List<Listener>> byTarget = new IdentityHashMap<>();
    /** Sorted by priority, then registration order; replaced whole so post can read it without locking. */
    private volatile List<Listener> listeners = new ArrayList<>();

    /**
     * A Class registers its public static @SubscribeEvent methods; any other object registers its
     * public instance ones. Registering the same target again does nothing.
     */
    public synchronized void register(Object target) {
        if (byTarget.containsKey(target)) return;
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && !Modifier.isPublic(m.getModifiers())) {
                    throw new IllegalArgumentException("@SubscribeEvent method must be public: " + m);
                }
            }
        }
        List<Listener> found = new ArrayList<>();
        for (Method m : type.getMethods()) {
            SubscribeEvent info = m.getAnnotation(SubscribeEvent.class);
            if (info == null || m.isBridge() || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method must take one Event parameter: " + m);
            }
            try {
                m.setAccessible(true);
            } catch (RuntimeException ignored) {
                // public methods of public classes are callable anyway
            }
            found.add(new Listener(statics ? null : target, m, info));
        }
        byTarget.put(target, found);
        List<Listener> all = new ArrayList<>(listeners);
        all.addAll(found);
        all.sort(Comparator.comparingInt(l -> l.info.priority().ordinal()));
        listeners = all;
    }

    public synchronized void unregister(Object target) {
        List<Listener> removed = byTarget.remove(target);
        if (removed == null) return;
        List<Listener> all = new ArrayList<>(listeners);
        all.removeIf(l -> removed.contains(l));
        listeners = all;
    }

    /**
     * Calls every handler whose parameter type accepts the event, in priority order; once the
     * event is canceled only receiveCanceled handlers run. Returns isCanceled().
     */
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (!l.eventType.isInstance(event)) continue;
            if (event.isCanceled() && !l.info.receiveCanceled()) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
