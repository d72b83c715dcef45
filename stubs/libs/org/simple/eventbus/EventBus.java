// Stand-in for AndroidEventBus's org.simple.eventbus.EventBus (the library is not served here).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tag-based event bus. An event reaches every registered @Subscriber method whose tag equals the
 * posted tag and whose single parameter accepts the event (subclasses, interfaces and
 * primitive/boxed pairs). Subscribers run on the main thread.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    /** Registered objects and their subscriber methods. */
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    /** Latest sticky event per tag and event class. */
    private final Map<String, Object[]> stickyEvents = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * Registers every @Subscriber method of obj's class and its superclasses, private ones too.
     * Registering the same object again does nothing.
     */
    public void register(Object obj) {
        synchronized (subscribers) {
            if (subscribers.containsKey(obj)) return;
            List<Method> methods = new ArrayList<>();
            for (Class<?> c = obj.getClass(); c != null && !isPlatform(c); c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                        m.setAccessible(true);
                        methods.add(m);
                    }
                }
            }
            subscribers.put(obj, methods);
        }
    }

    /**
     * Registers obj and hands it the sticky events posted so far.
     */
    public void registerSticky(Object obj) {
        register(obj);
        List<Object[]> sticky;
        synchronized (stickyEvents) {
            sticky = new ArrayList<>(stickyEvents.values());
        }
        for (Object[] tagAndEvent : sticky) {
            deliver(obj, (String) tagAndEvent[0], tagAndEvent[1]);
        }
    }

    public void unregister(Object obj) {
        synchronized (subscribers) {
            subscribers.remove(obj);
        }
    }

    public void post(Object event, String tag) {
        List<Object> targets;
        synchronized (subscribers) {
            targets = new ArrayList<>(subscribers.keySet());
        }
        for (Object target : targets) {
            deliver(target, tag, event);
        }
    }

    /**
     * Posts the event and keeps it for objects that call registerSticky later.
     */
    public void postSticky(Object event, String tag) {
        if (event != null) {
            synchronized (stickyEvents) {
                stickyEvents.put(tag + "#" + event.getClass().getName(), new Object[]{tag, event});
            }
        }
        post(event, tag);
    }

    private void deliver(final Object target, String tag, final Object event) {
        List<Method> methods;
        synchronized (subscribers) {
            methods = subscribers.get(target);
        }
        if (methods == null) return;
        for (final Method m : methods) {
            if (!m.getAnnotation(Subscriber.class).tag().equals(tag) || !accepts(m.getParameterTypes()[0], event))
                continue;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                invoke(target, m, event);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped if the target unregistered in the meantime.
                        if (isRegistered(target)) invoke(target, m, event);
                    }
                });
            }
        }
    }

    private boolean isRegistered(Object target) {
        synchronized (subscribers) {
            return subscribers.containsKey(target);
        }
    }

    private static boolean accepts(Class<?> param, Object event) {
        if (event == null) return !param.isPrimitive();
        // int -> Integer and so on (the boxed class of a primitive array's default element), so an
        // Integer event reaches an int parameter.
        Class<?> type = param.isPrimitive() ? Array.get(Array.newInstance(param, 1), 0).getClass() : param;
        return type.isInstance(event);
    }

    private static void invoke(Object target, Method m, Object event) {
        try {
            // Wrapped in an array so an Object[] event reaches an Object... parameter whole.
            m.invoke(target, new Object[]{event});
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Framework classes hold no subscribers, so the superclass walk stops there. */
    private static boolean isPlatform(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.");
    }
}
