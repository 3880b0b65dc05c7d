/*
 * Runs one of several background jobs chosen by type. Each job casts target to the class it needs,
 * so a caller must pair each type with a matching target or the cast throws ClassCastException.
 * Jobs 5 and 14 compute data here and then post a runnable to the main-thread executor. Job 9
 * preloads chunk JSON files into a resolver's URL cache inside an analytics trace.
 */
package com.hihonor.quickengine

import android.text.TextUtils
import android.webkit.PermissionRequest
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity
import org.brivirel.honorcard.render.lite.JsonCardFrontend
import org.brivirel.honorcard.runtime.HapEngine

/**
 * 按type分发执行对应的任务
 */
class TaskRunnable3(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (this.type) {
            5 -> {
                val activity = target as BasePermissionDetailActivity
                // Permission items load on the thread that runs this task, and the result goes to
                // the main thread through a DispatchRunnable10 built with type 8.
                val defaultPermissions = activity.loadPermissionItems(activity.appPackage)
                val executor = AppExecutors.MainThread.EXECUTOR
                executor.execute(
                    DispatchRunnable10(
                        8,
                        activity,
                        defaultPermissions
                    )
                )
                return
            }
            9 -> {
                target as UrlResolver
                AnalyticsReporter.instance.startTrace(
                    target.requestContext.packageName,
                    "JsChunksManager#initialize"
                )
                val rpkChunks = target.fetchUrl("app-chunks.json")
                // Empty or null fetch results are skipped, so the cache holds only non-empty chunk
                // files.
                if (!TextUtils.isEmpty(rpkChunks)) {
                    target.urlCache.put("app-chunks.json", rpkChunks)
                }
                val entries = target.requestContext.subpackages
                if (entries != null && !entries.isEmpty()) {
                    for (entry: SubpackageInfo in entries) {
                        // Each subpackage's file is keyed by its resource path, so resource "sub1"
                        // gives "sub1/page-chunks.json". The root page-chunks.json is read only
                        // when there are no subpackages.
                        val chunksPath = entry.resource + "/page-chunks.json"
                        val jsSources = target.fetchUrl(chunksPath)
                        if (!TextUtils.isEmpty(jsSources)) {
                            target.urlCache.put(chunksPath, jsSources)
                        }
                    }
                } else {
                    val jsSources = target.fetchUrl("page-chunks.json")
                    if (!TextUtils.isEmpty(jsSources)) {
                        target.urlCache.put("page-chunks.json", jsSources)
                    }
                }
                AnalyticsReporter.instance.endTrace(
                    target.requestContext.packageName,
                    "JsChunksManager#initialize"
                )
                return
            }
            10 -> {
                (target as RewardAdInstance).refresh()
                return
            }
            14 -> {
                val activity = target as CardPermissionManageActivity
                val hapEngine = HapEngine.getInstance(activity.packageName)
                val appInfo =
                    if (hapEngine != null) hapEngine.applicationContext.getAppInfo(true) else null
                var permissions: IntArray? = null
                val permissionManager: PermissionLabelHolder? = PermissionLabelHolder.instance
                if (permissionManager != null) {
                    permissions = intArrayOf(
                        permissionManager.checkPermission(activity.packageName, activity.permission)
                    )
                }
                // The state falls back to 1 when no PermissionLabelHolder instance exists.
                val permissionState: Int =
                    if (permissions != null && permissions.size == 1) permissions[0] else 1
                val executor = AppExecutors.MainThread.EXECUTOR
                executor.execute(
                    DispatchRunnable4(
                        activity,
                        appInfo,
                        permissionState,
                        4
                    )
                )
                return
            }
            15 -> {
                JsonCardFrontend.applyCreatedCardData(target as JsonCardFrontend)
                return
            }
            else -> {
                // Every type other than 5, 9, 10, 14 and 15 lands here and grants all the
                // resources that the WebView permission request asked for.
                val request = target as PermissionRequest
                request.grant(request.resources)
            }
        }
    }
}
