/*
 * Wraps one JSON operation resource: the raw string is kept for IPC and parceling, and a model is
 * parsed lazily from it. The interface's info properties are read from that model through wrapper
 * objects. Tracking calls send the raw JSON with event data as HosRequest calls through
 * HosCallClient. Ability checks walk the recall list, compare each entry's package against install
 * state and the PreInstallAppRegistry lists, and return numeric result codes. The permission
 * methods first run isNeedInterceptClickEvent to choose which recall entry they act on.
 */
package com.hihonor.hos.core.operation.resource

import kotlinx.coroutines.Dispatchers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.hihonor.hos.api.appdownload.callback.IDownOrRecallCallback
import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.ResourceModel
import com.hihonor.hos.api.operation.views.model.ExposureData
import com.hihonor.hos.confusion.CardInfoAdapter
import com.hihonor.hos.confusion.HosGlobalCore
import com.hihonor.hos.confusion.OperationResUtil
import com.hihonor.hos.confusion.PreInstallAppRegistry
import com.hihonor.hos.utils.AppInstallChecker
import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos.utils.moshiBuild
import com.hihonor.hos.utils.toJson
import com.hihonor.hos_sdk_base.ipc.manager.HosCallClient
import com.hihonor.hos_sdk_base.ipc.model.HosRequest
import com.hihonor.hos_sdk_base.utils.HosBaseSdkUtil
import com.hihonor.quickengine.AppScopes
import com.hihonor.quickengine.AppInfoWrapper
import com.hihonor.quickengine.AppPermissionCallback
import com.hihonor.quickengine.BannerInfoResource
import com.hihonor.quickengine.BaseInfoWrapper
import com.hihonor.quickengine.BusinessInfoWrapper
import com.hihonor.quickengine.CoroutineTimeouts
import com.hihonor.quickengine.HosResponseResumer
import com.hihonor.quickengine.IconInfoWrapper
import com.hihonor.quickengine.LaunchInfoWrapper
import com.hihonor.quickengine.MonitorInfoWrapper
import com.hihonor.quickengine.RecallListWrapper
import com.hihonor.quickengine.WeChatServiceCallback
import com.hihonor.quickengine.toHashMap
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The raw JSON string is the only constructor state; the parsed model, every info wrapper and the
 * parceled form all come from it.
 */
class OperationResourceImpl(
    private val resourceJson: String?
) : OperationResource() {

    /**
     * Parsed on first access and then cached. A null JSON gives a null model, and every property
     * below then wraps nulls. A string that fails to parse throws from the first reader.
     */
    private val resourceModel: ResourceModel? by lazy {
        // Passes the original resourceJson to the adapter, which is the same value as it here.
        resourceJson?.let {
            moshiBuild.adapter<ResourceModel>(ResourceModel::class.java)
                .fromJson(resourceJson)
        }.also { model ->
            AppScopes.MainScope.launch(Dispatchers.Default) {
                PreInstallAppCollector(model).collect()
            }
        }
    }

    /**
     * The parsed resource, or null when there is no JSON; a JSON that does not parse throws.
     */
    fun getResourceInfo(): ResourceModel? = resourceModel

    /**
     * Each getter builds a new wrapper on every access from the cached model, so callers never get
     * a shared instance; a null model yields wrappers around null data.
     */
    override val baseInfo: IBaseInfo
        get() = BaseInfoWrapper(resourceModel?.spaceCode, resourceModel?.baseInfo)

    override val iconInfo: IIconInfo
        get() = IconInfoWrapper(resourceModel?.iconInfo)

    /**
     * Gets the banner uid from baseInfo, not from bannerInfo, so both parts of the model feed this
     * wrapper.
     */
    override val bannerInfo: IBannerInfo
        get() = BannerInfoResource(
            resourceModel?.baseInfo?.bannerUid,
            resourceModel?.bannerInfo
        )

    override val appInfo: IAppInfo
        get() = AppInfoWrapper(resourceModel?.appInfo)

    /**
     * Re-serializes the parsed link info rather than slicing the raw JSON. It is an empty string
     * when the model or its linkInfo is null.
     */
    override val linkInfo: String
        get() = resourceModel?.linkInfo?.toJson() ?: ""

    override val cardInfo: ICardInfo
        get() = CardInfoAdapter(resourceModel?.cardInfo)

    override val monitorInfo: IMonitorInfo
        get() = MonitorInfoWrapper(resourceModel?.monitorInfo)

    /**
     * The recall list that every ability, permission and app-info lookup below iterates; the order
     * of its entries decides which entry wins.
     */
    override val recallList: IRecallList
        get() = RecallListWrapper(resourceModel?.recallInfo?.recallList)

    override val businessInfo: IBusinessInfo
        get() = BusinessInfoWrapper(resourceModel?.businessInfo)

    override val launchInfo: ILaunchInfo
        get() = LaunchInfoWrapper(resourceModel?.launchInfo)

    /**
     * Suspends until the remote exposure call answers or CoroutineTimeouts gives up. The value
     * comes from the response through HosResponseResumer, 512 when there is no resource JSON, or
     * 289 on timeout.
     */
    override suspend fun recordExposureEvent(exposureData: ExposureData): Int {
        AppLogger.i("OperationResource->recordExposureEvent start")
        AppLogger.d("recordExposureEvent->event:%s", exposureData)
        val value = try {
            CoroutineTimeouts.runWithTimeout {
                // Bridges the callback-based enqueue into the coroutine. The continuation is
                // resumed exactly once, either by the resumer or by the empty-resource branch.
                suspendCancellableCoroutine<Int> { continuation ->
                    val resource = toJsonString()
                    if (resource.isNotEmpty()) {
                        // The payload carries the exposure object and the raw JSON string, not the
                        // parsed model, so the receiver gets exactly the text this object was
                        // built from.
                        val newParams = HashMap<String, Any>().apply {
                            this["exposure"] = exposureData
                            this["resource"] = resource
                        }
                        AppLogger.d("recordExposureStartEvent->params:%s", newParams)
                        val request = HosRequest.Builder()
                            .setMethod("exeExposureTrack")
                            .setParams(newParams.toJson())
                            .build()
                        HosCallClient.getInstance().newCall(request)
                            .enqueue(HosResponseResumer(continuation))
                    } else {
                        // No request is sent for an empty resource. The coroutine still resumes
                        // right away, so the timeout never triggers in this case.
                        continuation.resume(512)
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // Only a timeout is mapped to a code; other exceptions from the call or the resumer
            // propagate to the caller.
            289
        }
        AppLogger.d("recordExposureEvent->result:%s", value)
        return value
    }

    /**
     * Fire-and-forget version of the exposure call: no result, no timeout, and the request is
     * enqueued without a callback.
     */
    override fun recordCustomExposureEvent(exposureData: ExposureData, customData: String?) {
        val resource = toJsonString()
        if (resource.isEmpty()) {
            AppLogger.e("OperationResource->recordCustomExposureEvent->OptionResource is empty")
            return
        }
        val newParams = HashMap<String, Any>().apply {
            this["exposure"] = exposureData
            this["resource"] = resource
            // The customData key is added only when a value is given, so a null argument leaves
            // the payload the same as recordExposureEvent's.
            customData?.let {
                this["customData"] = it
            }
        }
        AppLogger.i("OperationResource->recordCustomExposureEvent->params:%s", newParams)
        val request = HosRequest.Builder()
            .setMethod("exeExposureTrack")
            .setParams(newParams.toJson())
            .build()
        HosCallClient.getInstance().newCall(request).enqueue(null)
    }

    override fun recordSpecialEvent(params: Bundle?) {
        AppLogger.i("OperationResource->recordSpecialEvent start")
        // Read before the null check only to learn whether the caller supplied eventTime; a
        // present key keeps the caller's value untouched.
        val bundleEventTime = params?.get("eventTime")
        if (params != null) {
            // Copies the bundle into a map so the resource and the default timestamp can be added
            // without changing the caller's bundle through this map.
            val newParams = params.toHashMap()
            val resource = toJsonString()
            // Unlike the exposure calls, this runs even when the JSON is empty: an empty string is
            // sent as the resource.
            newParams["resource"] = resource
            if (bundleEventTime == null) {
                // Stamped with the call time in epoch milliseconds, for example 1700000000000,
                // when the bundle has no eventTime.
                newParams["eventTime"] = System.currentTimeMillis()
            }
            val paramsJson = newParams.toJson()
            AppLogger.d("OperationResource->recordSpecialEvent->params:%s", paramsJson)
            val request = HosRequest.Builder()
                .setMethod("exeSpecialEventTrack")
                .setParams(paramsJson)
                .build()
            HosCallClient.getInstance().newCall(request).enqueue(null)
        } else {
            AppLogger.e("OperationResource->recordSpecialEvent->bundle is empty")
        }
    }

    /**
     * Same flow as recordSpecialEvent; only the remote method name differs.
     */
    override fun recordClickEvent(params: Bundle?) {
        AppLogger.i("OperationResource->recordClickEvent start")
        val bundleEventTime = params?.get("eventTime")
        if (params != null) {
            val newParams = params.toHashMap()
            val resource = toJsonString()
            newParams["resource"] = resource
            if (bundleEventTime == null) {
                newParams["eventTime"] = System.currentTimeMillis()
            }
            val paramsJson = newParams.toJson()
            AppLogger.d("OperationResource->recordClickEvent->params:%s", paramsJson)
            val request = HosRequest.Builder()
                .setMethod("exeClickTrack")
                .setParams(paramsJson)
                .build()
            HosCallClient.getInstance().newCall(request).enqueue(null)
        } else {
            AppLogger.e("OperationResource->recordClickEvent->bundle is empty")
        }
    }

    /**
     * Returns a result code together with the index of the recall entry that decided it. Entries
     * that give 20027 (no package), 20026 (already installed) or 400003 overwrite the result and
     * move on to the next entry. Any other outcome returns at once. An empty list gives 10000 to
     * -1. For example, [type "0" installed, type "1" not installed] sets 20026 at index 0, then
     * returns isDownloadInstallSupported() to 1.
     */
    override val isNeedInterceptClickEvent: Pair<Int, Int>
        get() {
        // The raw JSON, not the parsed model, is what the asynchronous query in the last branch
        // receives.
        val params = resourceJson
        AppLogger.i("OperationResUtil->AppInstallAbility-> start")
        val packageRealPreInstallFacade = PreInstallAppRegistry.preInstallMap
        val packageFakePreInstallFacade = PreInstallAppRegistry.fakePreInstallList
        AppLogger.i("OperationResource->PreInstallAppHelper getFakePreApps: $packageFakePreInstallFacade")
        val realPreInstallList = PreInstallAppRegistry.realPreInstallList
        AppLogger.i("OperationResource->PreInstallAppHelper getRealPreApps: $realPreInstallList")
        val instance = HosGlobalCore.getInstance()
        val context = instance.getContext()
        // Stays 10000 only when the list is empty; otherwise it holds the last entry's code when
        // no entry returns early.
        var result = 10000
        // Tracks the last visited index, so a fall-through result is paired with the final entry.
        // It stays -1 for an empty list.
        var lastIndex = -1

        // Read once before the loop and shared by the type "0" and type "1" branches; type "2"
        // checks its own flag on each visit.
        val supportDownOrRecallApp =
            OperationResUtil.isDownOrRecallAbilitySupported("support_down_or_recall_app")

        // The labeled return@forEachIndexed only skips to the next entry, while the plain returns
        // leave the getter at once with that pair.
        recallList.recallList.forEachIndexed { index, recallInfo ->
            lastIndex = index
            if (recallInfo.recallType == "0") {
                if (!supportDownOrRecallApp) {
                    result = 400005
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL result:$result, idx:$index")
                    // A missing capability stops the whole scan at the first type "0" or "1"
                    // entry, even if later entries could succeed.
                    return 400005 to index
                }
                val recallAppPkgName = recallInfo.appInfoForPreload?.appPackName
                if (recallAppPkgName.isNullOrEmpty()) {
                    result = 20027
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL result:$result, idx:$index")
                    return@forEachIndexed
                }
                // A null minimum version is passed, so only the package name decides this check
                // here.
                if (AppInstallChecker.isAppInstalledWithMinVersion(context, recallAppPkgName, null)) {
                    result = 20026
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL result:$result, idx:$index")
                    return@forEachIndexed
                } else {
                    // An uninstalled package in the real pre-install list succeeds at once, before
                    // the fake list or the scan-install list is consulted.
                    if (realPreInstallList.contains(recallAppPkgName)) {
                        result = 200
                        AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL isRealPreApps result:$result, idx:$index")
                        return result to index
                    }
                    // A package in the fake list never reaches the scan-install check, so it gives
                    // 400003 even if it is also in that list.
                    if (packageFakePreInstallFacade.contains(recallAppPkgName)) {
                        AppLogger.i(
                            "OperationResUtil->AppInstallAbility->TYPE_RECALL isFakePreApps result:400003, idx:$index"
                        )
                        result = 400003
                        return@forEachIndexed
                    }
                    // The last chance for a recall entry: found in the scan-install list gives
                    // 200, otherwise 400003 and the scan continues.
                    if (AppInstallChecker.isInScanInstallList(context, recallAppPkgName)) {
                        AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL result:200, idx:$index")
                        return 200 to index
                    } else {
                        AppLogger.i(
                            "OperationResUtil->AppInstallAbility->TYPE_RECALL result:400003, idx:$index"
                        )
                        result = 400003
                        return@forEachIndexed
                    }
                }
            } else if (recallInfo.recallType == "1") {
                if (!supportDownOrRecallApp) {
                    result = 400005
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_DOWNLOAD result:$result, idx:$index")
                    return 400005 to index
                }
                val downloadAppPkgName = recallInfo.appInfoForUpdater?.appPackName
                if (downloadAppPkgName.isNullOrEmpty()) {
                    result = 20027
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_DOWNLOAD result:$result, idx:$index")
                    return@forEachIndexed
                }
                if (AppInstallChecker.isAppInstalledWithMinVersion(context, downloadAppPkgName, null)) {
                    result = 20026
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_DOWNLOAD result:$result, idx:$index")
                    return@forEachIndexed
                } else {
                    // For an uninstalled download target the code from OperationResUtil is
                    // returned as is, whatever its value.
                    result = OperationResUtil.isDownloadInstallSupported()
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_DOWNLOAD result:$result, idx:$index")
                    return result to index
                }
            } else if (recallInfo.recallType == "2") {
                // The type "2" path has its own capability flag, separate from the one shared by
                // types "0" and "1".
                if (!OperationResUtil.isDownOrRecallAbilitySupported("support_honor_app_market_download_app")) {
                    result = 400005
                    AppLogger.i("OperationResUtil->AppInstallAbility->DOWNLOAD_APP_MARKET result:$result, idx:$index")
                    return 400005 to index
                }
                val downloadAppPkgName = recallInfo.appInfoForAGSdk?.appPackName
                if (downloadAppPkgName.isNullOrEmpty()) {
                    result = 20027
                    AppLogger.i("OperationResUtil->AppInstallAbility->DOWNLOAD_APP_MARKET result:$result, idx:$index")
                    return@forEachIndexed
                }
                if (AppInstallChecker.isAppInstalledWithMinVersion(context, downloadAppPkgName, null)) {
                    result = 20026
                    AppLogger.i("OperationResUtil->AppInstallAbility->DOWNLOAD_APP_MARKET result:$result, idx:$index")
                    return@forEachIndexed
                } else {
                    result = 200
                    val hosInstance = HosGlobalCore.getInstance()
                    val hosContext = hosInstance.getContext()
                    // The market package is looked up with the shared context; when it is not
                    // installed, 200 becomes 400009 and that is returned.
                    if (!AppInstallChecker.isAppInstalledWithMinVersion(hosContext, "com.hihonor.appmarket", null)) {
                        result = 400009
                    }
                    AppLogger.i("OperationResUtil->AppInstallAbility->DOWNLOAD_APP_MARKET result:$result, idx:$index")
                    return result to index
                }
            } else {
                // Any other recallType, including "3", hands the whole JSON to an asynchronous
                // query and blocks the calling thread for up to 200 ms waiting for it.
                val countDownLatch = CountDownLatch(1)
                val currentTime = System.currentTimeMillis()
                val isDownloadInstallList = Ref.IntRef()
                // The default result if the query throws or has not finished when the wait ends.
                isDownloadInstallList.element = 10000
                AppScopes.MainScope.launch(Dispatchers.Default) {
                    try {
                        isDownloadInstallList.element =
                            OperationResUtil.queryDownloadInstallAbility(params, currentTime)
                    } finally {
                        // Counting down in finally releases the waiting thread even when the query
                        // throws, so the wait ends early instead of running out the full 200 ms.
                        countDownLatch.countDown()
                    }
                }
                // Wait briefly for the asynchronous query; on timeout the default result is used
                try {
                    // The await result is ignored: a timed-out wait and a completed one are both
                    // followed by reading whatever value the holder has at that moment.
                    countDownLatch.await(200, TimeUnit.MILLISECONDS)
                } catch (e: Exception) {
                    AppLogger.e("OperationResUtil->isNeedInterceptClickEvent-> exception")
                }
                val element = isDownloadInstallList.element
                AppLogger.i("OperationResUtil->AppInstallAbility->else, params length: ${params?.length}," +
                        " retResult:$element, type:${recallInfo.recallType}, idx:$index")
                // Returns on the first entry of an unknown type, so later entries are never
                // examined.
                return element to index
            }
        }
        AppLogger.i("OperationResUtil->AppInstallAbility-> result:$result")
        return result to lastIndex
    }

    /**
     * Follows the same per-entry rules and order as isNeedInterceptClickEvent but returns only the
     * code, not the index. An empty list gives 10000; if every entry only sets a code and moves
     * on, the last entry's code is returned.
     */
    override fun checkAppDownOrRecallAbility(): Int {
        val params = resourceJson
        AppLogger.i("OperationResUtil->AppInstallAbility-> start")
        val packageRealPreInstallFacade = PreInstallAppRegistry.preInstallMap
        val packageFakePreInstallFacade = PreInstallAppRegistry.fakePreInstallList
        AppLogger.i("OperationResource->PreInstallAppHelper getFakePreApps: $packageFakePreInstallFacade")
        val realPreInstallList = PreInstallAppRegistry.realPreInstallList
        AppLogger.i("OperationResource->PreInstallAppHelper getRealPreApps: $realPreInstallList")
        val context = HosGlobalCore.getInstance().getContext()
        val supportDownOrRecallApp =
            OperationResUtil.isDownOrRecallAbilitySupported("support_down_or_recall_app")
        var result = 10000

        // The plain returns inside this lambda leave checkAppDownOrRecallAbility itself, because
        // forEach is inline; return@forEach moves to the next entry.
        recallList.recallList.forEach { recallInfo ->
            if (recallInfo.recallType == "0") {
                if (!supportDownOrRecallApp) {
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL result:400005")
                    return 400005
                }
                val recallAppPkgName = recallInfo.appInfoForPreload?.appPackName
                if (recallAppPkgName.isNullOrEmpty()) {
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL result:20027")
                    result = 20027
                    return@forEach
                }
                if (AppInstallChecker.isAppInstalledWithMinVersion(context, recallAppPkgName, null)) {
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL result:20026")
                    result = 20026
                    return@forEach
                }
                // The real list is checked before the fake list, so a package in both returns 200.
                if (realPreInstallList.contains(recallAppPkgName)) {
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL isRealPreApps result:200")
                    return 200
                }
                // Both the fake-list branch and a failed scan-install lookup end at 400003 below,
                // so the two differ only in what they log.
                if (packageFakePreInstallFacade.contains(recallAppPkgName)) {
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL isFakePreApps result:400003")
                } else {
                    if (AppInstallChecker.isInScanInstallList(context, recallAppPkgName)) {
                        AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL result:200")
                        return 200
                    }
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_RECALL result:400003")
                }
                // Reached for any uninstalled recall package that was neither in the real list nor
                // in the scan-install list.
                result = 400003
                return@forEach
            } else if (recallInfo.recallType == "1") {
                if (!supportDownOrRecallApp) {
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_DOWNLOAD result:400005")
                    return 400005
                }
                val downloadAppPkgName = recallInfo.appInfoForUpdater?.appPackName
                if (downloadAppPkgName.isNullOrEmpty()) {
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_DOWNLOAD result:20027")
                    result = 20027
                    return@forEach
                }
                if (AppInstallChecker.isAppInstalledWithMinVersion(context, downloadAppPkgName, null)) {
                    AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_DOWNLOAD result:20026")
                    result = 20026
                    return@forEach
                }
                // The first uninstalled type "1" target ends the scan with OperationResUtil's
                // code.
                result = OperationResUtil.isDownloadInstallSupported()
                AppLogger.i("OperationResUtil->AppInstallAbility->TYPE_DOWNLOAD result:$result")
                return result
            } else if (recallInfo.recallType == "2") {
                if (!OperationResUtil.isDownOrRecallAbilitySupported("support_honor_app_market_download_app")) {
                    AppLogger.i("OperationResUtil->AppInstallAbility->DOWNLOAD_APP_MARKET result:400005")
                    return 400005
                }
                val downloadAppPkgName = recallInfo.appInfoForAGSdk?.appPackName
                if (downloadAppPkgName.isNullOrEmpty()) {
                    AppLogger.i("OperationResUtil->AppInstallAbility->DOWNLOAD_APP_MARKET result:20027")
                    result = 20027
                    return@forEach
                }
                if (AppInstallChecker.isAppInstalledWithMinVersion(context, downloadAppPkgName, null)) {
                    AppLogger.i("OperationResUtil->AppInstallAbility->DOWNLOAD_APP_MARKET result:20026")
                    result = 20026
                    return@forEach
                }
                // 200 when the market package is installed, 400009 when it is not; either way the
                // scan stops at this entry.
                result = if (!AppInstallChecker.isAppInstalledWithMinVersion(
                        HosGlobalCore.getInstance().getContext(), "com.hihonor.appmarket", null
                    )
                ) {
                    400009
                } else {
                    200
                }
                AppLogger.i("OperationResUtil->AppInstallAbility->DOWNLOAD_APP_MARKET result:$result")
                return result
            } else {
                // Same bounded 200 ms wait as in isNeedInterceptClickEvent; without it, result
                // would keep its default of 10000.
                val countDownLatch = CountDownLatch(1)
                val currentTime = System.currentTimeMillis()
                val isDownloadInstallList = Ref.IntRef()
                isDownloadInstallList.element = 10000
                AppScopes.MainScope.launch(Dispatchers.Default) {
                    try {
                        isDownloadInstallList.element =
                            OperationResUtil.queryDownloadInstallAbility(params, currentTime)
                    } finally {
                        countDownLatch.countDown()
                    }
                }
                // Wait briefly for the asynchronous query; on timeout the default result is used
                try {
                    countDownLatch.await(200, TimeUnit.MILLISECONDS)
                } catch (e: Exception) {
                    AppLogger.e("OperationResUtil->isNeedInterceptClickEvent-> exception")
                }
                // Overwrites any code set by earlier entries, because an unknown type always ends
                // the scan here.
                result = isDownloadInstallList.element
                AppLogger.i("OperationResUtil->AppInstallAbility->else, params length: ${params?.length}," +
                        " retResult:$result, type:${recallInfo.recallType}")
                return result
            }
        }
        AppLogger.i("OperationResUtil->AppInstallAbility-> result:$result")
        return result
    }

    /**
     * True only for promoteTarget 1 or 2; a null model, null businessInfo or any other value gives
     * false.
     */
    override val isDownloadRecommend: Boolean
        get() {
        val promoteTarget = resourceModel?.businessInfo?.promoteTarget
        AppLogger.d("isDownloadRecommend->promoteTarget:%s", promoteTarget)
        return (
                (promoteTarget != null && promoteTarget == 1) ||
                        (promoteTarget != null && promoteTarget == 2)
                )
    }

    /**
     * Uses the same package priority as recallListAppPkgName: preload (type "0") first, then
     * updater (type "1"), then AG SDK (type "2"). A null package name is passed to the checker
     * when none of these entries exists.
     */
    override val isDownloadAppInstalled: Boolean
        get() {
        val recallInfoItem = recallAppInfo
        val downloadInfoItem = downloadAppInfo
        val agSdkInfoItem = aGSdkAppInfo
        val context = HosGlobalCore.getInstance().getContext()
        return AppInstallChecker.isAppInstalledWithMinVersion(
            context, when (true) {
                (recallInfoItem != null) -> recallInfoItem.appPackName
                (downloadInfoItem != null) -> downloadInfoItem.appPackName
                else -> agSdkInfoItem?.appPackName
            }, null
        )
    }

    /**
     * Sends the entire raw JSON as the request parameters. WeChatServiceCallback relays the
     * outcome to the caller's callback, which may be null.
     */
    override fun openWeChatService(callback: IDownOrRecallCallback?) {
        val paramsJson = resourceJson
        AppLogger.i("OperationResUtil->openWeChatService start")
        val request = HosRequest.Builder()
            .setMethod("exeSfWeChatService")
            .setParams(paramsJson)
            .build()
        HosCallClient.getInstance().newCall(request).enqueue(WeChatServiceCallback(callback))
    }

    override fun destroy() {
        AppLogger.i("OperationResource->destroy")
    }

    override fun dislike(reason: DislikeReason) {
        // not supported temporarily
        AppLogger.d("OperationResource->dislike->not supported temporarily")
    }

    /**
     * Always false, whatever the bundle holds.
     */
    override fun isSupportClick(interactiveType: Bundle): Boolean {
        // not supported temporarily
        return false
    }

    override fun triggerClick(interactiveType: Bundle) {
        // not supported temporarily
        AppLogger.d("OperationResource->triggerClick->not supported temporarily")
    }

    /**
     * Blocks on isNeedInterceptClickEvent, including its possible 200 ms wait, to choose the
     * entry. An index of -1 or a non-recall entry leads to -2 unless the chosen entry is type "0"
     * or "1".
     */
    override fun openAppPermission(callback: IDownOrRecallCallback?) {
        AppLogger.i("OperationResource->openAppPermission start")
        val idx = isNeedInterceptClickEvent.second
        val item = recallList.recallList.getOrNull(idx)
        if (item?.recallType == "0") {
            // A recall entry (type "0") has no permissions to show, so it is rejected with -3.
            callback?.onResult(-3, "IS_NOT_DOWN_APP", null)
            return
        }
        if (item?.recallType == "1") {
            val permissionsUrl = item.appInfoForUpdater?.permissionsUrl
            // Only an https URL is opened directly; any other non-empty URL falls through to the
            // permissions list below.
            if (!permissionsUrl.isNullOrEmpty() && permissionsUrl.startsWith("https://")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(permissionsUrl))
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context comes from
                    // HosGlobalCore and may not be an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // If the context is null nothing is started, yet the callback below still
                    // reports 200.
                    HosGlobalCore.getInstance().getContext()?.startActivity(intent)
                    callback?.onResult(200, "IS_OK", null)
                } catch (e: Exception) {
                    AppLogger.d("openAppPermission->Url loading failed: $e")
                    callback?.onResult(-6, "IS_OPEN_APP_PERMISSION_FAILED", null)
                }
                return
            }
            val permissions = item.appInfoForUpdater?.permissions
            if (permissions.isNullOrEmpty()) {
                AppLogger.i("CAP-> openAppPermission permissions is null")
                callback?.onResult(-4, "IS_PERMISSION_NULL", null)
            } else {
                // The permission strings are joined into one parameter with the "**_**" separator;
                // for example ["a", "b"] becomes "a**_**b".
                val payload = permissions.joinToString("**_**")
                val request = HosRequest.Builder()
                    .setMethod("exeSfOpenAppPermission")
                    .setParams(payload)
                    .build()
                HosCallClient.getInstance().newCall(request).enqueue(AppPermissionCallback(callback))
            }
            return
        }
        callback?.onResult(-2, "IS_DOWN_APP_NULL", null)
    }

    /**
     * Uses the same entry choice and the same codes as openAppPermission, but returns the code
     * instead of opening anything: -3 for recall, 200 for an https URL, -4 for no permissions, -2
     * for no usable entry.
     */
    override fun checkAppPermission(): Int {
        AppLogger.i("OperationResource->checkAppPermission start")
        val idx = isNeedInterceptClickEvent.second
        val item = recallList.recallList.getOrNull(idx)
        if (item?.recallType == "0") {
            AppLogger.i("CAP-> checkAppPermission TYPE_RECALL")
            return -3
        }
        if (item?.recallType == "1") {
            val permissionsUrl = item.appInfoForUpdater?.permissionsUrl
            if (!permissionsUrl.isNullOrEmpty() && permissionsUrl.startsWith("https://")) {
                return 200
            }
            val permissions = item.appInfoForUpdater?.permissions
            return if (permissions.isNullOrEmpty()) {
                AppLogger.i("CAP-> checkAppPermission permissions is null")
                -4
            } else {
                val payload = permissions.joinToString("**_**")
                val countDownLatch = CountDownLatch(1)
                val currentTime = System.currentTimeMillis()
                val countDownResult = Ref.IntRef()
                // Returned when the query has not written a result within the wait, or when it
                // throws.
                countDownResult.element = -1
                AppScopes.MainScope.launch(Dispatchers.Default) {
                    try {
                        countDownResult.element = OperationResUtil.queryAppPermission(payload, currentTime)
                    } finally {
                        countDownLatch.countDown()
                    }
                }
                // Wait briefly for the asynchronous check; on timeout -1 is returned
                countDownLatch.await(200, TimeUnit.MILLISECONDS)
                // Read without checking whether the latch reached zero, so a late query result is
                // lost and -1 is returned.
                countDownResult.element
            }
        } else {
            return -2
        }
    }

    /**
     * Both overloads pass the raw JSON to OperationResUtil; the one without extra params passes
     * null for them.
     */
    override fun installAppDirectly(callback: IDownOrRecallCallback?) {
        OperationResUtil.installAppDirect(callback, resourceJson, null)
    }

    override fun installAppDirectly(callback: IDownOrRecallCallback?, params: String?) {
        OperationResUtil.installAppDirect(callback, resourceJson, params)
    }

    override fun openAppDownOrRecallPage(callback: IDownOrRecallCallback?) {
        OperationResUtil.openAppDownOrRecallPage(callback, resourceJson, null)
    }

    override fun openAppDownOrRecallPage(callback: IDownOrRecallCallback?, params: String?) {
        OperationResUtil.openAppDownOrRecallPage(callback, resourceJson, params)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the raw JSON is written. The parsed model is rebuilt lazily on the receiving side, and
     * that first access starts the pre-install collection again.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(resourceJson)
    }

    /**
     * Returns 400005 when the host package's meta-data lacks the support_wechat_pull_ability flag
     * or sets it false; if the flag is true, 200 when the fixed target package is installed and
     * 1003 when it is not.
     */
    override fun checkWeChatPullAbility(): Int {
        val context = HosGlobalCore.getInstance().getContext()
        // The name count holds a Boolean: whether the host app's manifest meta-data allows this
        // ability.
        val count = if (context == null) {
            AppLogger.d("OperationResUtil->getWCPAbility->context is null")
            false
        } else {
            // Reads the second element of the pair returned by actionAndPackageNamePair; a blank
            // value skips the meta-data lookup and gives false.
            val packageName: String = HosBaseSdkUtil.actionAndPackageNamePair(context).second
            if (packageName.isNotBlank()) {
                val metaData = context.packageManager
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
                // A missing metaData bundle or missing key is read as false.
                val supported = metaData?.getBoolean("support_wechat_pull_ability", false) ?: false
                AppLogger.d("OperationResUtil->getWCPAbility->result:$supported")
                supported
            } else {
                AppLogger.d("OperationResUtil->getWeChatPullAbility->packageName is null")
                false
            }
        }
        val result = if (count) {
            val isInstall = AppInstallChecker.isAppInstalledWithMinVersion(
                HosGlobalCore.getInstance().getContext(),
                "com.tencent.mm",
                null
            )
            if (isInstall) {
                200
            } else {
                1003
            }
        } else {
            400005
        }
        AppLogger.i("OperationResUtil-> checkWCPAbility-> result:$result")
        return result
    }

    /**
     * Each of these getters returns the first entry of its recall type in list order, or null;
     * later entries of the same type are ignored.
     */
    override val downloadAppInfo: OperationResource.IDownloadAppInfo?
        get() = recallList.recallList.find {
            it.recallType == "1"
        }?.appInfoForUpdater

    override val recallAppInfo: OperationResource.IRecallAppInfo?
        get() = recallList.recallList.find {
            it.recallType == "0"
        }?.appInfoForPreload

    override val aGSdkAppInfo: OperationResource.IAGSdkAppInfo?
        get() = recallList.recallList.find {
            it.recallType == "2"
        }?.appInfoForAGSdk

    /**
     * Type "3" is read only here; the ability checks send that type to their asynchronous branch.
     */
    override val linkInfoForAGInfo: OperationResource.ILinkInfoForAGInfo?
        get() = recallList.recallList.find {
            it.recallType == "3"
        }?.linkInfoForAG

    /**
     * Returns the preload package if a type "0" entry exists, else the updater package, else the
     * AG SDK package or null; the first existing entry wins even when its package name is null.
     */
    override fun recallListAppPkgName(): String? {
        val recallInfoItem = recallAppInfo
        val downloadInfoItem = downloadAppInfo
        val agSdkInfoItem = aGSdkAppInfo
        return when (true) {
            (recallInfoItem != null) -> recallInfoItem.appPackName
            (downloadInfoItem != null) -> downloadInfoItem.appPackName
            else -> agSdkInfoItem?.appPackName
        }
    }

    /**
     * Walks the list in order. A type "0" entry counts only when its package maps to true in
     * preInstallMap. The first type "1" entry always ends the walk, even if its URL is null. Null
     * means no entry qualified.
     */
    override val installAppH5: String?
        get() {
        val realPreInstall = PreInstallAppRegistry.preInstallMap
        recallList.recallList.forEach {
            if (it.recallType == "0") {
                val appRecallName = it.appInfoForPreload?.appPackName
                // The containsKey test and the == true test together skip entries that are missing
                // from the map or mapped to false.
                if (realPreInstall.containsKey(appRecallName) && realPreInstall[appRecallName] == true) {
                    return it.appInfoForPreload?.landingPageUrl
                }
            } else if (it.recallType == "1") {
                return it.appInfoForUpdater?.landingPageUrl
            }
        }
        return null
    }

    /**
     * Returns the original text, not a re-serialized model. The exposure methods treat the empty
     * result as having no resource.
     */
    override fun toJsonString(): String {
        return resourceJson ?: ""
    }

    override fun toString(): String {
        return super.toString()
    }

    /**
     * Rebuilds the object from the single string written by writeToParcel, so the constructor's
     * lazy parsing applies to the copy as well.
     */
    class ParcelCreator : Parcelable.Creator<OperationResourceImpl> {
        override fun createFromParcel(source: Parcel): OperationResourceImpl {
            return OperationResourceImpl(source.readString())
        }

        override fun newArray(size: Int): Array<OperationResourceImpl?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
