/*
 * Callback that receives a single int value from whoever invokes it.
 */
package com.hihonor.quickengine;

public interface IntCallback {
    void onValue(int value);
}
