package com.hihonor.quickengine;

/**
 * A pool of reusable nodes kept as a linked list behind a fixed head node; size counts the nodes
 * that are in the pool. Callers lock on head while they take a node out.
 */
public final class ObjectPool<T extends ObjectPool.PoolNode> {
    public final PoolNode head = new PoolNode();
    public int size;

    /** One poolable object; next links it to the node after it while it is pooled. */
    public static class PoolNode {
        public PoolNode next;
        public boolean inPool;
    }
}
