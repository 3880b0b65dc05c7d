package org.brivirel.card.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings that a host gives the card runtime, by name (for example "hostSource").
 */
public class CardConfig {
    public final Map<String, Object> values = new HashMap<>();

    /** The setting of this name; null when the host gave none. */
    public Object get(String key) {
        return values.get(key);
    }
}
