package org.brivirel.honorcard.features.interceptor;

import com.hihonor.quickengine.DataSourceProvider;
import com.hihonor.quickengine.Logger3;

import java.util.HashMap;
import java.util.Map;

/**
 * The fetchHonor token of a card package, from the FETCH_HONOR_TOKEN interceptor that the host
 * registers.
 */
public final class FetchHonorTokenMgr {
    private static final String TAG = "Card.RtFetchHonorTokenMgr";

    private FetchHonorTokenMgr() {
    }

    /**
     * The interceptor's "fetchHonorToken" entry for the package, or null when there is no
     * interceptor or no token.
     */
    public static String getToken(String pkg) {
        HashMap interceptors = InterceptorsManager.InstanceHolder.INSTANCE.interceptors;
        DataSourceProvider interceptor = interceptors == null ? null
                : (DataSourceProvider) interceptors.get(InterceptorsManager.InterceptorType.FETCH_HONOR_TOKEN);
        if (interceptor == null) {
            Logger3.warn(TAG, "getToken2(pkg) | interceptor == null!!!");
            return null;
        }
        Map response = interceptor.getSource().get(pkg);
        Object token = response == null ? null : response.get("fetchHonorToken");
        return token == null ? null : token.toString();
    }
}
