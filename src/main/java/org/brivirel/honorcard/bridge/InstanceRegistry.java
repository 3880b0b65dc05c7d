package org.brivirel.honorcard.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Native objects of the card runtime that JS holds by id (video controls, NFC handles, ...). The
 * JS side's InstanceV8Object releases its instance and drops it from here.
 */
public class InstanceRegistry {

    /**
     * A native object that JS holds by id.
     */
    public interface InstanceHandle {
        String getName();

        void release();
    }

    public final Map<Integer, InstanceHandle> instances = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Registers the instance and returns the id that JS holds it by.
     */
    public int addInstance(InstanceHandle instance) {
        int id = nextId.getAndIncrement();
        instances.put(id, instance);
        return id;
    }

    /**
     * Null for an id that holds nothing.
     */
    public InstanceHandle getInstance(int id) {
        return instances.get(id);
    }

    public static final class RegistryHolder {
        public static final InstanceRegistry INSTANCE = new InstanceRegistry();

        private RegistryHolder() {
        }
    }
}
