/*
 * Carries out work for several screens from one Runnable: the constructor stores a target and an
 * integer type, and run() casts the target to the class that type expects and acts on it. The
 * permission branches (5, 6 and 12) read or change permission state on the calling thread, then
 * pass the results to AppExecutors.MainThread.EXECUTOR so the UI is updated there. Branch 6 also
 * gathers permission metadata requests and sends them at most once per initialization, either in
 * one call or through requestInSplits when there are more than 100 of them.
 */
package com.hihonor.quickengine

import android.content.Context
import android.text.TextUtils

import com.hihonor.hianalytics.hnha.AnalyticsStream
import com.hihonor.quickengine.permission.activity.AppPermissionManageActivity
import com.hihonor.quickengine.permission.fragment.AbsPermissionFragmentV2

import org.brivirel.bridge.Response
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity
import org.brivirel.honorcard.render.RootView
import org.brivirel.honorcard.runtime.ProviderManager
import org.brivirel.runtime.HapEngine

/**
 * Runnable that performs one of several posted actions, selected by [type].
 * */

class DispatchRunnable3(val target:Any, val type: Int) : Runnable{

    /**
     * Each type code expects a specific class for target. A mismatched pair throws
     * ClassCastException. Any code not listed does nothing.
     */
    override fun run() {
        when (type) {
            4 -> {
                val stream = target as AnalyticsStream
                stream.close()
            }
            5 -> {
                val activity = target as AppPermissionManageActivity
                with(activity) {
                    var hapEngine: HapEngine? = null
                    // An empty package name leaves hapEngine null, so applicationInfo is null too;
                    // a null permissionList or permissionProvider likewise gives null permissions
                    // or permissionInfo rather than throwing.
                    if (!TextUtils.isEmpty(packageName)) {
                        hapEngine = HapEngine.getInstance(packageName)
                    }
                    val applicationInfo = hapEngine?.let { it.applicationContext.getAppInfo(true) }
                    val permissions = permissionList?.toTypedArray()
                    val permissionInfo =
                        permissionProvider?.queryPermissions(packageName, permissions)
                    // The refresh builds the views on the main thread, so this branch returns
                    // without waiting for it.
                    AppExecutors.MainThread.EXECUTOR.execute(
                        PermissionRefreshTask(
                            activity, applicationInfo, permissions, permissionInfo, 0
                        )
                    )
                }
            }
            6 -> {
                val fragment: AbsPermissionFragmentV2 = target as AbsPermissionFragmentV2
                fragment.apply {

                    val packages: List<String> = getPermissionNames()
                    val showPackageList: ArrayList<RpkPermissionBean> = ArrayList()
                    // The list exists only while initialized is true; otherwise it stays null, the
                    // metadata block below is skipped, and only the debug log runs.
                    val metaReqList: ArrayList<com.hihonor.pkiauth.pki.model.req.MetaExReq>? = if (initialized) ArrayList() else null
                    for (pkg in packages) {
                        // With no activity, the check is skipped for that package and only a
                        // warning is logged, so the loop still goes on to the next package.
                        activity?.let { checkDisplayAndMetaExRequest(it, pkg, showPackageList, metaReqList) }
                        ?: Logger.warn(
                            logTag,
                            "activity is null when checkDisplayAndMetaExRequest() on package: $pkg"
                        )
                    }
                    // The collected display list is sent to the main thread only while the
                    // fragment is still attached.
                    if (!isDetached) {
                        val runnable = DispatchRunnable5(8, fragment, showPackageList)
                        AppExecutors.MainThread.EXECUTOR.execute(runnable)
                    }
                    if (metaReqList != null) {
                        Logger.info(logTag, "requestMetaEx($metaReqList)")
                        // initialized is checked again under the fragment's lock and cleared
                        // before anything is sent, so when several runs get past the unlocked read
                        // above, only the first one to take the lock sends the request.
                        synchronized(fragment) {
                            if (initialized) {
                                initialized = false
                                val size: Int = metaReqList.size
                                onAfterLoad()
                                // This value is fixed at 100, so splitCounts always ends up as
                                // 100.
                                val configuredCounts = 100
                                // Only a configured value below 100 replaces the default of 100
                                val splitCounts: Int = if (configuredCounts < 100) {
                                    configuredCounts
                                } else {
                                    100
                                }
                                Logger.info(
                                    logTag, "requestMetaEx() | size=" + size
                                            + " splitCounts=" + splitCounts
                                )
                                // For example, 250 requests exceed 100 and go to
                                // requestInSplits(250, 100, list), while 80 requests go out in a
                                // single requestPermissionMeta call.
                                if (size > splitCounts) {
                                    requestInSplits(
                                        size, splitCounts, metaReqList
                                    )
                                } else {
                                    Logger.info(logTag, "requestSingleList()")
                                    // The callback gets three new IntRef counters, each starting
                                    // at 0.
                                    httpManager.requestPermissionMeta(
                                        true, metaReqList, PermissionMetaCallback(this, metaReqList, kotlin.jvm.internal.Ref.IntRef(), kotlin.jvm.internal.Ref.IntRef(), kotlin.jvm.internal.Ref.IntRef())
                                    )
                                }
                            }
                        }
                    } else {
                        Logger.debug(logTag, "metaReqList is null")
                    }
                    // The load time is updated on every run, whether or not a request was sent.
                    lastLoadTime = System.currentTimeMillis()
                }
            }
            11 -> {
                val closeHandler = target as BaseAdInstance
                // Reports Response.SUCCESS to the close callback stored on the ad instance.
                BaseAdInstance.sendResponse(closeHandler.closeCallback, Response.SUCCESS)
            }
            12 -> {
                val cardGeolocationPermissionActivity: CardGeolocationPermissionActivity =
                    target as CardGeolocationPermissionActivity
                cardGeolocationPermissionActivity.apply{
                    Logger.info("CardApplyGeolocationActivity", "rejectPermission")
                    // If no "permission" provider is registered, the denial is skipped, but the
                    // grant state is still read and posted to the UI.
                    val callback = ProviderManager.getDefault()
                        .getProvider<Any>("permission") as PermissionProvider?
                    if (callback != null) {
                        callback.denyPermissions(
                            cardPkg,
                            arrayOf(
                                "android.permission.ACCESS_FINE_LOCATION"
                            ), true
                        )
                    }
                    // The card's grant state is read after saving and handed to the UI thread as a
                    // plain Boolean.
                    val granted: Boolean = PermissionLabelHolder.getMode(
                        cardPkg, "android.permission.ACCESS_FINE_LOCATION") == PermissionProvider.MODE_ALLOWED
                    AppExecutors.MainThread.EXECUTOR.execute(UiRunnable(1, cardGeolocationPermissionActivity, granted))
                }
            }
            13 -> {
                val view = target as RootView
                view.requestFocus()
            }
        }
    }
}
