/*
 * Holds a map of entries and an enabled flag, which the constructor sets to true.
 */
package com.hihonor.quickengine;

import androidx.annotation.VisibleForTesting;

import java.util.HashMap;

public final class LocalStore {

    public final HashMap entries = new HashMap<>();

    public final boolean enabled;

    @VisibleForTesting
    public LocalStore() {
        this.enabled = true;
    }

}
