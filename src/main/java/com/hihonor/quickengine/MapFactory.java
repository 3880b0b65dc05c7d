package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.Response;

import java.util.HashMap;

/**
 * Starts the small maps that reports and requests carry, and answers a card request with a
 * built result.
 */
public final class MapFactory {
    private MapFactory() {
    }

    /** Returns a new map holding the one entry. */
    public static <K, V> HashMap<K, V> createMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <K, V> HashMap<K, V> mapOf(K key, V value) {
        return createMap(key, value);
    }

    public static <K, V> HashMap<K, V> of(K key, V value) {
        return createMap(key, value);
    }

    /** Answers the request's callback with the builder's values as the response content. */
    public static void send(CardResultBuilder builder, BridgeRequest.Callback callback) {
        callback.callback(new Response(builder.toJSON()));
    }
}
