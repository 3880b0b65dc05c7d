/*
 * Builds a JSON object of the token data that the PKG_TOKEN interceptor, registered with
 * InterceptorsManager, holds for one package. getPkgToken returns null when no interceptor or
 * package entry exists, or when pkgDeviceToken or pkgVal is empty. Otherwise it copies those two
 * values into deviceToken and pkgVal, adds expireIn and isExpired, and returns the new object.
 */
package org.brivirel.features.adapter.honor.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PageInfoProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PkgTokenManager {
    private static final String TAG = "RtPkgTokenMgr";

    private PkgTokenManager() {
    }

    /**
     * 依据 pkgName 获取的 Token 列表
     *
     * @return 包含 deviceToken 的 Json 对象
     */
    public static JSONObject getPkgToken(@NonNull String packageName) {
        Logger3.e(TAG, "getToken(pkg)");
        // The volatile map is read once, so the null check and the lookup see the same snapshot
        // published by addInterceptor.
        HashMap<InterceptorsManager.InterceptorType, PageInfoProvider> interceptors =
                InterceptorsManager.InstanceHolder.INSTANCE.interceptors;
        PageInfoProvider interceptor;
        if (interceptors != null) {
            interceptor = interceptors.get(InterceptorsManager.InterceptorType.PKG_TOKEN);
        } else {
            interceptor = null;
        }
        if (interceptor == null) {
            Logger3.i(TAG, "getToken(request) | interceptor == null!!!");
            return null;
        }

        Map<String, Map<String, Object>> jsonMap = interceptor.getInfoMap();
        Map<String, Object> response = jsonMap.get(packageName);

        if (response == null) {
            Logger3.i(TAG, "Get cerChains token by [" + packageName + "] is Empty!!! : response");
            return null;
        }
        // Values are cast to String, so they must be stored as strings; any other type throws
        // ClassCastException here.
        String deviceToken = (String) response.get("pkgDeviceToken");
        String pkgVal = (String) response.get("pkgVal");
        // TextUtils.isEmpty is true for null and for length zero, so both absent and blank values
        // reject the package.
        if (TextUtils.isEmpty(deviceToken) || TextUtils.isEmpty(pkgVal)) {
            Logger3.i(TAG, "Get device token and pkgVal by [" + packageName + "] is Empty!!! : token || pkgVal");
            return null;
        } else {
            JSONObject tokenJson = new JSONObject();
            try {
                tokenJson.put("deviceToken", deviceToken);
                tokenJson.put("pkgVal", pkgVal);
                String eachMs = (String) response.get("expireIn");
                String isExpired = (String) response.get("isExpired");
                // Putting a null value removes the key in org.json, so a missing expireIn or
                // isExpired simply leaves that key out.
                tokenJson.put("expireIn", eachMs);
                tokenJson.put("isExpired", isExpired);
            } catch (JSONException e) {
                Logger3.i(TAG, e.getMessage());
            }
            return tokenJson;
        }
    }

    /**
     * getPkgToken is static, so callers need no instance to use it.
     */
    public static final class Holder {
        public static final PkgTokenManager INSTANCE = new PkgTokenManager();

        private Holder() {
        }
    }
}
