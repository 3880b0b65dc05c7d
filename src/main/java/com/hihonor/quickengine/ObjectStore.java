/*
 * Declares a store's operations: put, indexed get and remove, take and clear.
 */
package com.hihonor.quickengine;

public interface ObjectStore {
    void clear();

    <T> T get(int i, Class<T> cls);

    <T> void put(T obj);

    void remove(int i);

    Object take();
}
