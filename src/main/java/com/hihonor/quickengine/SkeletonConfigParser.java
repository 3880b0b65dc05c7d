package com.hihonor.quickengine;

import android.text.TextUtils;

import org.brivirel.honorcard.render.Page;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a card's skeleton/config.json, whose "page" object maps page names to the skeleton files
 * under skeleton/page/, for example {"page": {"Main": "main.sk"}}.
 */
public final class SkeletonConfigParser {
    private static final String TAG = "SkeletonConfigParser";

    private SkeletonConfigParser() {
    }

    /**
     * The skeleton file name of the page, or null when the config is malformed or names none.
     */
    public static String parse(String config, Page page) {
        if (TextUtils.isEmpty(config) || page == null) {
            return null;
        }
        try {
            JSONObject pages = new JSONObject(config).optJSONObject("page");
            if (pages == null) {
                return null;
            }
            String file = pages.optString(page.getName(), null);
            return TextUtils.isEmpty(file) ? null : file;
        } catch (JSONException e) {
            Logger3.error(TAG, "parse skeleton config failed: " + e.getMessage());
            return null;
        }
    }
}
