/*
 * Thin wrappers around the default EventBus for registering subscribers and posting EventMessage
 * objects.
 */
package com.belnevio.core.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    private EventBusUtils() {
    }

    public static void register(Object subscribe) {
        EventBus eventBus = EventBus.getDefault();
        // Checking registration first makes a repeated register call a no-op.
        if (!eventBus.isRegistered(subscribe)) {
            eventBus.register(subscribe);
        }
    }

    public static void unregister(Object subscribe) {
        EventBus eventBus = EventBus.getDefault();
        // An object that was never registered is skipped rather than passed to EventBus.
        if (eventBus.isRegistered(subscribe)) {
            eventBus.unregister(subscribe);
        }
    }

    public static void post(EventMessage message) {
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(message);
    }

    public static void postSticky(EventMessage message) {
        EventBus eventBus = EventBus.getDefault();
        // EventBus keeps sticky events and delivers them to subscribers that register later.
        eventBus.postSticky(message);
    }

}
