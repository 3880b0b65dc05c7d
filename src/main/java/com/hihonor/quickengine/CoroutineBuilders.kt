/*
 * Top-level helpers for an Android engine: they style the window's system bars, encode text with
 * AES, SHA-1 or gzip plus Base64, create objects and call methods by reflection, measure status
 * and navigation bars, read remote config through WnsConfigProxy, and register native .so paths
 * through QQCustomizedProxy. The only shared state is the constant HEX_DIGITS. Most helpers turn
 * failure into a logged message, null, an empty string or a caller default.
 * invokeSetDisplaySideMode builds its receiver with newInstanceReflectively first, and
 * getConfigStringOrDefault builds on getConfigString.
 */
@file:JvmName("CoroutineBuilders")

package com.hihonor.quickengine

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager

import com.hihonor.quickengine.common.utils.NavMode
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.QQCustomizedProxy
import com.tencent.qqmini.sdk.launcher.core.proxy.WnsConfigProxy
import com.tencent.qqmini.sdk.launcher.log.QMLog

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec



/**
 * Uppercase hex characters, indexed by nibble value 0..15.
 */
val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6',
    '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

/**
 * Makes the status bar transparent and picks light or dark bar icons from the current night mode.
 */
fun setTransparentSystemBars(
    activity: Activity,
    transparentNavigationBar: Boolean
) {
    val window = activity.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    if (transparentNavigationBar) {
        window.navigationBarColor = 16777216
    }
    // This adds to the current visibility, so the read on the next statement still keeps flags
    // set earlier.
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or 2048
    // 在当前可见性基础上去掉全屏标志，并加上布局与沉浸标志
    val visibility = (window.decorView.systemUiVisibility and 4.inv()) or 1024 or
            4096 or 2048 or 256 or
            if (transparentNavigationBar) 512 else 0
    // A null resources or configuration counts as day mode. Night is detected from the masked
    // uiMode bits, so other uiMode bits do not affect the result.
    val resources = activity.resources
    var defaultNight = false
    if (null != resources) {
        val configuration = resources.configuration
        defaultNight = configuration != null && (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    // In night mode both light-bar flags are cleared so the icons draw light on dark. In day mode
    // only the light status bar flag is added, and the navigation bar flag keeps whatever value
    // the composed visibility already holds.
    window.decorView.systemUiVisibility =
        if (defaultNight) visibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() and
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv() else
            visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/**
 * The key string's bytes are used directly as the AES key, so their length must be a valid AES key
 * size, or init throws. Any exception, including a null key, data or iv, is logged and yields
 * null. Base64.DEFAULT output can contain line breaks.
 */
fun encryptAES(
    data: String?,
    key: String?,
    iv: ByteArray?
): String? {
    try {
        val randIVSpec =
            IvParameterSpec(iv)
        val keySpec =
            SecretKeySpec(key!!.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, randIVSpec)
        val encryptedData: ByteArray =
            cipher.doFinal(data!!.toByteArray())
        return Base64.encodeToString(encryptedData, Base64.DEFAULT)
    } catch (e: Exception) {
        Logger3.e("DESUtils", "encryptAES", e)
    }
    return null
}

// 获取对应key的String数值
fun getStringFromMap(key: String?, map: Map<String, String>?): String {
    if (map == null) {
        return ""
    }
    val value: String = map.get(key) ?: return ""
    return value
}

/**
 * Null, "" and whitespace-only strings are all blank, because all{} is true on an empty string,
 * e.g. "  " gives true.
 */
fun String?.isBlank(): Boolean {
    return this?.all { Character.isWhitespace(it) } ?: true
}

/**
 * Two nulls are equal; a null compared with a non-null is not.
 */
fun String?.equalsSafe(other: String?): Boolean {
    if (this == null) return other == null
    return this == other
}

fun String?.isNotBlank(): Boolean {
    return !isBlank()
}

/**
 * Throws IllegalArgumentException for zero or negative values, e.g. 0 gives "Expected positive
 * parallelism level, but got 0".
 */
internal fun Int.requirePositiveParallelism() {
    require(this >= 1) { "Expected positive parallelism level, but got $this" }
}

/**
 * Returns 40 lowercase hex characters of the UTF-8 text's SHA-1, or null for null, empty or
 * whitespace-only text and for any exception.
 */
fun sha1Hex(text: String?): String? {
    var digest: String? = null
    try {
        if (text.isBlank()) {
            return null
        }
        val md = MessageDigest.getInstance("SHA-1")
        md.update(text!!.toByteArray(charset("UTF-8")))
        val byteArray = md.digest()
        val builder = StringBuilder()
        for (index in byteArray.indices) {
            // %02x on a Byte formats it as unsigned, so -1 becomes "ff" rather than a
            // sign-extended value.
            val format = String.format("%02x", byteArray[index])
            builder.append(format)
        }
        digest = builder.toString()
    } catch (e: Exception) {
    }
    return digest
}

/**
 * Output layout: 4-byte little-endian prefix, then the gzip stream, all URL-safe Base64 encoded.
 * Any failure, including null input, returns "".
 */
fun compressToBase64(input: String?): String {
    return try {
        // 以小端序的4字节写入原字符串的长度
        val lenBytes: ByteArray =
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(input!!.length)
                .array()
        val output = ByteArrayOutputStream(input.length)
        val stream: OutputStream = GZIPOutputStream(output)
        stream.write(input.toByteArray(charset("UTF-8")))
        // Closing the gzip stream writes its trailer; the bytes are read from output only after
        // this.
        stream.close()
        output.close()
        val compressBytes = ByteArray(4 + output.toByteArray().size)
        // 合并长度字节数组和压缩后的字节数组
        System.arraycopy(lenBytes, 0, compressBytes, 0, 4)
        System.arraycopy(output.toByteArray(), 0, compressBytes, 4, output.toByteArray().size)
        Base64.encodeToString(compressBytes, Base64.URL_SAFE)
    } catch (e: Exception) {
        ""
    }
}

fun newInstanceReflectively(
    clazz: Class<*>?,
    constructorArg: Any?
): Any? {
    // Only the first declared constructor is used, and it must take exactly constructorArg. Any failure in
    // the call is logged and gives null.
    val constructors = clazz!!.declaredConstructors
    constructors[0].isAccessible = true
    var instance: Any? = null
    instance = try {
        constructors[0].newInstance(*arrayOf(constructorArg))
    } catch (e: Throwable) {
        ExceptionLogger.logThrowable(e, StringBuilder("getReflectConstructor e is "), "ReflectUtil")
        null
    }
    return instance
}

/**
 * getIdentifier returns 0 when the platform has no such dimen, and then the height is 0.
 */
fun getStatusBarHeight(context: Context): Int {
    val resId = context.resources.getIdentifier(
        "status_bar_height",
        "dimen",
        "android"
    )
    return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
}

/**
 * Returns true only when the navigation mode equals the three-button NavMode ordinal and the app's
 * display area is smaller than the real screen.
 */
@TargetApi(14)
fun isThreeButtonNavMode(context: Context): Boolean {
    val mode: Int
    val resourceId =
        context.resources.getIdentifier("config_hnNavBarInteractionMode", "integer", "android")
    // The platform integer is preferred; only when it is absent does the global setting give the
    // mode, with 0 when that is unset.
    mode = if (resourceId != 0) context.resources.getInteger(resourceId) else Settings.Global.getInt(
        context.contentResolver,
        "navigationbar_is_min",
        0
    )
    LogHelper.logErrorWithCode("mode: ", mode, "DeviceUtils")
    if (mode != NavMode.HN_NAV_MODE_THREE_BUTTON.ordinal) {
        return false
    }
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val defaultDisplay: Display = windowManager.defaultDisplay
    val realDisplayMetrics = DisplayMetrics()
    defaultDisplay.getRealMetrics(realDisplayMetrics)
    val realHeight: Int = realDisplayMetrics.heightPixels
    val realWidth: Int = realDisplayMetrics.widthPixels
    val displayMetrics = DisplayMetrics()
    defaultDisplay.getMetrics(displayMetrics)
    val displayHeight: Int = displayMetrics.heightPixels
    val displayWidth: Int = displayMetrics.widthPixels
    // A gap in either dimension counts, e.g. real height 2400 and display height 2280 gives true;
    // equal sizes give false.
    return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
}

/**
 * A types/params length mismatch returns silently. Failures to load the class, build the instance,
 * find the method or invoke it are logged and end the call without an error.
 */
fun invokeSetDisplaySideMode(
    className: String,
    classObject: Any?,
    types: Array<Class<*>>,
    params: Array<Any>
) {
    if (types.size != params.size) {
        return
    }
    var targetClass: Class<*>? = null
    try {
        targetClass = Class.forName(className)
    } catch (e: ClassNotFoundException) {
        EngineLog.logError("ReflectUtil", "invokeInnerFun ClassNotFoundException e is " + e.message)
    }
    if (targetClass == null) {
        return
    }
    val instance = newInstanceReflectively(targetClass, classObject) ?: return
    var targetMethod: Method? = null
    try {
        // getMethod finds only public methods, inherited ones included.
        targetMethod = targetClass.getMethod("setDisplaySideMode", *types)
    } catch (e: NoSuchMethodException) {
        EngineLog.logError("ReflectUtil", "invokeFun NoSuchMethodException e is " + e.message)
    }
    if (targetMethod == null) {
        return
    }
    try {
        targetMethod.invoke(instance, *params)
    } catch (e: IllegalAccessException) {
        EngineLog.logError("ReflectUtil", "invokeFun IllegalAccessException e is " + e.message)
    } catch (e: IllegalArgumentException) {
        EngineLog.logError("ReflectUtil", "invokeFun IllegalArgumentException e is " + e.message)
    } catch (e: InvocationTargetException) {
        EngineLog.logError("ReflectUtil", "invokeFun InvocationTargetException e is " + e.message)
    }
}

/**
 * Returns the method's result, or null on any handled failure, so null also covers void methods
 * and a genuine null result. Only the three reflective exceptions are caught during invoke.
 */
fun invokeStaticMethod(
    className: String,
    funName: String,
    types: Array<Class<*>>,
    params: Array<Any>
): Any? {
    if (types.size != params.size) {
        return null
    }
    var targetClass: Class<*>? = null
    try {
        targetClass = Class.forName(className)
    } catch (e: ClassNotFoundException) {
        EngineLog.logError("ReflectUtil", "invokeStaticFun ClassNotFoundException e is " + e.message)
    }
    if (targetClass == null) {
        return null
    }

    var targetMethod: Method? = null
    try {
        // getDeclaredMethod searches only this class, not superclasses, and accessibility is not
        // changed, so a non-public method ends in IllegalAccessException.
        targetMethod = targetClass.getDeclaredMethod(funName, *types)
    } catch (e: NoSuchMethodException) {
        EngineLog.logError("ReflectUtil", "invokeStaticFun NoSuchMethodException e is " + e.message)
    }
    if (targetMethod == null) {
        return null
    }
    try {
        EngineLog.logMessage(
            "ReflectUtil",
            "method:" + targetMethod + "|class:" + targetClass + "|params:" + params
        )
        // The class object is passed as receiver; for a static method the receiver is ignored.
        return targetMethod.invoke(targetClass, *params)
    } catch (e: IllegalAccessException) {
        EngineLog.logError("ReflectUtil", "invokeStaticFun IllegalAccessException e is " + e.message)
    } catch (e: IllegalArgumentException) {
        EngineLog.logError("ReflectUtil", "invokeStaticFun IllegalArgumentException e is " + e.message)
    } catch (e: InvocationTargetException) {
        EngineLog.logError("ReflectUtil", "invokeStaticFun InvocationTargetException e is " + e.message)
    }
    return null
}
/**
 * If navigation_bar_frame_height is not defined, getIdentifier gives 0 and getDimensionPixelSize
 * throws, so the catch retries with navigation_bar_height. A failure there is not caught.
 */
fun getNavigationBarHeight(context: Context): Int {
    return try {
        context.resources?.let { it.getDimensionPixelSize(it.getIdentifier("navigation_bar_frame_height","dimen","android")) }?: 0
    } catch (e: Exception){
        context.resources?.let { it.getDimensionPixelSize(it.getIdentifier("navigation_bar_height","dimen","android")) }?: 0
    }
}
/**
 * Returns def when the proxy is missing, the value is null, or parsing fails; "42" gives 42, while
 * "abc" or " 42" gives def.
 */
fun getConfigInt(def: Int, group: String?, name: String?): Int {
    val proxy = ProxyManager.get(WnsConfigProxy::class.java) ?: return def
    return proxy.getConfig(group, name)?.runCatching { this.toInt() }?.getOrNull() ?: def
}
/**
 * Same fallbacks as getConfigInt, parsed as Long.
 */
fun getConfigLong(def: Long, group: String?, name: String?): Long {
    val proxy = ProxyManager.get(WnsConfigProxy::class.java) ?: return def
    val result = proxy.getConfig(group, name) ?: return def
    return result.runCatching { this.toLong() }.getOrNull() ?: def
}

fun getConfigString(group: String?, name: String?): String? {
    val proxy = ProxyManager.get(WnsConfigProxy::class.java)
    return proxy?.getConfig(group, name)
}
/**
 * Both null and "" fall back to def.
 */
fun getConfigStringOrDefault(group: String?, name: String?, def: String?): String? {
    val configValue = getConfigString(group, name)
    return if (TextUtils.isEmpty(configValue)) def else configValue!!
}
/**
 * Without the proxy it returns before any check or log. Only direct children whose names end in
 * lowercase ".so" are registered; subfolders are not searched. listFiles returns null for a
 * non-directory, and then nothing is registered.
 */
fun registerSoFolder(soFileFolder: String?) {
    val customizedProxy = ProxyManager.get(QQCustomizedProxy::class.java) ?: return
    if (soFileFolder == null || soFileFolder.isEmpty()) {
        QMLog.e("SoUtil", "registerSo failed, soFileFolder=$soFileFolder")
        return
    }
    val folderFile = File(soFileFolder)
    if (!folderFile.exists()) {
        QMLog.e("SoUtil", "registerSo failed, folderFile not exists. soFileFolder=$soFileFolder")
        return
    }
    val files = folderFile.listFiles()
    if (files != null) {
        for (file in files) {
            val fileName = file.name
            if (fileName.endsWith(".so")) {
                customizedProxy.registerSoFilePath(file.absolutePath)
            }
        }
    }
}
/**
 * Defaults to true only when the proxy or the value is missing. toBoolean does not throw: "TRUE"
 * gives true, but "yes" or "1" gives false.
 */
fun getConfigBoolean(group: String?, name: String?): Boolean {
    val proxy = ProxyManager.get(WnsConfigProxy::class.java) ?: return true
    val result = proxy.getConfig(group, name) ?: return true
    return result.runCatching { this.toBoolean() }.getOrNull() ?: true
}
/**
 * Unlike registerSoFolder, the path is checked and logged before the proxy lookup, and the file's
 * existence is not checked.
 */
fun registerSoFile(soFilePath: String?) {
    if (soFilePath.isNullOrEmpty()) {
        QMLog.e("SoUtil", "registerSo failed, soFilePath=$soFilePath")
        return
    }
    val customizedProxy = ProxyManager.get(QQCustomizedProxy::class.java) ?: return
    customizedProxy.registerSoFilePath(soFilePath)
}
