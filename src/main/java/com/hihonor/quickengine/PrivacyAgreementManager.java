package com.hihonor.quickengine;

import android.content.Context;

/**
 * Whether the user accepted the current privacy agreement: the version stored in AgreementPrefs
 * ("user_pravicy_agreement_version") is the current one, 4, or later.
 */
public final class PrivacyAgreementManager {
    /** The agreement version the app currently asks for. */
    public static final int CURRENT_VERSION = 4;

    private static volatile PrivacyAgreementManager instance;

    private final AgreementPrefs prefs;

    private PrivacyAgreementManager(Context context) {
        synchronized (AgreementPrefs.class) {
            if (AgreementPrefs.instance == null) {
                AgreementPrefs.instance = new AgreementPrefs(context);
            }
        }
        this.prefs = AgreementPrefs.instance;
    }

    public static PrivacyAgreementManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PrivacyAgreementManager.class) {
                if (instance == null) {
                    instance = new PrivacyAgreementManager(context);
                }
            }
        }
        return instance;
    }

    public boolean isAgreed() {
        return prefs.preferences.getInt("user_pravicy_agreement_version", 1) >= CURRENT_VERSION;
    }
}
