package com.hihonor.quickengine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored answers to the user agreement, such as the version of the privacy agreement accepted.
 */
public final class AgreementPrefs {
    public static volatile AgreementPrefs instance;

    public final SharedPreferences preferences;

    public AgreementPrefs(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("user_agreement", Context.MODE_PRIVATE);
    }
}
