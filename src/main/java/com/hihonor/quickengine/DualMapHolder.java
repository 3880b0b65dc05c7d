/*
 * Holds two raw HashMaps, each created empty and never replaced, because the fields are final.
 */
package com.hihonor.quickengine;

import java.util.HashMap;

public final class DualMapHolder {
    public final HashMap primaryMap;

    public final HashMap secondaryMap;

    public DualMapHolder() {
        primaryMap = new HashMap<>();
        secondaryMap = new HashMap<>();
    }
}
