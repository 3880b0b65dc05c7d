package org.brivirel.features.adapter.honor.interceptor;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PageInfoProvider;

import java.util.HashMap;

/**
 * 以map的方式来管理各类拦截器
 */
public final class InterceptorsManager {

    private static final String TAG = "InterceptorsManager";
    /**
     * Null until the first addInterceptor, so readers must check for null. Holds at most one
     * interceptor per type.
     */
    public volatile HashMap<InterceptorType, PageInfoProvider> interceptors;

    private InterceptorsManager() {
    }

    public static enum InterceptorType {
        ABOUT,
        PKG_TOKEN,
        FETCH_HONOR_TOKEN
    }

    /**
     * 向管理器中添加拦截器。
     *
     * @param type        拦截器类型
     * @param interceptor 拦截器实例
     */
    public final synchronized void addInterceptor(@NonNull InterceptorType type,
                                     @NonNull PageInfoProvider interceptor) {
        // A new map is built under the lock and then published whole, so readers never see it change.
        HashMap<InterceptorType, PageInfoProvider> copy =
                interceptors == null ? new HashMap<>() : new HashMap<>(interceptors);
        Logger3.e(TAG, "Type: " + type + " | Interceptor: " + interceptor);
        // A second interceptor of the same type replaces the first.
        copy.put(type, interceptor);
        interceptors = copy;
    }

    /**
     * INSTANCE is created when this holder class is first used.
     */
    public static final class InstanceHolder {
        public static final InterceptorsManager INSTANCE = new InterceptorsManager();

        private InstanceHolder() {
        }
    }
}
