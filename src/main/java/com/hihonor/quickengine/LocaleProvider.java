package com.hihonor.quickengine;

import java.util.Locale;

/**
 * Custom attribute "locale" of the config center: the default locale's language tag, e.g.
 * "zh-CN".
 */
public final class LocaleProvider implements KeyValueProvider {
    @Override
    public final String getKey() {
        return "locale";
    }

    @Override
    public final String getValue() {
        return Locale.getDefault().toLanguageTag();
    }
}
