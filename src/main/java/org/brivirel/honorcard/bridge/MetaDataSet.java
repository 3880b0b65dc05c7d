package org.brivirel.honorcard.bridge;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.brivirel.honorcard.runtime.Runtime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The metadata of the card runtime's built-in features and components, read once from the asset
 * honorcard/metadata.json: a JSON object whose keys (the feature key, the components key) hold
 * the arrays handed to the card's JS.
 */
public final class MetaDataSet {
    private static final String TAG = "MetaDataSet";
    public static final String ASSET_PATH = "honorcard/metadata.json";

    private volatile JSONObject metaData;

    private MetaDataSet() {
    }

    public static MetaDataSet getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The feature metadata under the key as JSON text; null when there is none.
     */
    public String getFeatureMetaData(String key) {
        return get(key);
    }

    /**
     * The component metadata under the key as JSON text; null when there is none.
     */
    public String getComponentMetaData(String key) {
        return get(key);
    }

    private String get(String key) {
        JSONObject all = load();
        Object value = all == null || key == null ? null : all.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    /**
     * Reads the metadata with this context when it is not read yet, so that a process whose card
     * runtime has no context yet still has it; later reads reuse it.
     */
    public void init(Context context) {
        load(context);
    }

    private JSONObject load() {
        return load(Runtime.Holder.INSTANCE.getContext());
    }

    private JSONObject load(Context context) {
        JSONObject loaded = metaData;
        if (loaded != null) {
            return loaded;
        }
        synchronized (this) {
            if (metaData == null) {
                if (context == null) {
                    Log.e(TAG, "load: the card runtime has no context yet");
                    return null;
                }
                try (InputStream in = context.getAssets().open(ASSET_PATH)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    metaData = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    Log.e(TAG, "load " + ASSET_PATH + " failed: " + e.getMessage());
                    return null;
                }
            }
            return metaData;
        }
    }

    private static final class Holder {
        static final MetaDataSet INSTANCE = new MetaDataSet();
    }
}
