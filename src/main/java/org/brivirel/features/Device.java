/*
 * Answers device queries for apps. invokeInner dispatches on the action: device info and storage
 * sizes are built and answered directly. Both id actions go through DeviceIdHandler, which is
 * given this feature and the request and is told whether the phone state permission is held. getId
 * and getDeviceId build id answers from the Android id, and getId can hash that id together with
 * the app's package.
 */
package org.brivirel.features;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.DeviceIdHandler;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * What an app may learn of the device: its make and system, screen, storage, and ids. The ids
 * need the phone state permission; the user id differs from app to app.
 */
@FeatureExtensionAnnotation(
        name = Device.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "getInfo", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "getId", mode = Extension.Mode.ASYNC,
                        permissions = {"android.permission.READ_PHONE_STATE"}),
                @ActionAnnotation(name = "getDeviceId", mode = Extension.Mode.ASYNC,
                        permissions = {"android.permission.READ_PHONE_STATE"}),
                @ActionAnnotation(name = "getTotalStorage", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "getAvailableStorage", mode = Extension.Mode.ASYNC)
        })
public class Device extends FeatureExtension {
    public static final String FEATURE_NAME = "system.device";

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        Context context = request.nativeInterface.getContext();
        switch (request.action) {
            case "getInfo":
                request.callback.callback(new Response(getInfo(context)));
                return null;
            case "getId":
            case "getDeviceId": {
                // Both id actions share this path. The permission is only checked here; what
                // happens after a grant or a denial is left to the handler.
                DeviceIdHandler handler = new DeviceIdHandler(this, request);
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE")
                        == PackageManager.PERMISSION_GRANTED) {
                    handler.onGranted();
                } else {
                    handler.onDenied(1, false);
                }
                return null;
            }
            case "getTotalStorage":
            case "getAvailableStorage": {
                // Sizes are in bytes and describe the volume that holds the data directory.
                StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
                JSONObject result = new JSONObject();
                // The action picks both the key and the value: getTotalStorage answers
                // {"totalStorage": total bytes} and getAvailableStorage answers
                // {"availableStorage": available bytes}.
                result.put(request.action.equals("getTotalStorage") ? "totalStorage" : "availableStorage",
                        request.action.equals("getTotalStorage") ? stat.getTotalBytes() : stat.getAvailableBytes());
                request.callback.callback(new Response(result));
                return null;
            }
            default:
                return Response.NO_ACTION;
        }
    }

    private static JSONObject getInfo(Context context) throws JSONException {
        // Screen width and height are in pixels. Density is the logical scale factor, e.g. 2.0 for
        // a 320 dpi screen.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Language and region come from the default locale, e.g. "en" and "US"; the region is
        // empty when the locale has none.
        Locale locale = Locale.getDefault();
        JSONObject info = new JSONObject();
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("product", Build.PRODUCT);
        info.put("osType", "android");
        info.put("osVersionName", Build.VERSION.RELEASE);
        info.put("osVersionCode", Build.VERSION.SDK_INT);
        info.put("language", locale.getLanguage());
        info.put("region", locale.getCountry());
        info.put("screenWidth", metrics.widthPixels);
        info.put("screenHeight", metrics.heightPixels);
        info.put("screenDensity", metrics.density);
        return info;
    }

    private static String androidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing Android id becomes the empty string, so ids in the answers are never null.
        return id == null ? "" : id;
    }

    /**
     * The ids of the types asked for ("device", "user"); without types, both.
     */
    public void getId(ActionRequest request, boolean fromCache) throws JSONException, NoSuchAlgorithmException {
        Context context = request.nativeInterface.getContext();
        JSONObject params = request.getJSONParams();
        JSONArray types = params == null ? null : params.optJSONArray("type");
        JSONObject result = new JSONObject();
        String androidId = androidId(context);
        // Without a "type" array the loop runs twice, with "device" and then "user" as defaults.
        // With an array, it runs once per entry.
        for (int i = 0; types == null ? i < 2 : i < types.length(); i++) {
            // Unknown entries match neither branch and are skipped, and a repeated type writes the
            // same key again. For example, ["user", "x", "user"] yields only a "user" key.
            String type = types == null ? (i == 0 ? "device" : "user") : types.optString(i);
            if ("device".equals(type)) {
                result.put("device", androidId);
            } else if ("user".equals(type)) {
                // The hash covers the package name, a colon and the Android id. Two apps on one
                // device therefore get different user ids, and each app's id stays fixed as long
                // as the Android id does.
                result.put("user", sha256(request.applicationContext.getPackage() + ":" + androidId));
            }
        }
        request.callback.callback(new Response(result));
    }

    // Answers {"deviceId": Android id}, using the empty string when none is set.
    public static void getDeviceId(ActionRequest request, boolean fromCache) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("deviceId", androidId(request.nativeInterface.getContext()));
        request.callback.callback(new Response(result));
    }

    // Returns the SHA-256 digest of the UTF-8 bytes as lowercase hex. The formatter treats each
    // byte as unsigned for %02x, so every byte gives two digits and the result is always 64
    // characters.
    private static String sha256(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format(Locale.ROOT, "%02x", b));
        }
        return hex.toString();
    }
}
