/*
 * Lets an object record the heap that holds it, or null when none, and its integer position there.
 */
package com.hihonor.quickengine;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public interface HeapNode {
    @Nullable
    HeapNodeType<?> getHeap();

    int getIndex();

    void setHeap(@Nullable HeapNodeType<?> heap);

    void setIndex(int index);
}
