/*
 * Writes every map entry as a string into a private SharedPreferences file in one synchronous
 * commit; stored keys absent from the map keep their values.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Set;

public final class StringMapPrefs {
    public static void saveStringMap(Context context, String prefsName, HashMap hashMap) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        if (edit != null) {
            for (String key : (Set<String>) hashMap.keySet()) {
                edit.putString(key, (String) hashMap.get(key));
            }
            edit.commit();
        }
    }
}
