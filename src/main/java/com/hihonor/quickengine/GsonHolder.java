/*
 * Holds one Gson instance with default settings, created at class load for shared use.
 */
package com.hihonor.quickengine;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson GSON = new Gson();
}
