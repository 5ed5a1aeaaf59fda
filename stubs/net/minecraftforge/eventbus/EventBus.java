// Stand-in for net.minecraftforge.eventbus.EventBus: the working event bus (dispatch by parameter type, priority, cancel).
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

/**
 * Listeners are kept per event class they declare; a posted event reaches every listener whose class is
 * the event's class or one of its superclasses (for generic events, also matching the type argument),
 * in priority order (registration order within a priority). A canceled event skips listeners that did not
 * ask for canceled events. Exceptions thrown by listeners propagate to the poster.
 */
public class EventBus implements IEventBus {
    private static final class Listener {
        final Class<?> eventType;        // null = any event (lambda whose type is unknown)
        final Type genericFilter;        // null = no filter
        final EventPriority priority;
        final boolean receiveCanceled;
        final Consumer<Event> call;
        final Object owner;              // what register() was given (for unregister)
        final long order;

        Listener(Class<?> eventType, Type genericFilter, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, Object owner, long order) {
            this.eventType = eventType;
            this.genericFilter = genericFilter;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.call = call;
            this.owner = owner;
            this.order = order;
        }
    }

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Class<?>, List<Listener>> cache = new HashMap<>();
    private long counter;

    public EventBus(String name) {
        this.name = name;
    }

    public EventBus() {
        this("bus");
    }

    @Override
    public String toString() { return "EventBus[" + name + ", " + listeners.size() + " listeners]"; }

    private synchronized void add(Listener l) {
        listeners.add(l);
        cache.clear();
    }

    @Override
    public void register(Object target) {
        // Registering the same target twice adds its listeners twice in this stub; Forge ignores
        // the second call.
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : allMethods(cls)) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null) continue;
            if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event argument");
            Type generic = null;
            Type pt = m.getGenericParameterTypes()[0];
            if (IGenericEvent.class.isAssignableFrom(params[0]) && pt instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) pt).getActualTypeArguments()[0];
                if (!(arg instanceof WildcardType)) generic = arg;
            }
            m.setAccessible(true);
            final Object receiver = isClass ? null : target;
            Consumer<Event> call = e -> {
                try {
                    m.invoke(receiver, e);
                } catch (InvocationTargetException ex) {
                    Throwable c = ex.getCause();
                    if (c instanceof RuntimeException) throw (RuntimeException) c;
                    if (c instanceof Error) throw (Error) c;
                    throw new RuntimeException(c);
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            };
            add(new Listener(params[0], generic, sub.priority(), sub.receiveCanceled(), call, target, counter++));
        }
    }

    private static List<Method> allMethods(Class<?> cls) {
        List<Method> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods()) {
                if (m.isSynthetic() || m.isBridge()) continue;
                if (seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) out.add(m);
            }
        return out;
    }

    @Override
    public synchronized void unregister(Object target) {
        if (listeners.removeIf(l -> l.owner == target)) cache.clear();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> Consumer<Event> wrap(Consumer<T> consumer) {
        return e -> ((Consumer<Event>) (Consumer<?>) consumer).accept(e);
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, consumer);
    }

    /** The event type of a bare lambda is not known: it is offered every event and ones it cannot take are skipped. */
    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Consumer<T> consumer) {
        // Forge reads the event type from the lambda's own signature; this stub cannot, so it
        // offers every event and post drops those whose cast fails.
        add(new Listener(null, null, priority, receiveCanceled, wrap(consumer), consumer, counter++));
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(eventType, null, priority, receiveCanceled, wrap(consumer), consumer, counter++));
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filter, Consumer<T> consumer) {
        add(new Listener(GenericEvent.class, filter, EventPriority.NORMAL, false, wrap(consumer), consumer, counter++));
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filter, EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(eventType, filter, priority, receiveCanceled, wrap(consumer), consumer, counter++));
    }

    private synchronized List<Listener> listenersFor(Class<?> eventClass) {
        return cache.computeIfAbsent(eventClass, c -> {
            List<Listener> out = new ArrayList<>();
            for (Listener l : listeners)
                if (l.eventType == null || l.eventType.isAssignableFrom(c)) out.add(l);
            out.sort(Comparator.comparingInt((Listener l) -> l.priority.ordinal()).thenComparingLong(l -> l.order));
            return out;
        });
    }

    private static boolean genericMatches(Listener l, Event event) {
        if (l.genericFilter == null) return true;
        if (!(event instanceof IGenericEvent)) return false;
        Type t = ((IGenericEvent<?>) event).getGenericType();
        Type want = l.genericFilter instanceof ParameterizedType ? ((ParameterizedType) l.genericFilter).getRawType() : l.genericFilter;
        return want.equals(t);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listenersFor(event.getClass())) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (!genericMatches(l, event)) continue;
            if (l.eventType == null) {
                try {
                    l.call.accept(event);
                } catch (ClassCastException ex) {
                    // The lambda's own parameter cast failed (the frame of that cast is hidden, so the
                    // first visible frame is this bus): not its event type. Anything else is the handler's.
                    // A trace-less exception (the JIT's fast throw once the cast failed often) is that cast too.
                    StackTraceElement[] st = ex.getStackTrace();
                    if (st.length > 0 && !st[0].getClassName().startsWith(EventBus.class.getName())) throw ex;
                }
            } else {
                l.call.accept(event);
            }
        }
        return event.isCanceled();
    }
}
