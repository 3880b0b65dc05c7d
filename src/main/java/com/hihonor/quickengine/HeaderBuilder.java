package com.hihonor.quickengine;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The common headers of the PKI service's requests: device, ROM and app version, language and
 * the client's device id. Requests copy the map, so one request's headers never leak into another.
 */
public final class HeaderBuilder {
    public static final HeaderBuilder INSTANCE = new HeaderBuilder();

    public final HashMap<String, String> headers = new HashMap<>();

    private HeaderBuilder() {
        String model = TextUtils.isEmpty(Build.MODEL) ? Build.PRODUCT : Build.MODEL;
        headers.put("x-rom-version", String.valueOf(Build.VERSION.RELEASE));
        headers.put("x-app-version-name", "10.0.6.302");
        headers.put("x-app-version-code", String.valueOf(100006302));
        headers.put("x-language", Locale.getDefault().getLanguage());
        headers.put("x-model", String.valueOf(model));
        ClientSingleton client = ClientSingleton.instance;
        if (client != null) {
            headers.put("x-udid", client.udid);
        }
    }

    /**
     * The common headers with the time of the request and the given access token.
     */
    public Map<String, String> build(String accessToken) {
        HashMap<String, String> result = new HashMap<>(headers);
        ClientSingleton client = ClientSingleton.instance;
        if (client != null) {
            result.put("x-udid", client.udid);
        }
        result.put("x-timestamp", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(accessToken)) {
            result.put("x-token", accessToken);
        }
        return result;
    }
}
