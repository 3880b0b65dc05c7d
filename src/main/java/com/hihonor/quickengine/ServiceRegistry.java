package com.hihonor.quickengine;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the services that the application registers at start, and the js services of the cards
 * by card id.
 */
public final class ServiceRegistry {
    private static final List<Object> SERVICES = new CopyOnWriteArrayList<>();

    private ServiceRegistry() {
    }

    public static void register(Object service) {
        if (service != null && !SERVICES.contains(service)) {
            SERVICES.add(service);
        }
    }

    public static final class Instance {
        public static final Instance INSTANCE = new Instance();

        public final Map<String, Object> jsServices = new ConcurrentHashMap<>();

        private Instance() {
        }
    }
}
