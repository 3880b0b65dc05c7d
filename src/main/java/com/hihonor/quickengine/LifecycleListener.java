package com.hihonor.quickengine;

/**
 * Told when the lifecycle state of what it observes changes.
 */
public interface LifecycleListener {
    void onChanged();
}
