/*
 * List node whose isRemoved check always returns false.
 */
package com.hihonor.quickengine;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public class LockFreeNode extends LockFreeLinkedListNode {
    @Override public final boolean isRemoved() { return false; }
}
