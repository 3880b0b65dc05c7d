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
    public HashMap<InterceptorType, PageInfoProvider> interceptors;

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
        // Created lazily under the same lock as the put.
        if (interceptors == null) {
            interceptors = new HashMap<>();
        }
        Logger3.e(TAG, "Type: " + type + " | Interceptor: " + interceptor);
        // A second interceptor of the same type replaces the first.
        interceptors.put(type, interceptor);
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
