package com.hihonor.quickengine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A card package's own key-value store on this device (one SharedPreferences file per package),
 * kept across runs.
 */
public final class CardStorage {
    private static final String PREFIX = "card_storage_";

    public final SharedPreferences preferences;

    public CardStorage(ManifestAppInfo appInfo) {
        Context context = org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext();
        this.preferences = context.getSharedPreferences(PREFIX + appInfo.packageName, Context.MODE_PRIVATE);
    }

    /** The value stored under the key; null when there is none. */
    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
