/*
 * Exposes a content provider whose only working entry point is call: one method name is answered
 * with a Bundle holding the value of the android_id secure setting, a second is only logged and
 * returns null, and any other name goes to the base ContentProvider. Creation succeeds exactly as
 * far as ProcessFileUtil.recordFile reports for the context. Query and getType return null, insert
 * returns null, and delete and update return 0.
 */
package org.brivirel.honorcard.features.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.ProcessFileUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class CardCommonInterfaceProvider : ContentProvider() {

    companion object {
        private const val METHOD_FETCH_ANDROID_ID = "fetch_android_id"
        private const val METHOD_RECORD_FILE = "record_file"
    }

    override fun onCreate(): Boolean {
        val application = context
        return ProcessFileUtil.recordFile(application)
    }

    /**
     * Dispatches on the method string alone; arg and extras are read only when the name falls
     * through to super.call.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        return when {
            method == METHOD_FETCH_ANDROID_ID -> {
                Logger.e("CardCommonInterfaceProv", "fetch_android_id_ call")
                Bundle().apply {
                    // If reading the setting throws, the message is logged and an empty string is
                    // stored, so the caller still gets a Bundle with the android_id key set.
                    val id = try {
                        Settings.Secure.getString(context?.contentResolver, "android_id")
                    } catch (e: Exception) {
                        Logger.error("CardCommonInterfaceProv", "fetch_android_id:${e.message}")
                        ""
                    }
                    putString("android_id", id)
                }
            }
            // No work beyond the log line happens here, so the caller receives no Bundle.
            method == METHOD_RECORD_FILE -> {
                Logger.i("CardCommonInterfaceProv", "recordFile, not preview-release")
                null
            }
            else -> super.call(method, arg, extras)
        }
    }

    /**
     * Row-style access is not served: these overrides report no rows, no type, no inserted Uri and
     * zero changed rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor? {
        return null;
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int {
        return 0
    }
}
