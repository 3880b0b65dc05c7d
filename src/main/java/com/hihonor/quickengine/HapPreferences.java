/*
 * Returns the SharedPreferences from the application context of the engine instance for the given
 * package.
 */
package com.hihonor.quickengine;

import android.content.SharedPreferences;

import org.brivirel.runtime.HapEngine;

public final class HapPreferences {
    public static SharedPreferences getSharedPreferences(String pkg) {
        return HapEngine.getInstance(pkg).getApplicationContext().getSharedPreferences();

    }
}
