/*
 * Pairs a concurrent value map with a separate concurrent key queue. Iteration walks only
 * keyOrder, so callers must add each key to both fields themselves to keep lookups and iteration
 * in step.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * ConcurrentKeyedMap 是一个线程安全的映射，
 * 迭代时按照键队列中的顺序返回键。
 *
 * @param <K> 键类型
 * @param <V> 值类型
 */
public class ConcurrentKeyedMap<K, V> implements Iterable<K> {
    // 使用ConcurrentHashMap存储ConcurrentKeyedMap的元素
    public final ConcurrentHashMap<K, V> cache = new ConcurrentHashMap<>();
    // 使用ConcurrentLinkedQueue存储键的顺序
    public final ConcurrentLinkedQueue<K> keyOrder = new ConcurrentLinkedQueue<>();

    @NonNull
    @Override
    public final Iterator<K> iterator() {
        return keyOrder.iterator();
    }
}
