/*
 * Answers cross-app call requests only after vetting the caller, then hands the parsed strategy
 * list to subclasses. call runs checkSign first. The calling package must be non-blank, must be a
 * key in CommonEventSupport's whitelist, and its signature must appear among that entry's
 * "|"-separated values. Any failure returns a bundle carrying 1002 or 1003, and the same code and
 * message go to onFreControlFail. On success, arg is parsed as a JSON list of FreControlResult,
 * passed to onFreControlSuccess, and a 200 bundle is returned. The query, insert, update, delete
 * and getType methods return null or -1 without touching any data.
 */
package com.hihonor.hos.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.hihonor.hos.confusion.HosGlobalCore
import com.hihonor.hos.provider.model.FreControlResult
import com.hihonor.hos.utils.CommonEventSupport
import com.hihonor.hos.utils.LogHelper
import com.hihonor.hos.utils.moshiBuild
import com.hihonor.quickengine.PackageSignUtil
import com.hihonor.quickengine.putCodeAndMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * 通用的调用方检查ContentProvider
 */
abstract class HosBaseContentProvider : ContentProvider() {
    companion object {

        const val FRE_FATIGUE_TYPE = "2"
        const val FRE_PIN_CARD_TYPE = "1"

        private const val TAG = "HosBaseContentProvider->"
    }

    /**
     * Returning true reports the provider as loaded; no setup work happens at creation.
     */
    override fun onCreate(): Boolean = true

    /**
     * 检测调用方，检测通过时返回null，否则返回带错误码和信息的结果
     */
    private fun checkSign(): Bundle? {
        // callingPackage names the app behind the current call and may be null when it cannot be
        // determined.
        val callerName = callingPackage
        // 检测应用包名是否存在白名单中
        LogHelper.debug("$TAG-> callerName ==$callerName")
        if (callerName.isNullOrBlank()) {
            LogHelper.warn("$TAG->call  checkAndReturn->package name is null")
            return Bundle().apply {
                putCodeAndMessage("package name is null", 1002)
            }
        }
        if (!CommonEventSupport.whitelistLazy.value.containsKey(callerName)){
            LogHelper.warn("$TAG->call  checkAndReturn->package name is not pass")
            return Bundle().apply {
                putCodeAndMessage("package name is not pass", 1002)
            }
        }
        // 检测应用签名是否和配置中所一致
        val context: Context? = HosGlobalCore.getInstance().getContext()
        // Without a context no signature can be read, so sign stays null and the check below fails
        // with 1003.
        val sign: String? = if (context == null) {
            LogHelper.info("AIDLUtil getXMLResourceParser context is null")
            null
        } else {
            PackageSignUtil.getSignature(context, callerName)
        }
        if (sign.isNullOrBlank()) {
            LogHelper.warn("$TAG->call  checkAndReturn->sign is null")
            return Bundle().apply {
                putCodeAndMessage("sign is null", 1003)
            }
        }
        // A whitelist value may list several signatures separated by "|". For example, "A|B"
        // accepts a caller signed with either A or B. If the entry is gone by now, callerSign is
        // null and the check fails.
        val callerSign = CommonEventSupport.whitelistLazy.value[callerName]?.split("|")
        val isCheck = if (callerSign.isNullOrEmpty()) {
            false
        } else {
            LogHelper.debug("AIDLUtil callerSign : $sign")
            callerSign.contains(sign)
        }

        return if (!isCheck) {
            LogHelper.warn("$TAG->call  checkAndReturn->sign is not pass")
            Bundle().apply {
                putCodeAndMessage("sign is not pass", 1003)
            }
        } else null
    }

    abstract fun onFreControlFail(errorCode: Int, errorMessage:String)

    abstract fun onFreControlSuccess(data: MutableList<FreControlResult>?)

    override fun call(authority: String, method: String, arg: String?, extras: Bundle?): Bundle? {
        LogHelper.debug("$TAG-> call  start")
        val checkResult = checkSign()
        if (checkResult != null) {

            // 检查未通过，回调失败并返回检查结果
            val errorCode = checkResult.getInt("code", 256)
            val errorMsg = checkResult.getString("message")
            onFreControlFail(errorCode, errorMsg.orEmpty())
            return checkResult
        }
        LogHelper.debug("$TAG-> call  arg==$arg")
        // 触发频控的策略列表
        val responseTriggerList: MutableList<FreControlResult>? = try {
            arg?.let {
                // The parameterized type is built at runtime because generic type arguments are
                // erased. The adapter comes from the shared moshiBuild instance.
                val type = Types.newParameterizedType(MutableList::class.java, FreControlResult::class.java)
                val adapter: JsonAdapter<MutableList<FreControlResult>> = moshiBuild.adapter(type)
                return@let adapter.fromJson(it) ?: mutableListOf()
            }
        } catch (ex: Exception) {
            LogHelper.error("$TAG-> call  error:${ex.message}")
            mutableListOf()
        }

        LogHelper.debug("$TAG-> call  success  responseTriggerList==$responseTriggerList")
        onFreControlSuccess(responseTriggerList)

        // Code 200 is returned whatever the parse outcome was, once the caller check has passed.
        return Bundle().apply {
            putCodeAndMessage("success", 200)
        }
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor? = null

    /**
     * Updates and deletes are not supported and report -1 affected rows.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int = -1

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = -1
}
