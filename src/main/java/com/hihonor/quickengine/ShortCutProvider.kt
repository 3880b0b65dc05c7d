package com.hihonor.quickengine

import android.content.Context

/**
 * What the shortcut module asks of the host: the shortcut URI's channel parameters, the ad SDK,
 * and the shortcut install, transfer and update statistics.
 */
interface ShortCutProvider {
    fun init(uri: String)

    fun hasChannelInfo(): Boolean

    fun getChannelInfo(): String

    fun hasExtraJson(): Boolean

    fun getExtraJson(): String

    fun initAd(context: Context, cpPackageName: String)

    fun quickAppAdd(type: Int, pkg: String, channelInfo: String, extraJson: String)

    fun recordShortCutInstall(context: Context, pkg: String, shortCutInstallSource: String, result: String)

    fun recordShortCutInstallTransfer(context: Context, pkg: String, shortCutUpdateSource: String, result: String)

    fun recordShortCutUpdate(context: Context, pkg: String, result: String, channelInfo: String, extraJson: String)
}
