/*
 * Offers a ContentProvider call entry point through which other apps post commands to
 * WisdomMatrixManager. call maps the method names crossCommand and featureCommand to a
 * MatrixCommandType value, and any other name falls through to the default ContentProvider
 * behaviour. postCommand needs a non-empty command string, then copies the extras, adds the
 * calling package and the type, forwards the copy and answers with a resultCode bundle. The cursor
 * and row operations only log and return null or -1.
 */
package com.hihonor.quickengine.wisdom.core

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.WisdomMatrixManager
import com.hihonor.quickengine.wisdom.support.model.MatrixCommandType

class MatrixCommanderProvider : ContentProvider() {
    private val matrixManager = WisdomMatrixManager

    override fun onCreate(): Boolean {
        Logger3.info(TAG, "onCreate()")
        return false
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        Logger3.debug(TAG, "call--method: " + method)
        if (method == "crossCommand") {
            Logger3.info(TAG, "postCrossCommand() | caller: $callingPackage")
            return postCommand(extras, MatrixCommandType.CROSS.value)
        } else if (method == "featureCommand") {
            Logger3.info(TAG, "postFeatureCommand() | caller: $callingPackage")
            return postCommand(extras, MatrixCommandType.FEATURE.value)
        } else {
            Logger3.warn(TAG, "call($method) with no access!")
            // ContentProvider.call's default returns null, so unknown methods get no result
            // bundle.
            return super.call(method, arg, extras)
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        Logger3.warn(TAG, "Wrong invocation of MatrixCommanderProvider: query")
        return null
    }

    override fun getType(uri: Uri): String? {
        Logger3.warn(TAG, "Wrong invocation of MatrixCommanderProvider: getType")
        return null
    }

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        Logger3.warn(TAG, "Wrong invocation of MatrixCommanderProvider: insert")
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        Logger3.warn(TAG, "Wrong invocation of MatrixCommanderProvider: delete")
        // Reports -1 instead of a count of deleted rows; update below does the same.
        return -1
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        Logger3.warn(TAG, "Wrong invocation of MatrixCommanderProvider: update")
        return -1
    }

    private fun postCommand(extras: Bundle?, commandType: Int): Bundle {
        if (extras != null) {
            // filter, terminalId and sensitive are only logged here, though they still reach the
            // manager inside the copied bundle.
            val filter = extras.getString("filter")
            val terminalId = extras.getString("terminalId")
            val sensitive = extras.getString("sensitive")
            val command = extras.getString("command")
            val type = MatrixCommandType.fromValue(commandType)
            val enableCallbackProvider = extras.getBoolean("enableCallbackProvider")

            Logger3.debug(
                TAG, "postCommand()" +
                        " | commandType: " + type +
                        " | sensitive: " + sensitive +
                        " | terminalId: " + terminalId +
                        " | filter: " + filter +
                        " | enableCallbackProvider: " + enableCallbackProvider +
                        " | command: " + command
            )

            // The callback provider fields are read only for logging; they travel on in the copied
            // extras as well.
            if (enableCallbackProvider) {
                val uriStr = extras.getString("callbackProviderUri")
                val method = extras.getString("callbackProviderMethod")
                val data = extras.getString("callbackProviderData")

                val message = StringBuilder()
                message.append("postCommand() | callbackProvider")
                message.append(" | uri: ")
                message.append(uriStr)
                message.append(" | method: ")
                message.append(method)
                message.append(" | data: ")
                message.append(data)
                message.append(' ')

                Logger3.debug(TAG, message.toString())
            }

            // A missing and an empty command are treated alike, so both give resultCode -1 and
            // nothing is posted. Example: featureCommand with command "open" forwards a copy
            // carrying caller and type FEATURE.value and returns resultCode 0.
            if (!TextUtils.isEmpty(command)) {
                // Copying leaves the caller's Bundle unchanged, and any caller or type keys it
                // supplied are overwritten in the copy.
                val bundle = Bundle(extras)
                bundle.putString("caller", callingPackage)
                bundle.putInt("type", commandType)
                // context!! throws if the provider is not yet attached to a context.
                matrixManager.postCommand(context!!, bundle)

                return makeResult(0)
            }

            return makeResult(-1)
        }

        // Null extras are rejected the same way as a missing command.
        return makeResult(-1)
    }

    companion object {
        private const val TAG = "MatrixCommanderProvider"

        fun makeResult(resultCode: Int): Bundle {
            val result = Bundle()
            result.putInt("resultCode", resultCode)
            // Logged at error level for every result, including success code 0.
            Logger3.error(TAG, "makeResult resultCode : $resultCode")
            return result
        }
    }
}
