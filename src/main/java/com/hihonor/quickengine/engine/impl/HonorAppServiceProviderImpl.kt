/*
 * Acts as the provider for one quick app: it keeps that app's launch data, records launches into
 * HosGlobal's recent-service store, builds the recent-service list, and checks or opens pages of
 * the service center package. reportEvent has to run first. It stores the package, icon URL, name,
 * boot URI and service id, and sets brandNew from the "brand_new" preference. isEnabled later
 * writes the launch record from those fields. isAvailable uses up brandNew once and marks the
 * preference. getPageGroup drops entries that match serviceId. The navigation methods hand off to
 * ServiceCenterNavigator entries, which check intent resolution or launch through
 * ServiceCenterIntentNavigator.
 */
package com.hihonor.quickengine.engine.impl

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.hihonor.hos.api.global.HosGlobal
import com.hihonor.hos.api.operation.model.LinkInfoModel
import com.hihonor.quickengine.SpContentHelper
import com.hihonor.quickengine.common.navigation.ServiceCenterNavigation
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.SdkRecentServicesQueryResult
import com.hihonor.quickengine.PreInstallApkResolver
import com.hihonor.quickengine.Utils
import com.hihonor.quickengine.DrawableUtils
import com.hihonor.quickengine.ServiceCenterNavigationManager
import com.hihonor.quickengine.HosIconServiceNavigator
import com.hihonor.quickengine.LogHelper
import com.hihonor.quickengine.NavigateResult
import com.hihonor.quickengine.PreApkInstaller
import com.hihonor.quickengine.HosSdkManager
import com.hihonor.quickengine.ResultProvider
import com.hihonor.quickengine.SnapshotFlagHelper
import com.hihonor.quickengine.ContextProvider
import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.LocalQuickAppNavigator

import java.lang.reflect.Method

import org.brivirel.runtime.HonorAppServiceProvider
import org.brivirel.third.sdk.hos.model.LocalQuickAppService
import org.brivirel.third.sdk.hos.model.SdkRecentService

/**
 * All six fields are mutable state shared by every method. They stay null and false until
 * reportEvent or notifyUpdate assigns them, and each later call reads whatever values were stored
 * last.
 */
class HonorAppServiceProviderImpl() : HonorAppServiceProvider {

    /**
     * Read only by getPackage and by log output; no other logic depends on it.
     */
    @JvmField
    var packageName: String? = null
    @JvmField
    var iconUrl: String? = null
    @JvmField
    var appName: String? = null
    /**
     * Sent as bootUrl inside the extraJs record that recordQuickAppLaunch inserts.
     */
    @JvmField
    var bootUri: String? = null
    /**
     * Also used to filter getPageGroup's result. notifyUpdate can replace it without the other
     * fields changing.
     */
    @JvmField
    var serviceId: String? = null
    /**
     * Set by reportEvent, reported by isReady, and cleared by the first isAvailable call.
     */
    @JvmField
    var brandNew: Boolean = false

    /**
     * Returns true at most once per reportEvent. For example, reportEvent finds the preference
     * still at "brand_new_default" and sets brandNew. The first isAvailable call then re-checks
     * the preference, writes "brand_new_marked" and returns true. Every later call returns false,
     * because brandNew is already false.
     */
    override fun isAvailable(context: Context): Boolean {
        if (brandNew) {
            // The flag is cleared before the preference check, so a false check also uses up the
            // flag.
            brandNew = false
            // The preference is read again here rather than trusting brandNew alone, so a value
            // stored after reportEvent ran is taken into account.
            if (checkBrandNewSp(context)) {
                Logger3.info("HonorAppServiceProvider", "markMenuClickToShow() | access by: $packageName")
                Logger3.info("HonorAppServiceProvider", "markBrandNewSp()")
                val contentResolver = context.contentResolver
                // One string preference row, keyed by name with type and value. The value differs
                // from "brand_new_default", so it no longer matches the default that
                // checkBrandNewSp compares against.
                val values = ContentValues()
                values.put("name", "brand_new")
                values.put("type", "string")
                values.put("value", "brand_new_marked")
                contentResolver.insert(
                    Uri.parse("content://com.hihonor.quickengine.common.utils.SPContentProvider"),
                    values
                )
                // True is returned whatever the insert call returned.
                return true
            }
        }
        return false
    }

    /**
     * The fields are copied into locals because mutable properties cannot be smart-cast to
     * non-null String. That cast is needed to pass them to recordQuickAppLaunch.
     */
    override fun isEnabled(): Boolean {
        val serviceId = this.serviceId
        val appName = this.appName
        val iconUrl = this.iconUrl
        val bootUri = this.bootUri
        return if (!serviceId.isNullOrEmpty() && !appName.isNullOrEmpty()
            && !iconUrl.isNullOrEmpty() && !bootUri.isNullOrEmpty()
        ) {
            // The result is response.isSuccess from HosGlobal.insertRecentService. It is false if
            // that call throws.
            recordQuickAppLaunch(
                serviceId, appName,
                iconUrl,
                bootUri
            )
        } else {
            // Any null or empty field skips the insert entirely.
            false
        }
    }

    /**
     * Works in two stages. First the raw HosGlobal query becomes HosSdkManager.RecentServices,
     * with one navigator per entry. Then those entries become RecentServiceItem objects, leaving
     * out the current service.
     */
    override fun getPageGroup(): RecentServicesResult {
        Logger3.info("HosSdkManager", "getRecentServices(13)")
        Logger3.debug("HosSdkManager", "getSdkRecentService(13)")
        val bundle = Bundle()
        bundle.putString("resourceType", "icon_service")
        bundle.putInt("count", 13)
        val response = HosGlobal.queryRecentServices(bundle)
        // On success, response.data is parsed as a JSON list of SdkRecentService. If the parser
        // yields null, isSupport stays true but the list below is null.
        val queryResult = if (response.isSuccess) {
            Logger3.debug("HosSdkManager", "getSdkRecentService() ->Json: " + response.data)
            SdkRecentServicesQueryResult(true, JsonParser2.fromJsonList(SdkRecentService::class.java, response.data))
        } else {
            // Response code 273 marks the query as not supported
            val isSupport = response.code != 273
            Logger3.debug("HosSdkManager", "getSdkRecentService() ->Empty | isSupport: $isSupport")
            SdkRecentServicesQueryResult(isSupport, null)
        }

        val sdkServices = queryResult.services
        // A null service list skips all per-entry work and leads to the early return below, with
        // the support flag kept.
        val recentServices = if (sdkServices == null) {
            HosSdkManager.RecentServices(queryResult.isSupport, null)
        } else {
            val services = ArrayList<HosSdkManager.RecentService>()
            for ((index, service) in sdkServices.withIndex()) {
                // A missing id or uid becomes "" so every RecentService gets non-null identifiers.
                val sdkServiceId = service.serviceId ?: ""
                val serviceUid = service.serviceUid ?: ""
                // The icon URL starts as "" and keeps that value when a resource has no iconInfo.
                // serviceName is a val that each branch below assigns exactly once.
                var serviceIconUrl: String? = ""
                val serviceName: String?
                val provider: ContextProvider
                val resource = service.resource
                // A non-empty resource takes priority over extraJs. For example, an entry with
                // both fields gets a HosIconServiceNavigator, and extraJs is ignored.
                if (!resource.isNullOrEmpty()) {
                    Logger3.debug(
                        "HosSdkManager",
                        StringBuilder("getRecentServices() -> service[").append(index).append("].resource: \n").append(resource)
                            .toString()
                    )
                    // If createOperationResource returns null, the name becomes "", the icon stays
                    // "", and the navigator gets a null link model.
                    val operationResource = HosGlobal.createOperationResource(resource)
                    val iconInfo = operationResource?.iconInfo
                    if (iconInfo != null) {
                        serviceName = iconInfo.serviceName
                        serviceIconUrl = iconInfo.iconUrl
                    } else {
                        serviceName = ""
                    }
                    val linkInfo = operationResource?.linkInfo
                    val model: LinkInfoModel? = if (linkInfo != null) {
                        // linkInfo is itself JSON text, parsed into LinkInfoModel for the
                        // navigator.
                        JsonParser2.fromJson(LinkInfoModel::class.java, linkInfo)
                    } else {
                        null
                    }
                    provider = HosIconServiceNavigator(sdkServiceId, serviceUid, model)
                } else {
                    val extraJs = service.extraJs
                    if (!extraJs.isNullOrEmpty()) {
                        Logger3.debug(
                            "HosSdkManager",
                            StringBuilder("getRecentServices() -> service[").append(index).append("].extraJs: \n").append(extraJs)
                                .toString()
                        )
                        // The same LocalQuickAppService type that recordQuickAppLaunch serialises
                        // into extraJs is parsed back here.
                        val localService = JsonParser2.fromJson(LocalQuickAppService::class.java, extraJs)
                        if (localService != null) {
                            serviceName = localService.appName
                            serviceIconUrl = localService.iconUrl
                        } else {
                            serviceName = ""
                        }
                        // The parsed object is passed on even when it is null.
                        provider = LocalQuickAppNavigator(localService)
                    } else {
                        Logger3.debug("HosSdkManager", "getRecentServices() -> service[$index] empty data!")
                        // An entry with neither resource nor extraJs still gets a ResultProvider,
                        // so every entry carries a non-null provider.
                        provider = ResultProvider()
                        serviceName = ""
                        serviceIconUrl = ""
                    }
                }
                services.add(HosSdkManager.RecentService(sdkServiceId, serviceUid, serviceName, serviceIconUrl, provider))
            }
            // Support is reported as true whenever a list was parsed, even an empty one.
            HosSdkManager.RecentServices(true, services)
        }

        val recentServiceList = recentServices.services
            ?: return RecentServicesResult(recentServices.isSupport, null)

        val list = ArrayList<RecentServiceItem>(recentServiceList.size)
        for (s in recentServiceList) {
            // Entries for which matchesServiceId(serviceId) holds are skipped. serviceId is the
            // value last set by reportEvent or notifyUpdate, and may be null.
            if (s.matchesServiceId(serviceId)) {
                continue
            }
            val item = RecentServiceItem()
            // The item id is the entry's serviceUid, not its serviceId.
            item.id = s.serviceUid
            item.name = s.serviceName
            item.iconUrl = s.iconUrl
            item.service = s.toProvider()

            list.add(item)
        }
        // Reached only with a parsed list, so support is true even if filtering left the list
        // empty.
        return RecentServicesResult(true, list)
    }

    /**
     * True only if the service center package resolves the HOME navigation URI.
     */
    override fun isSupported(context: Context): Boolean {
        return checkNavigationAvailable(context, ServiceCenterNavigator.HOME)
    }

    /**
     * A null pkg, or an exception from PreApkInstaller, gives false.
     */
    override fun isInstalled(pkg: String?): Boolean {
        Logger3.info("HonorPreApkManager", "callbackPreInstall($pkg)")
        if (pkg != null) {
            try {
                return PreApkInstaller.callbackPreInstall(pkg)
            } catch (e: Exception) {
                LogHelper.logException(e, StringBuilder("callbackPreInstall() Exception: + "), "HonorPreApkManager")
            }
        }
        return false
    }

    /**
     * Opens the add-card page and returns whether navigation succeeded.
     */
    override fun isDebuggable(context: Context): Boolean {
        return launchNavigation(context, ServiceCenterNavigator.ADD_CARD)
    }

    /**
     * Opens the recent-service page and returns whether navigation succeeded.
     */
    override fun isUpdateRequired(context: Context): Boolean {
        return launchNavigation(context, ServiceCenterNavigator.RECENT_SERVICE)
    }

    override fun getPackage(): String? {
        return packageName
    }

    override fun getServiceId(): String? {
        return serviceId
    }

    /**
     * pkg is used as an archive file path for getPackageArchiveInfo. The result comes only from
     * getOptimizationIcon. If that class or method is missing, throws, or returns something other
     * than a Bitmap, null is returned even when the icon loaded.
     */
    override fun getIcon(context: Context, pkg: String?): Bitmap? {
        var bitmap: Bitmap? = null
        if (pkg != null) {
            val res = context.resources
            var drawableToBitmap: Bitmap? = null
            try {
                val packageInfo = context.packageManager?.let {
                    context.packageManager?.getPackageArchiveInfo(
                        pkg,
                        0
                    )
                }
                val icon = packageInfo?.applicationInfo?.loadIcon(context.packageManager)
                // If loading fails, drawableToBitmap stays null and is still passed to
                // getOptimizationIcon below.
                drawableToBitmap = icon?.let { DrawableUtils.toBitmap(it) }
            } catch (e: Exception) {
                Logger3.debug("RecallUtils", "drawableToBitmap fail: $e")
            }
            // Let the vendor ResourcesEx API optimize the icon when it is available
            try {
                // The class is looked up by reflection. A device without it ends in
                // ClassNotFoundException and returns null.
                val resourcesCls = Class.forName("com.hihonor.android.content.res.ResourcesEx")
                val method: Method? = resourcesCls.getMethod(
                    "getOptimizationIcon",
                    Resources::class.java,
                    Bitmap::class.java
                )
                val objRes = method?.invoke(resourcesCls, res, drawableToBitmap)
                bitmap = objRes as? Bitmap
                Logger3.info("RecallUtils", "bitmap: $bitmap")
            } catch (e: ClassNotFoundException) {
                Logger3.error("RecallUtils", "getOptimizationIcon, e: ${e.message ?: ""}")
            } catch (e: Throwable) {
                Logger3.error("RecallUtils", "getOptimizationIcon, e: ${e.message ?: ""}")
            }
        }
        return bitmap
    }

    /**
     * Returns the pre-install APK path whose package is the service center package, or "" when
     * none matches.
     */
    override fun getLaunchUrl(context: Context): String {
        val launchUrl = getPreInstallPathByPackage(
            context,
            "com.hihonor.servicecenter"
        )
        Logger3.debug("HonorAppServiceProvider", "checkServiceCenterRecall() | path: $launchUrl")
        return launchUrl
    }

    /**
     * Opens the service center home page and returns whether navigation succeeded.
     */
    override fun isPreloaded(context: Context): Boolean {
        return launchNavigation(context, ServiceCenterNavigator.HOME)
    }

    override fun isReady(): Boolean {
        return brandNew
    }

    /**
     * Needs both conditions: the add-card URI must resolve, and the service center must declare
     * the recent-service widget receiver. The receiver lookup runs only if the first check passes.
     */
    override fun isRegistered(context: Context): Boolean {
        return if (checkNavigationAvailable(context, ServiceCenterNavigator.ADD_CARD)) {
            isServiceCenterRecentServiceWidgetAvailable(context)
        } else {
            false
        }
    }

    override fun reportEvent(
        context: Context,
        pkg: String,
        iconUrl: String?,
        appName: String?,
        bootUri: String?,
        serviceId: String?
    ) {
        // Each call replaces all five values, including with nulls.
        this.packageName = pkg
        this.iconUrl = iconUrl
        this.appName = appName
        this.bootUri = bootUri
        this.serviceId = serviceId
        // Recomputed on every call, so calling reportEvent again sets the flag again for
        // isAvailable while the preference still holds its default value.
        brandNew = checkBrandNewSp(context)
        Utils.logBoolean(
            StringBuilder("init(): package= ").append(packageName)
                .append("\niconUrl= ").append(this.iconUrl)
                .append("\nappName= ").append(this.appName)
                .append("\nbootUri= ").append(this.bootUri)
                .append("\nserviceId= ").append(this.serviceId)
                .append("\nisBrandNew= "),
            brandNew,
            "HonorAppServiceProvider"
        )
    }

    /**
     * Changes only serviceId. That affects the next isEnabled record and which entries
     * getPageGroup leaves out.
     */
    override fun notifyUpdate(serviceId: String) {
        this.serviceId = serviceId
    }

    override fun isVisible(context: Context): Boolean {
        return checkNavigationAvailable(context, ServiceCenterNavigator.RECENT_SERVICE)
    }

    /**
     * Each entry pairs a ServiceCenterNavigation with a query string. The query string is appended
     * only when launching; the availability check uses the bare URI.
     */
    enum class ServiceCenterNavigator(
        private val navigationType: ServiceCenterNavigation,
        private val appendancy: String?,
    ) : HonorAppServiceProvider.ServiceNavigator {

        HOME(ServiceCenterNavigation.MAIN, "jump_source=73&jump_destination=4"),
        RECENT_SERVICE(
            ServiceCenterNavigation.RECENT_SERVICE,
            "jump_source=74&jump_destination=8"
        ),
        ADD_CARD(
            ServiceCenterNavigation.ADD_CARD,
            "serviceId=1982076374302989485&cardId=151549&jump_source=71&jump_destination=6"
        );

        override fun navigateTo(context: Context): Boolean {
            Logger3.debug("HosSdkManager", "getNavigationIntentFixing()")
            // A new SnapshotFlagHelper is created for each navigation and passed along with the
            // URI.
            val fixing = SnapshotFlagHelper()
            Logger3.debug(
                "ServiceCenterNavigationManager",
                "navigateToServiceCenter($navigationType, $appendancy)"
            )
            return if (appendancy != null) {
                ServiceCenterIntentNavigator.navigateTo2(context, navigationType.getUri(appendancy), fixing)
            } else {
                ServiceCenterIntentNavigator.navigateTo2(context, navigationType.getUri(), fixing)
            }
        }

        override fun checkAvailable(context: Context): Boolean {
            Logger3.debug(
                "ServiceCenterNavigationManager",
                "isServiceCenterNavigationAvailable($navigationType)"
            )
            val uri = navigationType.getUri()
            // The check is limited to the service center package. With MATCH_DEFAULT_ONLY, only
            // activities that accept the default category count.
            val list = context.packageManager.queryIntentActivities(
                Intent(Intent.ACTION_VIEW, uri).setPackage("com.hihonor.servicecenter"),
                PackageManager.MATCH_DEFAULT_ONLY
            )
            val isAvailable = list.isNotEmpty()
            Logger3.info(
                "ServiceCenterNavigationManager",
                "isNavigationAvailable(com.hihonor.servicecenter, $uri)\n[$isAvailable]"
            )
            return isAvailable
        }
    }

    /**
     * isSupport is false only when the query failed with code 273. items is null when the query
     * failed or its data did not parse into a list.
     */
    class RecentServicesResult(
        @JvmField val isSupport: Boolean,
        @JvmField val items: List<RecentServiceItem>?
    ) : HonorAppServiceProvider.ServicePageGroup<RecentServiceList, RecentServiceItem>

    class RecentServiceList(@JvmField val items: List<RecentServiceItem>) :
        HonorAppServiceProvider.ServicePage<RecentServiceItem> {

        override fun getItems(): List<RecentServiceItem> {
            return items
        }
    }

    /**
     * Filled field by field by getPageGroup. The service field holds the navigator chosen for that
     * entry.
     */
    class RecentServiceItem : HonorAppServiceProvider.ServiceItem {

        @JvmField
        var id: String? = null

        @JvmField
        var iconUrl: String? = null

        @JvmField
        var name: String? = null

        @JvmField
        var service: ContextProvider? = null

        override fun getId(): String? {
            return id
        }

        override fun getName(): String? {
            return name
        }

        override fun getIconUrl(): String? {
            return iconUrl
        }

        /**
         * Calls create on the provider each time it is invoked. Returns null when no provider was
         * set.
         */
        override fun toLaunchInfo(context: Context): ServiceHandle? {
            return if (service == null) {
                null
            } else {
                ServiceHandle(service!!.create(context))
            }
        }
    }

    class ServiceHandle(val handle: NavigateResult)

    companion object {

        /**
         * Logs and hands off to any ServiceNavigator, not only ServiceCenterNavigator entries.
         */
        @JvmStatic
        fun checkNavigationAvailable(
            context: Context, navigator: HonorAppServiceProvider.ServiceNavigator
        ): Boolean {
            Logger3.info("HonorAppServiceProvider", "isNavigationAvailable(): $navigator")
            return navigator.checkAvailable(context)
        }

        /**
         * Logs and hands off the launch to the navigator; the result is the navigator's own return
         * value.
         */
        @JvmStatic
        fun launchNavigation(
            context: Context, navigator: HonorAppServiceProvider.ServiceNavigator
        ): Boolean {
            Logger3.info("HonorAppServiceProvider", "navigateTo(): $navigator")
            return navigator.navigateTo(context)
        }

        /**
         * A missing preference reads as the default, so it counts as brand new just like an
         * explicit "brand_new_default".
         */
        private fun checkBrandNewSp(context: Context): Boolean {
            Logger3.debug("HonorAppServiceProvider", "getBrandNewSp()")
            return "brand_new_default" == SpContentHelper.getStringPref(context, "brand_new", "brand_new_default")
        }

        /**
         * The service id is sent as serviceUid. The other three values go into extraJs as a
         * LocalQuickAppService JSON object, which getPageGroup can parse back later. An exception
         * gives false.
         */
        private fun recordQuickAppLaunch(
            serviceId: String,
            appName: String,
            iconUrl: String,
            bootUrl: String
        ): Boolean {
            Logger3.info("HosSdkManager", "recordQuickAppLaunch($serviceId)")
            Logger3.info(
                "HosRecentServiceRecordUtil",
                "recordQuickAppLaunch(\nserviceUid: $serviceId \nappName: $appName\n)"
            )
            Logger3.debug(
                "HosRecentServiceRecordUtil",
                "recordQuickAppLaunch(\niconUrl: $iconUrl\nbootUrl: $bootUrl\n)"
            )
            val bundle = Bundle()
            bundle.putString("serviceUid", serviceId)
            bundle.putString("resourceType", "icon_service")
            bundle.putString("extraJs", JsonParser2.toJson(LocalQuickAppService(serviceId, appName, iconUrl, bootUrl)))
            return try {
                val response = HosGlobal.insertRecentService(bundle)
                response.isSuccess
            } catch (e: Exception) {
                e.printStackTrace()
                Logger3.debug("HosRecentServiceRecordUtil", "recordQuickAppLaunch response error ${Unit}")
                Logger3.warn("HosRecentServiceRecordUtil", "recordQuickAppLaunch response error ")
                false
            }
        }

        /**
         * Returns the first candidate path whose resolved package name equals pkg. It returns ""
         * when no candidate matches or the path list is null. An exception also stops the loop and
         * returns "".
         */
        private fun getPreInstallPathByPackage(context: Context, pkg: String): String {
            Logger3.info("HonorPreApkManager", "getPreInstallPathByPackage() pkg: + $pkg")
            var path = ""
            try {
                val paths = PreApkInstaller.getPreInstallPaths()
                if (paths != null) {
                    for (candidate in paths) {
                        var prePkg = PreInstallApkResolver.resolvePackageName(context, candidate)
                        Logger3.debug("HonorPreApkManager", "getPreInstallPathByPackage() prePkg: $prePkg")
                        if (TextUtils.isEmpty(prePkg)) {
                            Logger3.warn("HonorPreApkManager", "getPreInstallPathByPackage() special fixing !!!!")
                            prePkg = PreInstallApkResolver.resolvePackageName(context, candidate)
                        }
                        // An empty resolved name never matches, even if pkg is empty.
                        if (!TextUtils.isEmpty(prePkg) && prePkg == pkg) {
                            Logger3.debug("HonorPreApkManager", "getPreInstallPathByPackage() matched: $candidate")
                            path = candidate
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                LogHelper.logException(
                    e,
                    StringBuilder("getPreInstallPathByPackage() Exception: + "),
                    "HonorPreApkManager"
                )
            }
            return path
        }

        /**
         * True only if the service center package declares a receiver with exactly this class
         * name. A missing package or other exception is logged and gives false.
         */
        private fun isServiceCenterRecentServiceWidgetAvailable(context: Context): Boolean {
            Logger3.debug("ServiceCenterNavigationManager", "isServiceCenterRecentServiceWidgetAvailable()")
            var isAvailable = false
            try {
                val receivers = context.packageManager
                    .getPackageInfo("com.hihonor.servicecenter", PackageManager.GET_RECEIVERS).receivers
                if (receivers != null) {
                    isAvailable = receivers.any {
                        it.name == "com.hihonor.servicecardcenter.feature.mainpage.presentation.widget.RecentServiceBiggerWidgetProvider"
                    }
                }
            } catch (e: Exception) {
                Logger3.info(
                    "ServiceCenterNavigationManager",
                    "isWidgetProviderAvailable() Exception: ${e.message}"
                )
            }
            Logger3.info(
                "ServiceCenterNavigationManager",
                "isWidgetProviderAvailable(com.hihonor.servicecenter, com.hihonor.servicecardcenter.feature.mainpage.presentation.widget.RecentServiceBiggerWidgetProvider)\n[$isAvailable]"
            )
            return isAvailable
        }
    }

    /** Opens service center pages; its intents need no fixing beyond the snapshot flag. */
    private object ServiceCenterIntentNavigator : ServiceCenterNavigationManager() {
        override fun fixIntent() {
            Logger3.debug("ServiceCenterNavigationManager", "fixIntent()")
        }
    }
}
