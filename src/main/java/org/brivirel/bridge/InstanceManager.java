package org.brivirel.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Native objects that JS holds by id (ads, channels, ...). Each belongs to the hybrid manager that
 * made it and goes when that manager is destroyed.
 */
public class InstanceManager {
    private final Map<Integer, Object> instances = new HashMap<>();
    private final Map<Integer, HybridManager> owners = new HashMap<>();
    private int nextId = 1;

    public synchronized int addInstance(HybridManager owner, Object instance) {
        int id = nextId++;
        instances.put(id, instance);
        owners.put(id, owner);
        return id;
    }

    /**
     * Null for an id that holds nothing.
     */
    public synchronized Object getInstance(int id) {
        return instances.get(id);
    }

    public synchronized Object removeInstance(int id) {
        owners.remove(id);
        return instances.remove(id);
    }

    public synchronized void removeInstances(HybridManager owner) {
        Iterator<Map.Entry<Integer, HybridManager>> iterator = owners.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, HybridManager> entry = iterator.next();
            if (entry.getValue() == owner) {
                instances.remove(entry.getKey());
                iterator.remove();
            }
        }
    }

    public static final class Holder {
        public static final InstanceManager instance = new InstanceManager();

        private Holder() {
        }
    }
}
