package org.brivirel.honorcard.features.ad.bean

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.hihonor.dlinstall.DownloadInstallClient
import com.hihonor.dlinstall.DownloadInstallTask
import com.hihonor.dlinstall.ability.syncapp.AdAppReport
import com.hihonor.dlinstall.report.DlInstallReportConfig
import com.hihonor.quickengine.hashCombine
import com.hihonor.quickengine.JsonParser2
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable writing and reading from the primary constructor properties.
 */
@Parcelize
@Keep
data class HonorOpenDetailDownloadReq(
    var rpkVersion: Int = -1,
    val packageName: String,    //应用包名
    val channel: Int = -1, //加载应用市场的渠道号
    val subChannel: String,    //应用市场的渠道原始号

    val adAppReport: String,    //应用市场定义的广告回传数据
    val wifiRequired: Boolean = true,    //是否仅wifi网络下载，默认true
    val detailType: Int = 2,    //开放详情页跳转类型
    @SerializedName("reportUrlList_downloadStart")
    val downloadStartUrlList: List<String>?,
    @SerializedName("reportUrlList_downloadSuccess")
    val downloadSuccessUrlList: List<String>?,
    @SerializedName("reportUrlList_downloadFailed")
    val downloadFailedUrlList: List<String>?,
    @SerializedName("reportUrlList_installStart")
    val installStartUrlList: List<String>?,
    @SerializedName("reportUrlList_installSuccess")
    val installSuccessUrlList: List<String>?,
    @SerializedName("reportUrlList_installFailed")
    val installFailedUrlList: List<String>?,
    @SerializedName("trackUrl")
    val trackUrlList: List<String>?,
) : Parcelable {

    // 构建开放详情页下载安装任务 DownloadInstallTask
    fun toDownloadInstallTask(context: Context): DownloadInstallTask {
        // Each list may be null and is handed to its builder method as is; the click report URLs
        // come from the list serialized as trackUrl.
        val downloadInstallConfig =
            DlInstallReportConfig.Builder()
                .addDownloadStartReportUrl(downloadStartUrlList)
                .addDownloadSuccessReportUrl(downloadSuccessUrlList)
                .addDownloadFailReportUrl(downloadFailedUrlList)
                .addInstallStartReportUrl(installStartUrlList)
                .addInstallSuccessReportUrl(installSuccessUrlList)
                .addInstallFailReportUrl(installFailedUrlList)
                .addClickReportUrl(trackUrlList)
                .build()
        // An empty ad report string yields a null AdAppReport instead of being parsed; the
        // property is non-null, so only the empty case applies here.
        val adReport: AdAppReport? = if (TextUtils.isEmpty(adAppReport))
            null
        else
            JsonParser2.fromJson(AdAppReport::class.java, adAppReport)
        // The caller version is passed as the decimal text of rpkVersion, so the default -1
        // becomes "-1"; download type is fixed at 3, while detail type comes from the request and
        // is 2 unless given.
        return DownloadInstallClient.newTaskBuilder(context, packageName)
            .setChannel(channel)
            .setSubChannel(subChannel)
            .setAdAppReport(adReport)
            .setWifiRequired(wifiRequired)
            .setReportConfig(downloadInstallConfig)
            .setCallerApkVer("$rpkVersion")
            .setDownloadType(3)
            .setDetailType(detailType)
            .build()
    }

    /**
     * Prints every property in constructor order; the URL lists use List's own toString, or null.
     */
    override fun toString(): String {
        return "HonorOpenDetailDownloadReq(rpkVersion=$rpkVersion, packageName=$packageName, channel=$channel, subChannel=$subChannel, adAppReport=$adAppReport, wifiRequired=$wifiRequired, detailType=$detailType, downloadStartUrlList=$downloadStartUrlList, downloadSuccessUrlList=$downloadSuccessUrlList, downloadFailedUrlList=$downloadFailedUrlList, installStartUrlList=$installStartUrlList, installSuccessUrlList=$installSuccessUrlList, installFailedUrlList=$installFailedUrlList, trackUrlList=$trackUrlList)"
    }

    /**
     * Two requests are equal only when all fourteen properties match; the URL lists compare
     * element by element in order, and two null lists count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HonorOpenDetailDownloadReq) return false

        if (rpkVersion != other.rpkVersion) return false
        if (packageName != other.packageName) return false
        if (channel != other.channel) return false
        if (subChannel != other.subChannel) return false
        if (adAppReport != other.adAppReport) return false
        if (wifiRequired != other.wifiRequired) return false
        if (detailType != other.detailType) return false
        if (downloadStartUrlList != other.downloadStartUrlList) return false
        if (downloadSuccessUrlList != other.downloadSuccessUrlList) return false
        if (downloadFailedUrlList != other.downloadFailedUrlList) return false
        if (installStartUrlList != other.installStartUrlList) return false
        if (installSuccessUrlList != other.installSuccessUrlList) return false
        if (installFailedUrlList != other.installFailedUrlList) return false
        if (trackUrlList != other.trackUrlList) return false

        return true
    }

    /**
     * Folds each property into an Int in the same order that equals checks them, adding its hash
     * and then multiplying by 31, with Int overflow wrapping; the String properties go through
     * hashCombine instead. Because rpkVersion is a var, reassigning it changes the hash, so a
     * request used as a key in a hash-based collection must keep its rpkVersion.
     */
    override fun hashCode(): Int {
        // Int.hashCode returns the value itself, so with rpkVersion 2 the seed is 2 * 31 = 62.
        var result = rpkVersion.hashCode() * 31
        result = hashCombine(packageName, result, 31)
        result = (channel.hashCode() + result) * 31
        result = hashCombine(subChannel, result, 31)
        result = hashCombine(adAppReport, result, 31)
        // wifiRequired adds 1 when true and 0 when false before the multiply.
        result = (result + (if (wifiRequired) 1 else 0)) * 31
        result = (detailType.hashCode() + result) * 31
        // A null list adds 0, while an empty list adds 1 under the List hash rule, so the two hash
        // apart just as equals tells them apart.
        result = (result + (downloadStartUrlList?.hashCode() ?: 0)) * 31
        result = (result + (downloadSuccessUrlList?.hashCode() ?: 0)) * 31
        result = (result + (downloadFailedUrlList?.hashCode() ?: 0)) * 31
        result = (result + (installStartUrlList?.hashCode() ?: 0)) * 31
        result = (result + (installSuccessUrlList?.hashCode() ?: 0)) * 31
        result = (result + (installFailedUrlList?.hashCode() ?: 0)) * 31
        // The last property is added without the trailing multiply by 31.
        return result + (trackUrlList?.hashCode() ?: 0)
    }
}
