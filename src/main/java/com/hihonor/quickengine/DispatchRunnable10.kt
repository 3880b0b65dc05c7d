/*
 * Runs one of several small jobs picked by dispatchType, on whatever thread executes this
 * Runnable: a toast, a batch fetch of remote config into a cache, refilling a permission list,
 * updating resource configuration, running a clipboard request, applying a pending card update, or
 * loading a URL. target and payload are fixed at construction and only read here. Any dispatchType
 * without its own branch, including unknown values, falls to the web view branch.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast



import org.brivirel.bridge.AbstractExtension
import org.brivirel.bridge.Response
import org.brivirel.features.Clipboard
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.jsruntime.JsThread
import org.brivirel.honorcard.render.lite.JsonCardFrontend
import org.brivirel.honorcard.widgets.view.NestedWebView
import org.brivirel.honorcard.runtime.R
import org.brivirel.render.RootView

/**
 * One Runnable serves many posted tasks. dispatchType selects the branch, and that branch fixes
 * the types expected for target and payload. A mismatch fails with ClassCastException only when run()
 * executes.
 */
class DispatchRunnable10(
    /** 区分是哪个任务 */
    val dispatchType: Int,
    /** 各自自定的任务入参 第一个字段 */
    val target: Any?,
    /** 各自自定的任务入参 第二个字段 */
    val payload: Any?
) : Runnable {
    override fun run() {
        when (dispatchType) {
            0 -> {
                // A bare cast smart-casts target for the lines below, and it throws if target is not a
                // Context.
                target as Context
                payload as String

                Toast.makeText(target, payload, Toast.LENGTH_SHORT).show()
            }

            7 -> {
                // payload is the config object whose cache receives the fetched values, while
                // target only supplies the content resolver.
                val context = target as Context
                val config = payload as QuickEngineConfig
                val keys = QuickEngineConfig.configKeys
                // All keys go out in one provider call as a comma-joined string, e.g. keys "a" and
                // "b" become "a,b".
                val joinedKeys = keys.joinToString(",")
                // runCatching turns any exception from resolving or calling the provider into a
                // logged error rather than a crash, and no value is cached in that case.
                val result = runCatching {
                    val contentResolver = context.contentResolver
                    val uri = Uri.Builder().scheme("content").authority("com.hihonor.quickengine.remote.config")
                        .build()
                    contentResolver.call(uri, "BATCH_CONFIG", joinedKeys, null)
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    Logger3.e("ConfigFetcher", "Error fetching configs", error)
                } else {
                    val bundle = result.getOrNull()
                    if (bundle != null) {
                        // Each requested key is read from the returned Bundle, and only non-null
                        // values reach cacheValue; a missing key is logged and skipped without
                        // touching the cache.
                        keys.forEach { key ->
                            val value = bundle.getString(key)
                            if (value != null) {
                                config.processConfigCache.cacheValue(key, value)
                                Logger3.d("ConfigFetcher", "Fetched config for key: $key = $value")
                            } else {
                                Logger3.w("ConfigFetcher", "Config for key: $key is null or not found")
                            }
                        }
                    } else {
                        // A null Bundle from the provider is treated as no data and only logged.
                        Logger3.w("ConfigFetcher", "No results fetched for keys")
                    }
                }
            }

            8 -> {
                target as BasePermissionDetailActivity
                payload as ArrayList<PermissionGroupItem>
                // The adapter is only touched while the activity is alive; isLoading is cleared on
                // both paths so the loading state ends either way.
                if (!target.isFinishing && !target.isDestroyed) {
                    val adapter = target.adapter
                    // An empty payload leaves the current items as they were, so a failed or empty
                    // load does not blank the list.
                    if (adapter != null && payload.isNotEmpty()) {
                        // A null items list is replaced with a new one first, so the clear and
                        // addAll below act on a real list.
                        if (adapter.items == null) {
                            adapter.items = ArrayList()
                        }
                        adapter.items?.clear()
                        adapter.items?.addAll(payload)
                        adapter.notifyDataSetChanged()
                    }
                    target.isLoading = false
                } else {
                    target.isLoading = false
                }
            }

            9 -> {
                target as Context
                payload as Configuration
                // Applies payload to the target's Resources, reusing its current display metrics.
                target.resources.updateConfiguration(payload, target.resources.displayMetrics)
            }

            12 -> {
                target as Clipboard
                payload as ActionRequest
                // An exception from target.invokeInner is turned into a response on the request callback, so the
                // caller still gets an answer.
                try {
                    target.invokeInner(payload)
                } catch (e: Exception) {
                    payload.callback.callback(AbstractExtension.getExceptionResponse(e, payload.action))
                }
            }

            // Hands the payload string to the frontend's own update routine, with the frontend
            // instance passed in explicitly.
            17 -> {
                JsonCardFrontend.applyPendingUpdate(target as JsonCardFrontend, payload as String)
            }

            else -> {
                (target as NestedWebView).loadUrl(payload as String)
            }
        }
    }
}
