/*
 * Stand-in for MVPArms' EventBusManager (me.jessyan:arms is not served by any registry); hands on
 * to org.simple.eventbus.
 */
package com.jess.arms.integration;

import org.simple.eventbus.EventBus;

public class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
