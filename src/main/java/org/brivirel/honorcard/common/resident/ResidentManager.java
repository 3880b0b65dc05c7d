package org.brivirel.honorcard.common.resident;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The features that keep the app's JS runtime resident (running while no window shows it), such
 * as a subscribed wisdom matrix feature. isResident is true while any is registered.
 */
public final class ResidentManager {
    public static volatile boolean isResident;

    private static final ResidentManager INSTANCE = new ResidentManager();

    private final Set<Object> residents = new CopyOnWriteArraySet<>();

    private ResidentManager() {
    }

    public static ResidentManager getInstance() {
        return INSTANCE;
    }

    /** Registers a resident feature. */
    public void e(Object feature) {
        if (feature != null) {
            residents.add(feature);
        }
        isResident = !residents.isEmpty();
    }

    /** Unregisters a resident feature. */
    public void f(Object feature) {
        residents.remove(feature);
        isResident = !residents.isEmpty();
    }
}
