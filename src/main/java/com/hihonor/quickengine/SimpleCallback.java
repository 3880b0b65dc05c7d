/*
 * Parameterless callback invoked to signal that something has happened.
 */
package com.hihonor.quickengine;

public interface SimpleCallback {
    void onCallback();
}
