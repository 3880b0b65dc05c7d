/*
 * Holds the process-wide TritonPlatform together with static helpers used around it. initPlatform
 * builds the platform once from engine info, remote config values and game executors, and later
 * calls return the same instance; platform is the only state kept here. The other methods are
 * independent utilities: creating and cancelling coroutine scopes, truncating a timestamp to the
 * start of its day, writing XML, SHA-1 hex hashing, reflective access to methods, constructors and
 * fields that logs and swallows lookup failures, and packing an HTTP request record into a
 * pipe-separated report sent through AppBrandCmdProxy.
 */
package com.hihonor.quickengine

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.util.Xml
import com.tencent.mobileqq.triton.TritonPlatform
import com.tencent.mobileqq.triton.exception.TritonInitException
import com.tencent.mobileqq.triton.exception.TritonPlatformInitTwiceException
import com.tencent.mobileqq.triton.model.DebugConfig
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.ipc.AppBrandCmdProxy
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import com.tencent.qqmini.sdk.launcher.log.QMLog
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.utils.QUAUtil
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import org.xmlpull.v1.XmlSerializer
import qm_m.qm_a.qm_b.qm_b.qm_k.qm_f.qm_y.qm_b

object TritonPlatformManager {

    /**
     * Assigned only by initPlatform, so reading it before a successful initPlatform throws
     * UninitializedPropertyAccessException.
     */
    lateinit var platform: TritonPlatform

    /**
     * Synchronized so that concurrent first callers build the platform only once. After that, the
     * context and engineInfo given to later calls are ignored.
     */
    @Synchronized
    @Throws(TritonInitException::class)
    @JvmStatic
    fun initPlatform(context: Context, engineInfo: GameEngineInfo): TritonPlatform {
        if (!::platform.isInitialized) {
            try {
                // OpenGL ES 3 is enabled only when the device model is not in
                // MiniGameConfig.unsupportedModels and the enableOpengles3 config value is above
                // zero. The code cache interval is one minute.
                platform = TritonPlatform.Builder()
                        .context(context)
                        .debugConfig(
                                DebugConfig(
                                        (ProxyManager.get(MiniAppProxy::class.java) as MiniAppProxy)
                                                .isDebugVersion,
                                        getConfigInt(
                                                1000,
                                                "qqtriton",
                                                "MiniGamePresentDetectInterval"
                                        ).toLong(),
                                        getConfigInt(
                                                5000,
                                                "qqtriton",
                                                "MiniGameNoPresentDurationLimit"
                                        ).toLong(),
                                        getConfigInt(5, "qqtriton", "MiniGameFrameNoChangeLimit"),
                                        getConfigInt(3, "qqtriton", "MiniGameNoPresentTouchLimit"),
                                        GameDebugSettings.isEnabled()
                                )
                        )
                        .enableCodeCache(
                                getConfigBoolean("qqtriton", "MiniGameCodeCacheEnable")
                        )
                        .codeCacheMode(2)
                        .codeCacheInterval(DateUtils.MINUTE_IN_MILLIS)
                        .enableOpenGlEs3(
                                !MiniGameConfig.unsupportedModels.any {
                                    // Model names are compared without regard to case.
                                    MemoryInfoProvider.getDeviceModel().equals(it, true)
                                } && getConfigInt(1, "qqtriton", "enableOpengles3") > 0
                        )
                        .enginePackage(engineInfo)
                        .logger(GameLog.getInstance())
                        .scriptPluginFactory(GameScriptPluginFactory)
                        .mainThreadExecutor(qm_b.b.a)
                        .workerExecutor(qm_b.e.value as ExecutorService)
                        .downloader(GameDownloader)
                        .build()
            } catch (e: TritonPlatformInitTwiceException) {
                GameLog.getInstance().e(
                        "TritonPlatformManager",
                        "exception in init TritonPlatform",
                        e
                )
                // When Triton reports that it was already built, the earlier instance is adopted.
                // Any other TritonInitException propagates and leaves platform unset, so the next
                // call tries again.
                platform = e.previouslyBuiltPlatform
            }
        }
        return platform
    }

    @JvmStatic
    fun cancelScope(scope: CoroutineScope) {
        // The scope's context must contain a Job; without one, checkNotNull throws
        // IllegalStateException with this message. Cancelling the Job cancels every coroutine
        // launched in the scope.
        checkNotNull(
                scope.coroutineContext.get(Job)
        ) { "Scope cannot be cancelled because it does not have a job: $scope" }.cancel(
        )
    }

    @JvmStatic
    fun createDefaultScope(): CoroutineScope {
        // MainScope combines a SupervisorJob with Dispatchers.Main, so the result can be passed to
        // cancelScope.
        return MainScope()
    }

    @JvmStatic
    fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope {
        // A Job is added when the context has none, so the returned scope always has a Job that
        // cancelScope can cancel.
        val resolvedDispatcher = if (dispatcher[Job.Key] == null) {
            dispatcher + Job()
        } else {
            dispatcher
        }
        return CoroutineScope(resolvedDispatcher)
    }

    @JvmStatic
    fun startOfDay(timeInMills: Long): Long {
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so
        // 14:35:20.123 becomes 00:00:00.000 of the same day in the default time zone.
        return Calendar.getInstance().apply {
            setTime(
                    Date(timeInMills)
            )
            set(11, 0)
            set(12, 0)
            set(13, 0)
            set(14, 0)
        }.timeInMillis
    }

    @Throws(IOException::class)
    @JvmStatic
    fun newXmlSerializer(outputStream: ByteArrayOutputStream): XmlSerializer {
        val serializer = Xml.newSerializer()
        // Output is encoded as UTF-8, and the caller still has to start and end the document.
        serializer.setOutput(outputStream, "UTF-8")
        return serializer
    }

    @JvmStatic
    fun sha1Hex(text: String?): String? {
        return try {
            // Null or empty text, or any exception, gives null instead of a hash.
            val safeText = text ?: return null
            if (TextUtils.isEmpty(safeText)) {
                return null
            }
            val digest = MessageDigest.getInstance("SHA-1")
            digest.update(
                    safeText.toByteArray(charset("UTF-8"))
            )
            // Each of the 20 digest bytes becomes two lowercase hex digits, 40 characters in all.
            // A negative byte is formatted as its unsigned value, so -1 gives ff.
            digest.digest().joinToString("") { byte ->
                "%02x".format(byte)
            }
        } catch (_: Exception) {
            null
        }
    }

    @Throws(IOException::class)
    @JvmStatic
    fun writeTextTag(
            xmlSerializer: XmlSerializer?,
            tag: String,
            text: String?
    ) {
        // A null serializer or null text writes nothing, not even an empty tag.
        if (text == null || xmlSerializer == null) {
            return
        }
        xmlSerializer.startTag(null, tag).text(text).endTag(null, tag)
    }

    @JvmStatic
    fun toClassArray(vararg cls: Class<*>?): Array<Class<*>?> {
        // Copies the varargs into a new array and keeps any null entries.
        return Array(cls.size) { i -> cls[i] }
    }

    // 反射调用方法
    @JvmStatic
    fun invokeMethod(
            target: Any?, methodName: String, paramTypes: Array<Class<*>?>?, vararg params: Any?
    ): Any? {
        QMLog.e("JarReflectUtil", "reflect call: $methodName")
        // Returns null for a null target or an empty name. getMethod finds only public methods,
        // including inherited ones.
        if (target == null || TextUtils.isEmpty(methodName)) return null
        var method: Method
        var result: Any? = null
        val cls: Class<*> = target.javaClass
        try {
            method =
                    if (paramTypes != null && paramTypes.isNotEmpty()) cls.getMethod(
                            methodName, *paramTypes
                    )
                    else cls.getMethod(methodName)
            // paramTypes selects the method and params supplies the arguments, so their counts
            // must agree. A mismatch raises IllegalArgumentException, which none of the catches
            // below handles.
            if (params.isEmpty()) result = method.invoke(target)
            else method.invoke(target, *params).also { result = it }
        } catch (e: NoSuchMethodException) {
            QMLog.e("JarReflectUtil", "NoSuchMethodException: " + e.message)
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            QMLog.e("JarReflectUtil", "InvocationTargetException: " + e.message)
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            QMLog.e("JarReflectUtil", "IllegalAccessException: " + e.message)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            QMLog.e("JarReflectUtil", "NullPointerException: " + e.message)
        }
        // Stays null after a caught exception, and also when the invoked method returns void.
        return result
    }

    @JvmStatic
    fun invokeStaticMethod(
            className: String, methodName: String, paramTypes: Array<Class<*>?>?,
            vararg params: Any
    ): Any? {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) return null
        val clazz: Class<*>
        try {
            clazz = Class.forName(className)
            val method: Method =
                    if (paramTypes != null && paramTypes.isNotEmpty()) clazz.getMethod(
                            methodName, *paramTypes
                    )
                    else clazz.getMethod(methodName)
            // A null receiver makes this a static call. If a listed exception is caught, it is
            // logged and the method falls through to return null.
            return if (params.isEmpty()) method.invoke(null) else method.invoke(null, *params)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            QMLog.e("JarReflectUtil", "NoSuchMethodException: " + e.message)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            QMLog.e("JarReflectUtil", "InvocationTargetException: " + e.message)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            QMLog.e("JarReflectUtil", "IllegalAccessException: " + e.message)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            QMLog.e("JarReflectUtil", "ClassNotFoundException: " + e.message)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            QMLog.e("JarReflectUtil", "NullPointerException: " + e.message)
        }
        return null
    }

    @JvmStatic
    fun createInstance(
            className: String, paramTypes: Array<Class<*>>?, vararg params: Any
    ): Any? {
        if (TextUtils.isEmpty(className)) return null
        var pluginInstance: Any? = null
        try {
            val pluginClass: Class<*> = Class.forName(className)
            // With no params, the public no-argument constructor runs. With params, paramTypes
            // selects a public constructor, and a null paramTypes selects the no-argument one.
            pluginInstance =
                    if (params.isEmpty()) pluginClass.newInstance()
                    else pluginClass.getConstructor(*(paramTypes ?: emptyArray())).newInstance(*params)
        } catch (e: ClassNotFoundException) {
            QMLog.e("JarReflectUtil", "ClassNotFoundException: " + e.message)
            e.printStackTrace()
        } catch (e: InstantiationException) {
            QMLog.e("JarReflectUtil", "InstantiationException: " + e.message)
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            QMLog.e("JarReflectUtil", "IllegalAccessException: " + e.message)
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            QMLog.e("JarReflectUtil", "NoSuchMethodException: " + e.message)
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            QMLog.e("JarReflectUtil", "InvocationTargetException: " + e.message)
            e.printStackTrace()
        }
        return pluginInstance
    }

    @JvmStatic
    fun getStaticField(className: String?, fieldName: String?): Any? {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(fieldName)) return null
        try {
            val cls = Class.forName(className)
            val filed = cls.getField(fieldName)
            // The object passed to get is ignored for a static field, and getField finds only
            // public fields. The caught failures are logged as warnings and give null.
            return filed[cls]
        } catch (e: NoSuchFieldException) {
            Log.w("ReflectionUtil", "NoSuchFieldException: " + e.message)
        } catch (e: IllegalAccessException) {
            Log.w("ReflectionUtil", "IllegalAccessException: " + e.message)
        } catch (e: ClassNotFoundException) {
            Log.w("ReflectionUtil", "ClassNotFoundException: " + e.message)
        }
        return null
    }

    @JvmStatic
    fun reportHttpRequest(
            minisdkMiniAppInfo: MiniAppInfo?, token: String?, size: Long,
            timeCost: Long, statusCode: Int
    ) {
        // Nothing is reported without app info, an appId and a non-empty token.
        if (minisdkMiniAppInfo == null || minisdkMiniAppInfo.appId == null || TextUtils.isEmpty(
                        token
                )
        ) return
        // Success is "1" whenever size is non-zero, whatever statusCode is.
        val success = "" + if (size != 0L) "1" else "0"
        val code = "" + statusCode
        val qua = QUAUtil.getQUA()
        val platformId =
                (ProxyManager.get(MiniAppProxy::class.java) as MiniAppProxy).platformId
        val appVersion =
                (ProxyManager.get(MiniAppProxy::class.java) as MiniAppProxy).appVersion
        val loginType = QUAUtil.getLoginType()
        // domain starts as the whole token and becomes the URL host only if the token parses as a
        // URL.
        var domain = token
        try {
            val url = URL(token)
            domain = url.host
        } catch (e: MalformedURLException) {
            QMLog.e("MiniProgramLpReportDC05", "reportOneHttpOrDownloadRequest", e)
        }
        // Cuts the token at its first '?'. A token such as "abc/def?x=1" has no protocol, so
        // domain stays the full token and urlPath becomes "abc/def".
        val urlPath =
                if (token!!.indexOf('?') != -1) token.substring(0, token.indexOf('?'))
                else token
        val dataBuilder = StringBuilder()
        // Fields are joined with '|' in a fixed order that ends with "android" and the current
        // time in milliseconds.
        dataBuilder.append(minisdkMiniAppInfo.appId).append('|').append(token)
                .append('|').append(success).append('|').append(code).append('|')
                .append(timeCost).append('|').append(size).append('|').append(domain)
                .append('|').append(urlPath).append('|').append(ReportHelper.getEnvInfo())
                .append('|').append(minisdkMiniAppInfo.reportType).append('|').append("android")
                .append('|').append("" + System.currentTimeMillis())
        val log = dataBuilder.toString()
        // Outside the QQ app, QUA, platform id, app version and login type are added as four more
        // fields.
        val data =
                if (!QUAUtil.isQQApp()) "$log|$qua|$platformId|$appVersion|$loginType" else log
        val bundle = Bundle()
        // The log key depends on whether the host app is QQ, and the command is sent with no
        // result callback.
        bundle.putString("log_key", if (QUAUtil.isQQApp()) "dc05116" else "dc05388")
        bundle.putStringArray("data", arrayOf(data))
        AppBrandCmdProxy.g().sendCmd("cmd_dc_report_log_key_data", bundle, null)
    }
}
