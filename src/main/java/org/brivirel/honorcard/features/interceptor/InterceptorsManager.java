/*
 * Keeps a single registry of data source providers keyed by InterceptorType, reached through
 * InstanceHolder.INSTANCE; addInterceptor fills it, and readers such as PkgTokenManager look
 * entries up by type.
 */
package org.brivirel.honorcard.features.interceptor;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.DataSourceProvider;
import com.hihonor.quickengine.Logger3;

import java.util.HashMap;

public final class InterceptorsManager {
    /**
     * Stays null until the first addInterceptor call, so readers have to handle a null map.
     */
    public HashMap interceptors;

    private InterceptorsManager() {
    }

    public final synchronized void addInterceptor(@NonNull InterceptorType type, @NonNull DataSourceProvider interceptor) {
        if (interceptors == null) {
            interceptors = new HashMap();
        }

        Logger3.info("InterceptorsManager", "Type: " + type + " | Interceptor: " + interceptor);

        // A second registration for the same type replaces the earlier one.
        interceptors.put(type, interceptor);
    }

    public static final class InstanceHolder {
        public static final InterceptorsManager INSTANCE = new InterceptorsManager();

        private InstanceHolder() {
        }
    }

    public enum InterceptorType {
        ABOUT,

        PKG_TOKEN,

        FETCH_HONOR_TOKEN
    }
}
