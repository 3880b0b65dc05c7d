/*
 * Contract for objects that supply a HybridView when asked.
 */
package com.hihonor.quickengine;

import org.brivirel.bridge.HybridView;

public interface HybridViewProvider {
    HybridView getHybridView();
}
