/*
 * Keeps an ordered list of IWXEntryInterceptor objects and finds which one claims an incoming
 * activity intent.
 */
package org.brivirel.features.sdk.wx

import android.app.Activity
import android.content.Intent

/**
 * 界面拦截管理
 */
object WXEntryInterceptorsManager {
    private val interceptors: MutableList<IWXEntryInterceptor> = ArrayList()

    fun add(interceptor: IWXEntryInterceptor) {
        interceptors.add(interceptor)
    }

    /**
     * Interceptors are asked in the order they were added, and the first one whose intercept
     * returns true wins; null means none claimed it or none are registered.
     */
    fun checkInterceptors(activity: Activity, intent: Intent): IWXEntryInterceptor? {
        for (item in interceptors) {
            if (item.intercept(activity, intent)) {
                return item
            }
        }
        return null
    }
}
