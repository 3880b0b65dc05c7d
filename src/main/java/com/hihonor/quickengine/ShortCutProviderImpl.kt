/*
 * Implements the shortcut provider callbacks. Three report methods send shortcut install,
 * install-transfer and update events through the statistics service. The other methods read query
 * parameters from a stored URI or pass ad setup and quick-app add calls on to the ad code. init
 * stores the URI string, and the has/get methods parse it again on each call, so they reflect the
 * most recent init.
 */
package com.hihonor.quickengine

import android.content.Context
import android.net.Uri
import com.hihonor.adsdk.base.HnAds
import com.hihonor.quickengine.ha.HAChannel

class ShortCutProviderImpl : ShortCutProvider {
    @JvmField
    var uri : String = ""
    override fun recordShortCutInstallTransfer(
        context: Context,
        pkg: String,
        shortCutUpdateSource: String,
        result: String
    ) {
        Logger2.info(TAG, "recordShortCutInstallTransfer")
        // LinkedHashMap keeps the keys in insertion order when they are merged into the event
        // params.
        val value: MutableMap<String, String> = LinkedHashMap()
        value["shortCutUpdateSource"] = shortCutUpdateSource
        value["result"] = result
        (ServiceLocator.getService("StatisticsService") as StatisticsReporter?)?.run {
            // If the locator returns null, the event is silently skipped. Otherwise the service's
            // statisticsType builder is filled in, built, and the event is sent asynchronously.
            statisticsType.apply {
                this.context = context
                this.channel = HAChannel.OPERATION
                this.eventId = "880902010076"
                this.remote = true
                this.packageName = pkg
                this.quickCard = false
                // putAll merges these keys into params, overwriting any existing values under the
                // same names.
                this.params.putAll(value)
            }.build().reportAsync()
        }
    }

    override fun recordShortCutInstall(
        context: Context,
        pkg: String,
        shortCutInstallSource: String,
        result: String
    ) {
        Logger2.info(TAG, "recordShortCutInstall")
        val value: MutableMap<String, String> = LinkedHashMap()
        value["shortCutInstallSource"] = shortCutInstallSource
        value["result"] = result
        (ServiceLocator.getService("StatisticsService") as StatisticsReporter?)?.run {
            statisticsType.apply {
                this.context = context
                this.channel = HAChannel.OPERATION
                this.eventId = "880902010075"
                this.remote = true
                this.packageName = pkg
                this.quickCard = false
                this.params.putAll(value)
            }.build().reportAsync()
        }
    }

    override fun hasExtraJson(): Boolean {
        Logger2.info(TAG, "hasExtraJson")
        // This checks only that the key is present, so a URI such as ?extraJson=&a=1 still returns
        // true although the value is empty.
        val uriobj = Uri.parse(uri)
        val keyNames = uriobj.queryParameterNames
        return keyNames.contains("extraJson")
    }

    override fun initAd(context: Context, cpPackageName: String) {
        Logger2.info(TAG, "initAd")
        AdSdkInitializer.tryInitAdSdk(context, cpPackageName)

    }

    /**
     * Unlike the two install reports, this event carries channelInfo and extraJson besides the
     * result.
     */
    override fun recordShortCutUpdate(
        context: Context,
        pkg: String,
        result: String,
        channelInfo: String,
        extraJson: String
    ) {
        Logger2.info(TAG, "recordShortCutUpdate")
        val value: MutableMap<String, String> = LinkedHashMap()
        value["result"] = result
        value["channelInfo"] = channelInfo
        value["extraJson"] = extraJson
        (ServiceLocator.getService("StatisticsService") as StatisticsReporter?)?.run {
            statisticsType.apply {
                this.context = context
                this.channel = HAChannel.OPERATION
                this.eventId = "880902010074"
                this.remote = true
                this.packageName = pkg
                this.quickCard = false
                this.params.putAll(value)
            }.build().reportAsync()
        }
    }

    override fun hasChannelInfo(): Boolean {
        Logger2.info(TAG, "hasChannelInfo")
        // Like hasExtraJson, this tests for the key only, not for a non-empty value.
        val uriobj = Uri.parse(uri)
        val keyNames = uriobj.queryParameterNames
        return keyNames.contains("channelInfo")
    }

    override fun getChannelInfo(): String {
        Logger2.info(TAG, "getChannelInfo")
        val uriobj = Uri.parse(uri)
        // getQueryParameter decodes the value, and this returns "" when the key is absent.
        return uriobj.getQueryParameter("channelInfo") ?: ""
    }

    override fun getExtraJson(): String {
        Logger2.info(TAG, "getExtraJson")
        val uriobj = Uri.parse(uri)
        return uriobj.getQueryParameter("extraJson") ?: ""
    }

    override fun init(uri: String) {
        Logger2.info(TAG, "init uri: $uri")
        // Later calls replace the URI, so the has/get methods answer for the most recent one.
        this.uri = uri
    }

    /**
     * Logs under two tags, then passes all four arguments unchanged to the ad SDK's ad manager.
     */
    override fun quickAppAdd(type: Int, pkg: String, channelInfo: String, extraJson: String) {
        Logger2.info(TAG, "quickAppAdd")
        Logger2.info("AdModuleManager", "quickAppAdd")
        HnAds.get().getAdManager().quickAppAdd(type, pkg, channelInfo, extraJson)
    }

    companion object {
        private const val TAG = "ShortCutProviderImpl"
    }

}
