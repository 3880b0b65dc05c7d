// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A running game engine. */
public interface TritonEngine {
    /** Objects the host attached to the engine, by type. */
    final class Data {
        private final Map<Class<?>, Object> values = new ConcurrentHashMap<>();

        public Object get(Class<?> type) {
            return values.get(type);
        }

        public <T> void put(Class<T> type, T value) {
            values.put(type, value);
        }
    }

    Data getData();
}
