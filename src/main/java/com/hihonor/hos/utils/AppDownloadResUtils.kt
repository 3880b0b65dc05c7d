/*
 * Turns dialog and toast keys into display strings, through a key-to-resource-id map filled from
 * an XML resource that the app names in its manifest meta-data. getString is the single entry
 * point: it fills the map on first use, looks up the key and formats the string with the given
 * arguments, and returns an empty string whenever the context, the id or the resource is missing.
 * The title, button, content and statement helpers only pick a key by dialog type, wifi state and
 * whether a download source is shown, then call getString. The map is the only state here, and
 * parseXML rebuilds it.
 */
package com.hihonor.hos.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import com.hihonor.hos.confusion.HosGlobalCore
import org.xmlpull.v1.XmlPullParser

object AppDownloadResUtils {
    const val LINE_SYMBOL = "\n"
    /**
     * Dialog types understood by getBtnStr, getContent and getTitle; any other value makes them
     * return an empty string.
     */
    const val WHETHER_INSTALL_APP_DIALOG = 1
    const val MOBILE_TRAFFIC_REMIND_DIALOG = 2
    /**
     * These toast values are also XML keys, so passing one to getToast looks up the matching
     * string directly.
     */
    const val DOWNLOADING_TOAST = "downloading-toast"
    const val ADD_MINUS_SCREEN_TOAST = "add-minus-screen-toast"
    const val NO_NETWORK_TOAST = "no-network-toast"
    const val SERVER_ERROR_TOAST = "server-error-toast"

    /**
     * Only tags with these names are copied into resIdMap; other elements in the XML are ignored.
     */
    private val resourceKeys = listOf(
        "title",
        "content-wifi", "content-nonwifi",
        "content-download-source", "download-source", "positive", "negative", "download-statement",
        "download-statement-with-source", "traffic-remind-title", "traffic-remind-content",
        "traffic-remind-positive", "traffic-remind-negative", "downloading-toast", "add-minus-screen-toast",
        "no-network-toast", "server-error-toast"
    )

    /**
     * Filled by parseXML and read by getString; -1 stands for a tag whose attribute was not a
     * resource reference.
     */
    private val resIdMap: MutableMap<String, Int> = mutableMapOf()


    fun getString(key: String, vararg formatArgs: String): String {
        val context = HosGlobalCore.getInstance().getContext()
        if (context == null) {
            LogHelper.Log.logError("getString context is null")
            return ""
        } else {
            // The map is only filled when it is empty, so if parsing adds nothing, the next call
            // parses again.
            if (resIdMap.isEmpty()) {
                parseXML()
            }
            // A key that was never parsed and a tag stored as -1 end the same way, as an empty
            // string.
            val resId = resIdMap[key] ?: -1
            if (resId != -1) {
                try {
                    // The string is read from this app's own resources, the same package the ids
                    // were parsed from.
                    val resources = context.packageManager.getResourcesForApplication(context.packageName)
                    return resources.getString(resId, *formatArgs)
                } catch (e: Resources.NotFoundException) {
                    LogHelper.Log.logException(e, "log_hos_sdk->getString NotFoundException")
                }
            }
            return ""
        }
    }

    /**
     * The positive flag picks between the two button keys of the chosen dialog.
     */
    fun getBtnStr(dialogType: Int, isPositiveBtn: Boolean): String {
        return when (dialogType) {
            WHETHER_INSTALL_APP_DIALOG -> {
                if (isPositiveBtn) {
                    getString("positive")
                } else {
                    getString("negative")
                }
            }

            MOBILE_TRAFFIC_REMIND_DIALOG -> {
                if (isPositiveBtn) {
                    getString("traffic-remind-positive")
                } else {
                    getString("traffic-remind-negative")
                }
            }

            else -> ""
        }
    }

    /**
     * For the install dialog on wifi with a source, the result is "content-wifi", a line break,
     * then "content-download-source" formatted with the download-source text. Off wifi, dataValue
     * fills "content-nonwifi" instead. The traffic dialog uses appName and then dataValue as
     * format arguments.
     */
    fun getContent(dataValue: String, dialogType: Int, hasSource: Boolean, appName:String = "", isWifi: Boolean = true): String {
        AppLogger.log("getContent, dataValue=$dataValue,isWifi=$isWifi,dialogType=$dialogType,hasSource=$hasSource")
        return when (dialogType) {
            WHETHER_INSTALL_APP_DIALOG -> {
                if (isWifi) {
                    if (hasSource) {
                        getString("content-wifi") + LINE_SYMBOL + getString("content-download-source", getDownloadSouceStr())
                    } else {
                        getString("content-wifi")
                    }
                } else {
                    if (hasSource) {
                        getString("content-nonwifi", dataValue) + LINE_SYMBOL + getString("content-download-source", getDownloadSouceStr())
                    } else {
                        getString("content-nonwifi", dataValue)
                    }
                }
            }
            MOBILE_TRAFFIC_REMIND_DIALOG -> {
                getString("traffic-remind-content", appName, dataValue)
            }
            else -> ""
        }
    }

    fun getDownloadSouceStr(): String {
        return getString("download-source")
    }

    /**
     * With a source, the statement string gets the app name and the download-source text as its
     * two format arguments.
     */
    fun getDownloadStatement(appName: String, hasSource: Boolean): String {
        return if (hasSource) {
            getString("download-statement-with-source", appName, getDownloadSouceStr())
        } else {
            getString("download-statement", appName)
        }
    }

    fun getTitle(dialogType: Int, appName:String = ""): String {
        AppLogger.log("getTitle, appName=$appName,dialogType=$dialogType")
        return when (dialogType) {
            WHETHER_INSTALL_APP_DIALOG -> {
                getString("title", appName)
            }
            MOBILE_TRAFFIC_REMIND_DIALOG -> {
                getString("traffic-remind-title")
            }
            else -> ""
        }
    }

    fun getToast(toastType: String): String {
        return getString(toastType)
    }

    fun parseXML() {
        // The map is cleared first, so when no parser can be obtained it is left empty rather than
        // holding stale ids.
        resIdMap.clear()
        val context = HosGlobalCore.getInstance().getContext()
        val targetXML = getXMLResourceParser(context)
        if (targetXML == null) {
            LogHelper.Log.logDebug("parseXML targetXML is null")
            return
        }

        try {
        // The parser is walked event by event until END_DOCUMENT, and the finally block closes it
        // even if reading throws.
        while (targetXML.next() != XmlPullParser.END_DOCUMENT) {
            if (targetXML.eventType == XmlPullParser.START_TAG) {
                if (resourceKeys.contains(targetXML.name)) {
                    val key = targetXML.name
                    // The resource id is taken from the first attribute after advancing past the known tag
                    targetXML.next()
                    // The fallback -1 is stored when that attribute is not a resource reference.
                    val value = targetXML.getAttributeResourceValue(0, -1)
                    resIdMap[key] = value
                }
            }
        }
        } finally {
            targetXML.close()
        }
        LogHelper.Log.logInfo("parseXML resIdMap=$resIdMap")
    }

    private fun getXMLResourceParser(context: Context?): XmlResourceParser? {
        if (context == null) {
            LogHelper.Log.logDebug("getXMLResourceParser context is null")
            return null
        }
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // The meta-data entry app_download_dialog holds the id of the XML resource; 0 means the
        // entry is absent, and no parser is returned.
        val appDownloadDialogKey = appInfo.metaData?.getInt("app_download_dialog") ?: 0
        if (appDownloadDialogKey == 0) return null
        val resources = context.packageManager.getResourcesForApplication(context.packageName)
        return resources.getXml(appDownloadDialogKey)
    }

}
