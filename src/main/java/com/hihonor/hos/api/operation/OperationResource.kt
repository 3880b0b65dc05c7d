/*
 * Describes one operation resource as a Parcelable, abstract base that subclasses fill in. Its
 * data is grouped into nested read-only interfaces: app, business, banner, monitor, recall,
 * launch, icon, base and card information. It also declares the actions a host can take on the
 * resource: exposure and click reporting, dislike, and the download, recall, install, WeChat and
 * permission flows, ending with destroy. The only concrete state here is a one-way exposure flag:
 * setHasExposed raises it and isExposed reads it.
 */
package com.hihonor.hos.api.operation

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import com.hihonor.hos.api.appdownload.callback.IDownOrRecallCallback
import com.hihonor.hos.api.operation.model.AlgoInfoModel
import com.hihonor.hos.api.operation.model.DownloadParamModel
import com.hihonor.hos.api.operation.model.FrequencyCtrlInfoModel
import com.hihonor.hos.api.operation.model.PermissionModel
import com.hihonor.hos.api.operation.model.TrackListModel
import com.hihonor.hos.api.operation.model.TrackUrlsModel
import com.hihonor.hos.api.operation.views.model.ExposureData
import java.util.concurrent.atomic.AtomicBoolean

abstract class OperationResource : Parcelable {
    /**
     * An AtomicBoolean keeps writes and reads from different threads consistent. The flag starts
     * false and only setHasExposed changes it; nothing in this class sets it back to false.
     */
    private val isExposureAtc = AtomicBoolean(false)
    val isExposed: Boolean get() = isExposureAtc.get()

    abstract val appInfo: IAppInfo
    abstract val businessInfo: IBusinessInfo
    abstract val bannerInfo: IBannerInfo
    abstract val monitorInfo: IMonitorInfo
    abstract val recallList: IRecallList
    abstract val launchInfo: ILaunchInfo
    abstract val iconInfo: IIconInfo
    abstract val baseInfo: IBaseInfo
    abstract val cardInfo: ICardInfo
    /**
     * These app-info blocks are nullable, unlike the blocks above, so callers must handle their
     * absence.
     */
    abstract val downloadAppInfo: IDownloadAppInfo?
    abstract val recallAppInfo: IRecallAppInfo?
    abstract val aGSdkAppInfo: IAGSdkAppInfo?
    abstract val linkInfoForAGInfo: ILinkInfoForAGInfo?
    abstract val linkInfo: String
    abstract val installAppH5: String?
    abstract val isNeedInterceptClickEvent: Pair<Int, Int>

    /**
     * Each subclass decides what this string contains.
     */
    abstract fun toJsonString(): String

    /**
     * 记录曝光事件
     */
    abstract suspend fun recordExposureEvent(exposureData: ExposureData): Int?

    /**
     * 上报用户自定义点击
     */
    abstract fun recordClickEvent(bundle: Bundle?)

    /**
     * 上报用户自定义曝光
     */
    abstract fun recordCustomExposureEvent(exposureData: ExposureData, customData: String? = null)

    /**
     * The call is idempotent: repeated calls leave the flag true.
     */
    fun setHasExposed() {
        isExposureAtc.set(true)
    }

    /**
     * DislikeReason currently has a single value, so every call passes NO_MORE_RECOMMEND.
     */
    abstract fun dislike(dislikeReason: DislikeReason)

    abstract val isDownloadRecommend: Boolean
    abstract val isDownloadAppInstalled: Boolean
    @Throws(PackageManager.NameNotFoundException::class)
    abstract fun checkWeChatPullAbility(): Int
    abstract fun openWeChatService(callback: IDownOrRecallCallback?)
    abstract fun triggerClick(bundle: Bundle)
    abstract fun isSupportClick(bundle: Bundle): Boolean
    abstract fun checkAppDownOrRecallAbility(): Int
    abstract fun openAppDownOrRecallPage(callback: IDownOrRecallCallback?)
    /**
     * A one-argument Kotlin call resolves to the single-parameter overload above, because Kotlin
     * prefers the candidate that needs no default. The null default for extra therefore applies
     * only when extra is passed by name.
     */
    abstract fun openAppDownOrRecallPage(callback: IDownOrRecallCallback?, extra: String? = null)
    abstract fun installAppDirectly(callback: IDownOrRecallCallback?)
    /**
     * Overload resolution works the same way here: installAppDirectly(callback) picks the
     * one-parameter version.
     */
    abstract fun installAppDirectly(callback: IDownOrRecallCallback?, extra: String? = null)
    /**
     * Declared for Java callers, who must handle InterruptedException when calling this.
     */
    @Throws(InterruptedException::class)
    abstract fun checkAppPermission(): Int
    abstract fun openAppPermission(callback: IDownOrRecallCallback?)
    abstract fun recallListAppPkgName(): String?
    abstract fun recordSpecialEvent(bundle: Bundle?)
    abstract fun destroy()

    interface IRecallList {
        // Each entry can carry its own app info of the same interface types used by the top-level
        // fields.
        val recallList: List<IRecallInfo>
    }

    interface IRecallInfo {
        val recallType: String?

        val appInfoForPreload: IRecallAppInfo?
        val appInfoForUpdater: IDownloadAppInfo?
        val appInfoForAGSdk: IAGSdkAppInfo?
        val linkInfoForAG: ILinkInfoForAGInfo
    }

    interface IRecallAppInfo {
        val landingPageUrl: String?
        val appPackName: String?
    }

    /**
     * Every field is nullable, so each one must be null-checked before use. appSize is the only
     * numeric field.
     */
    interface IDownloadAppInfo {
        val appPackName: String?
        val sourceUrl: String?
        val downloadUrl: String?
        val appName: String?
        val appSize: Long?
        val apkVersion: String?
        val appIcon: String?
        val sdkUser: String?
        val sign: String?
        val permissions: List<String>?
        val privacyPageUrl: String?
        val permissionsUrl: String?
        val landingPageUrl: String?
    }

    interface IAGSdkAppInfo {
        val appPackName: String?
    }

    interface ILinkInfoForAGInfo {
        val linkListString: String?
    }

    interface IBusinessInfo {
        val algoInfo: AlgoInfoModel?
        val adRequestId: String?
        val adId: String?
        val adUnitId: String?
        val deliverType: String?
        val shieldList: Any?
        val promoteTarget: Int?
    }

    /**
     * All banner fields are non-null strings, unlike the nullable blocks elsewhere in this class.
     */
    interface IBannerInfo {
        val brand: String
        val bannerType: String
        val bannerUid: String
        val bannerName: String
        val brief: String
        val bannerSize: String
        val buttonText: String
        val bannerPicUrl: String
        val coverPicUnfoldUrl: String
        val bannerJumpTarget: String
        val bannerExtInfo: String
    }

    interface ILaunchInfo {
        val reportInfo: Any?
        val frequencyCtrlInfoList: List<FrequencyCtrlInfoModel>?
    }

    interface IMonitorInfo {
        val trackList: List<TrackListModel>?
        val adCommonTracks: List<String>?
    }

    /**
     * Every icon field is a non-null string.
     */
    interface IIconInfo {
        val state: String
        val cornerMarkUrl: String
        val brief: String
        val brandName: String
        val serviceUid: String
        val iconUrl: String
        val serviceId: String
        val serviceName: String
    }

    /**
     * ICardInfo repeats six fields of IIconInfo (state, brief, brandName, serviceUid, serviceId,
     * serviceName) without extending it. The two must be kept in step by hand.
     */
    interface ICardInfo {
        val state: String
        val brief: String
        val brandName: String
        val serviceUid: String
        val serviceId: String
        val serviceName: String

        val cardType: Int
        val cardId: String
        val cardUid: String
        val cardSize: String
        val cardName: String
        val cardPicUrl: String
        /**
         * The JS, native and widget blocks are all non-null, so every card carries all three
         * whatever its cardType.
         */
        val jsInfo: IJsInfo
        val previewType: Int
        val nativeInfo: INativeInfo
        val widgetInfo: IWidgetInfo

        interface IWidgetInfo {
            val packageName: String
            val className: String
            val minAppVersion: String
        }

        interface INativeInfo {
            val nativeCardType: String
        }

        interface IJsInfo {
            val packageName: String
            val jsUrl: String
            val preload: String
            val minPlatformVersion: String
            val versionCode: String
        }
    }

    /**
     * bannerUid also appears in IBannerInfo as a separate member; nothing here ties the two values
     * together.
     */
    interface IBaseInfo {
        val uniqueId: String
        val resourceType: String
        val resourceSource: String
        val cpId: String
        val relativeId: String
        val boothId: String
        val cloudUniqueId: String
        val bannerUid: String
    }

    /**
     * Each of the three parts is nullable and has its own nested interface.
     */
    interface IAppInfo {
        val appBaseInfo: IAppBaseInfo?
        val presentInfo: IPresentInfo?
        val hwAdInfo: IHwAdInfo?

        interface IAppBaseInfo {
            val appPkgName: String?
            val appChannel: String?
            val appStatus: String?
            val appId: String?
        }

        interface IPresentInfo {
            val appName: String?
            val appIconUrl: String?
        }

        interface IHwAdInfo {
            val adId: String?
            val material: IMaterial?

            interface IMaterial {
                // Numeric-looking values such as size, versionCode, downloads and stars are
                // strings in IMaterialAppInfo, so callers parse them themselves.
                val interactType: String?
                val styleType: String?
                val adFlag: String?
                val showUrl: String?
                val clickUrl: String?
                val adTagDesc: String?
                val trackUrls: List<TrackUrlsModel>?
                val appInfo: IMaterialAppInfo?

                interface IMaterialAppInfo {
                    val packageName: String?
                    val adWapUrl: String?
                    val downloadLink: String?
                    val openUrl: String?
                    val versionCode: String?
                    val size: String?
                    val releaseDate: String?
                    val description: String?
                    val developerName: String?
                    val downloads: String?
                    val sizeDesc: String?
                    val permission: List<PermissionModel>?
                    val icon: String?
                    val privacyUrl: String?
                    val thirdCategory: String?
                    val downloadParam: DownloadParamModel?
                    val downloadDesc: String?
                    val clickWapUrl: String?
                    val adDeepLink: String?
                    val clickDeepLink: String?
                    val secCategory: String?
                    val appId: String?
                    val memo: String?
                    val versionName: String?
                    val appName: String?
                    val packageType: String?
                    val stars: String?
                }
            }
        }
    }

    /**
     * This is the only type accepted by dislike, and it has a single constant.
     */
    enum class DislikeReason {
        NO_MORE_RECOMMEND
    }
}
