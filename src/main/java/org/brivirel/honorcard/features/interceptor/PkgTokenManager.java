/*
 * Turns the token entry that the PKG_TOKEN interceptor holds for a package into a JSON object for
 * callers. It only reads the shared InterceptorsManager registry, so nothing is found until a
 * PKG_TOKEN provider has been registered there.
 */
package org.brivirel.honorcard.features.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.DataSourceProvider;
import com.hihonor.quickengine.Logger3;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PkgTokenManager {

    private PkgTokenManager() {
    }

    /**
     * Looks up the token data registered for a package through the PKG_TOKEN interceptor.
     * @param pkg package name
     * @return device token, pkgVal and expiry values, or null when unavailable
     */
    public static JSONObject getToken(@NonNull String pkg) {
        Logger3.info("Card.RtPkgTokenMgr", "getToken(pkg)");

        // The map is null until some interceptor has been added, and that case is treated the same
        // as a missing PKG_TOKEN entry.
        HashMap interceptors = InterceptorsManager.InstanceHolder.INSTANCE.interceptors;
        DataSourceProvider interceptor;
        if (interceptors != null) {
            interceptor = (DataSourceProvider) interceptors.get(InterceptorsManager.InterceptorType.PKG_TOKEN);
        } else {
            interceptor = null;
        }

        if (interceptor == null) {
            Logger3.warn("Card.RtPkgTokenMgr", "getToken(request) | interceptor == null!!!");
            return null;
        }

        Map response = interceptor.getSource().get(pkg);
        if (response == null) {
            Logger3.warn("Card.RtPkgTokenMgr", "Get cerChains token by [" + pkg + "] is Empty!!! : response");
            return null;
        }

        @SuppressWarnings("all")
        String token = (String) response.get("pkgDeviceToken");
        @SuppressWarnings("all")
        String pkgVal = (String) response.get("pkgVal");

        // Both values are required; if either is null or empty, the whole lookup returns null
        // rather than a partial object.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(pkgVal)) {
            Logger3.warn("Card.RtPkgTokenMgr", "Get device token and pkgVal by [" + pkg + "] is Empty!!! : token || pkgVal");
            return null;
        }

        var store = new JSONObject();
        try {
            store.put("deviceToken", token);
            store.put("pkgVal", pkgVal);

            // expireIn and isExpired are optional, because org.json's put removes the key when
            // given a null value, so a missing entry simply leaves that field out.
            String expireIn = (String) response.get("expireIn");
            String isExpired = (String) response.get("isExpired");

            store.put("expireIn", expireIn);
            store.put("isExpired", isExpired);
        } catch (JSONException e) {
            // A put failure is only logged, and the object filled so far is still returned.
            Logger3.warn("Card.RtPkgTokenMgr", e.getMessage());
        }

        return store;
    }

    public static final class InstanceHolder {
        public static final PkgTokenManager INSTANCE = new PkgTokenManager();

        private InstanceHolder() {
        }
    }
}
