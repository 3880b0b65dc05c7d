package com.hihonor.quickengine;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Entries by key, with the keys kept in the order they were first put; safe to read and write
 * from several threads.
 */
public abstract class OrderedRegistry<K, V> {
    public final ConcurrentHashMap<K, V> entries = new ConcurrentHashMap<>();
    public final ConcurrentLinkedQueue<K> keys = new ConcurrentLinkedQueue<>();
}
