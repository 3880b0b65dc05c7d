/*
 * Supplies a ViewLifecycleHandler as its source.
 */
package com.hihonor.quickengine;

public interface SourceProvider {
    ViewLifecycleHandler getSource();
}
