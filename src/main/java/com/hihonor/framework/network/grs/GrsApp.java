package com.hihonor.framework.network.grs;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The device side of the route service: the country the device was issued for.
 */
public final class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    private GrsApp() {
    }

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /**
     * The issue country: the country of the device's locale, upper case; "UNKNOWN" when the
     * locale names none.
     */
    public String getIssueCountryCode(Context context) {
        Locale locale = Locale.getDefault();
        if (context != null && !context.getResources().getConfiguration().getLocales().isEmpty()) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        }
        String country = locale.getCountry();
        return TextUtils.isEmpty(country) ? "UNKNOWN" : country.toUpperCase(Locale.ROOT);
    }
}
