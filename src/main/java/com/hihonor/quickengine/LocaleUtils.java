package com.hihonor.quickengine;

import java.util.Locale;

/**
 * The user's locale as HTTP requests send it.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /**
     * The Accept-Language value of the default locale, e.g. "zh-CN"; empty when the locale has no
     * language.
     */
    public static String acceptLanguage() {
        Locale locale = Locale.getDefault();
        if (locale.getLanguage().isEmpty()) {
            return "";
        }
        return locale.toLanguageTag();
    }
}
