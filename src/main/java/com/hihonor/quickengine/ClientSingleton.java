package com.hihonor.quickengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The PKI client's device id: made once as a random UUID and kept in the "Pki-service" preferences
 * under "pki-uuid", where the card runtime's providers read it. BaseApiClient creates the one
 * instance.
 */
public final class ClientSingleton {
    public static volatile ClientSingleton instance;

    public final String udid;

    public ClientSingleton(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Pki-service", Context.MODE_PRIVATE);
        String saved = preferences.getString("pki-uuid", "");
        if (TextUtils.isEmpty(saved)) {
            saved = UUID.randomUUID().toString();
            preferences.edit().putString("pki-uuid", saved).apply();
        }
        this.udid = saved;
    }
}
