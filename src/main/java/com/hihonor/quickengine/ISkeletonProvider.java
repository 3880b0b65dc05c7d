package com.hihonor.quickengine;

/**
 * Tells whether a card package shows a skeleton screen while it loads.
 */
public interface ISkeletonProvider {
    boolean isSkeletonEnabled(String packageName);
}
