/*
 * Reads the token that the FETCH_HONOR_TOKEN interceptor registered with InterceptorsManager holds
 * for a package. The shared instance comes from Holder. Each lookup step tolerates a missing map,
 * interceptor, package entry or token and then yields null.
 */
package org.brivirel.features.adapter.honor.interceptor;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PageInfoProvider;

import java.util.Map;

public final class InterceptorHolder {
    private static final String TAG = "RtFetchHonorTokenMgr";

    private InterceptorHolder() {
    }

    /**
     * The fetchHonor token that the FETCH_HONOR_TOKEN interceptor holds for the package (its
     * "fetchHonorToken" entry), or null when no such interceptor is registered or it has none.
     */
    public String getToken(String packageName) {
        // The volatile field is read once into a local, so the null check and the get act on the
        // same map even if addInterceptor publishes a new one meanwhile.
        Map<InterceptorsManager.InterceptorType, PageInfoProvider> interceptors =
                InterceptorsManager.InstanceHolder.INSTANCE.interceptors;
        PageInfoProvider interceptor =
                interceptors == null ? null : interceptors.get(InterceptorsManager.InterceptorType.FETCH_HONOR_TOKEN);
        if (interceptor == null) {
            Logger3.i(TAG, "getToken(pkg) | interceptor == null!!!");
            return null;
        }
        Map<String, Map<String, Object>> infoMap = interceptor.getInfoMap();
        Map<String, Object> info = infoMap == null ? null : infoMap.get(packageName);
        Object token = info == null ? null : info.get("fetchHonorToken");
        // Whatever object is stored is turned into text with toString, so non-String tokens are
        // accepted.
        return token == null ? null : token.toString();
    }

    /**
     * Java initializes Holder only on its first access, creating the single instance then.
     */
    public static final class Holder {
        public static final InterceptorHolder INSTANCE = new InterceptorHolder();

        private Holder() {
        }
    }
}
