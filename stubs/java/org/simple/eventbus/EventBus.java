/*
 * Stand-in for AndroidEventBus's EventBus (org.simple:androideventbus is not served by any registry).
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each posted event, on the main thread, to every registered @Subscriber method whose one
 * parameter takes it.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        for (final Object subscriber : subscribers) {
            for (final Method method : subscriberMethods(subscriber, event)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A subscriber that left before delivery gets nothing.
                        if (!subscribers.contains(subscriber)) {
                            return;
                        }
                        try {
                            method.invoke(subscriber, event);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    }

    private static List<Method> subscriberMethods(Object subscriber, Object event) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Methods are chosen by the annotation and parameter type alone. The library's
            // @Subscriber also carries a tag and a thread mode that choose and schedule delivery,
            // and this stub's annotation has neither.
            if (method.isAnnotationPresent(Subscriber.class) && types.length == 1
                    && types[0].isInstance(event)) {
                methods.add(method);
            }
        }
        return methods;
    }
}
