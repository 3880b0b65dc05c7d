/*
 * Collects device and app facts as "label:value;" strings in one ordered list and returns them as
 * either concatenated text or a JSON object. Each Unit-typed property adds its entry when read,
 * and each function taking a Context adds its entry when called. Both constructors add some
 * entries at once, so entries pile up in call order until clean() empties the list. output() reads
 * the list and the current outputType on every call, so a caller can collect more entries or
 * switch formats and then call output() again.
 */
package com.hihonor.hm.logger.core.collect.device

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.os.Process
import android.telephony.TelephonyManager
import org.json.JSONObject

/**
 * 手机信息收集器
 * @property modelType ModelType
 * @property result String
 * @property selfDefineOutput MutableList<String>
 * @property outputType OutType
 * @constructor
 */
class DeviceInfoCollector {
    /**
     * 输出格式枚举
     */
    enum class OutType {
        NORMAL, JSON
    }

    /**
     * 设备信息收集模式枚举
     */
    enum class ModelType {
        SIMPLE, ALL, SELF_DEFINE
    }

    /**
     * 收集模式
     */
    private var modelType = ModelType.SIMPLE

    /**
     * Set only by the NORMAL branch of output(), to the string returned there; the JSON branch
     * leaves it unchanged.
     */
    private var result: String? = null

    /**
     * Repeated reads are not de-duplicated, so reading phoneBrand twice stores two identical
     * entries.
     */
    private val selfDefineOutput: MutableList<String> = ArrayList()

    /**
     * 输出模式
     */
    private var outputType = OutType.NORMAL

    /**
     * 初始化 自定义模式
     * 开发人员手动添加需要手机的信息
     * @param modelType ModelType
     */
    constructor(modelType: ModelType, outputType: OutType) {
        this.modelType = modelType
        this.outputType = outputType
        // ALL adds six entries in the order listed; SIMPLE and SELF_DEFINE both get only brand and
        // API level.
        if (modelType == ModelType.ALL) {
            isSDCardAvailable
            phoneBrand
            phoneModel
            buildLevel
            buildVersion
            appProcessId
        } else {
            phoneBrand
            buildLevel
        }
    }

    /**
     * Keeps the field defaults SIMPLE and NORMAL and adds the same two entries as the non-ALL
     * case.
     */
    constructor() {
        phoneBrand
        buildLevel
    }

    /**
     * 清除数据
     */
    fun clean() {
        // Only the entry list is emptied; modelType, outputType and result keep their values.
        selfDefineOutput.clear()
    }

    /**
     * App进程id
     */
    val appProcessId: Unit
        get() {
            selfDefineOutput.add("App进程id:" + Process.myPid() + ";")
        }

    /**
     * 获取手机Android API等级
     */
    val buildLevel: Unit
        get() {
            selfDefineOutput.add("手机Android API等级:" + Build.VERSION.SDK_INT + ";")
        }

    /**
     * 获取手机系统版本号
     */
    val buildVersion: Unit
        get() {
            selfDefineOutput.add("手机系统版本号:" + Build.VERSION.RELEASE + ";")
        }

    /**
     * 获取手机屏高
     */
    fun getDeviceHeight(context: Context) {
        selfDefineOutput.add("设备屏幕高度:" + context.resources.displayMetrics.heightPixels + ";")
    }

    /**
     * 获取手机IMEI码
     */
    fun getDeviceId(context: Context) {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Null when READ_PHONE_STATE is not granted, which prints as "deviceId:null;"; empty when
        // the manager returns null or throws SecurityException.
        val devId: String? //设备ID
        devId = if (context.checkSelfPermission(
                "android.permission.READ_PHONE_STATE"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            null
        } else {
            try {
                telephonyManager.deviceId ?: ""
            } catch (e: SecurityException) {
                ""
            }
        }
        selfDefineOutput.add("deviceId:$devId;")
    }

    /**
     * 设备类型[手机、平板]
     *
     * @param context
     */
    fun getDeviceType(context: Context) { //不小于3为平板
        // Masked sizes follow the platform constants SMALL=1, NORMAL=2, LARGE=3 and XLARGE=4, so
        // LARGE and XLARGE screens are reported as tablets.
        val result = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        if (result >= 3) { //不小于3为平板
            selfDefineOutput.add("设备类型:平板;")
        } else {
            selfDefineOutput.add("设备类型:手机;")
        }
    }

    /**
     * 获取手机屏宽
     */
    fun getDeviceWidth(context: Context) {
        selfDefineOutput.add("设备屏幕宽度:" + context.resources.displayMetrics.widthPixels + ";")
    }

    /**
     * 获取手机品牌
     */
    val phoneBrand: Unit
        get() {
            selfDefineOutput.add("手机品牌:" + Build.BRAND + ";")
        }

    /**
     * 获取手机型号
     */
    val phoneModel: Unit
        get() {
            selfDefineOutput.add("手机型号:" + Build.MODEL + ";")
        }

    /**
     * 获取应用版本号
     *
     * @param context
     */
    fun getVersionCode(context: Context) {
        var versionCode = ""
        // On failure, such as a missing package, the entry is still added with an empty value,
        // giving "appVersionCode:;".
        try { // ---get the package info---
            val pm: PackageManager = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            versionCode = pi.versionCode.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        selfDefineOutput.add("appVersionCode:$versionCode;")
    }

    /**
     * 获取应用版本 名称
     */
    fun getVersionName(context: Context) {
        var versionName = ""
        try {
            // ---get the package info---
            val pm: PackageManager = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            versionName = pi.versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        selfDefineOutput.add("appVersionName:$versionName;")
    }

    /**
     * 检查是否存在SD卡
     */
    val isSDCardAvailable: Unit
        get() {
            // Only the exact MEDIA_MOUNTED state gives true; read-only or removed storage gives
            // false.
            selfDefineOutput.add(
                "是否含有SD卡:" + Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED
                ) + ";"
            )
        }

    /**
     * 输出设备信息;
     * @return String
     */
    fun output(): String {
        // Entries are joined in insertion order with no separator, because each entry already ends
        // in ';'; "a:1;" and "b:2;" give "a:1;b:2;".
        if (outputType === OutType.NORMAL) {
            val mBuffer = StringBuffer()
            for (str in selfDefineOutput) {
                mBuffer.append(str)
            }
            return mBuffer.toString().also { result = it }
        } else {
            val jsonObject = JSONObject()
            try {
                for (str in selfDefineOutput) {
                    // The key is the text before the first colon and the value is the second
                    // piece, so "x:33;" stores "33;" with its semicolon. Text after a second colon
                    // is dropped, and a repeated key overwrites the earlier one. An exception ends
                    // the loop but keeps the keys already added.
                    val param: Array<String> = str.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    jsonObject.put(param[0], param[1])
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }
    }

    /**
     * 设置设备信息收集模式
     * @param infoType ModelType
     */
    fun setDeviceInfoType(infoType: ModelType) {
        // Changes only the stored mode; entries already collected stay and nothing new is
        // gathered.
        this.modelType = infoType
    }

    /**
     * 设置输出模式
     * @param infoType OutType
     */
    fun setOutputInfoType(infoType: OutType) {
        // output() reads this field on every call, so the change applies to the next output()
        // call.
        this.outputType = infoType
    }
}
