package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The language resources of an installed card package: the files of its i18n folder that apply to
 * a locale, most specific first ("zh-CN", then "zh", then "defaults"), each read as JSON.
 */
public final class LocaleRegistry {
    public static final class Instance {
        public static final LocaleRegistry INSTANCE = new LocaleRegistry();

        private Instance() {
        }
    }

    private LocaleRegistry() {
    }

    /**
     * Resource name to content, for the files present; empty when the package or its folder is
     * missing.
     */
    public Map<String, JSONObject> getLocaleNames(String packageName, Locale locale) {
        LinkedHashMap<String, JSONObject> result = new LinkedHashMap<>();
        Context context = org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext();
        if (context == null || TextUtils.isEmpty(packageName) || locale == null) {
            return result;
        }
        File dir = new File(CacheFileLocator.getPackageDir(context, packageName), "i18n");
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            read(dir, language + "-" + country, result);
        }
        read(dir, language, result);
        read(dir, "defaults", result);
        return result;
    }

    private static void read(File dir, String name, Map<String, JSONObject> result) {
        File file = new File(dir, name + ".json");
        if (!file.isFile()) {
            return;
        }
        try {
            result.put(name, new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            Logger3.error("LocaleRegistry", "Fail to read " + file.getName() + ": " + e.getMessage());
        }
    }
}
