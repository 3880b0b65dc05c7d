/*
 * Holds a process-wide registry of named engine services, filled by registerService and read by
 * getService, both synchronized on this object. Entries are keyed by NamedItem.getName, and the
 * first registration for a name wins; later ones are logged and dropped. The current process name
 * is resolved once at initialization and is used only in log messages.
 */
package com.hihonor.quickengine

import android.util.Log

import java.io.IOException
import java.util.LinkedHashMap
import java.util.Locale

/**
 * 功能描述  引擎服务的注册与查找
 */
object ServiceLocator {
    private val processName: String?
    private val services: MutableMap<String, Any>

    private fun getProcessName(): String? {
        // ProcessUtils.currentProcessName acts as a shared cache; /proc is read only while it is
        // still null.
        if (ProcessUtils.currentProcessName == null) {
            //read from proc
            val pid = android.os.Process.myPid()
            val cmd = String.format(Locale.US, "/proc/%d/cmdline", pid)
            var cmdline: String?
            try {
                cmdline = java.io.File(cmd).readText()
                val terminator = cmdline.indexOf('\u0000') // Process name is terminated with '\0'
                if (terminator >= 0) {
                    cmdline = cmdline.substring(0, terminator)
                }
            } catch (e: IOException) {
                Log.e("ProcessUtils", "Fail to read cmdline: $cmd", e)
                // A read failure leaves the cached name null, so the process name appears as null
                // in later log lines.
                cmdline = null
            }
            ProcessUtils.currentProcessName = cmdline

            if (cmdline == null || cmdline.isEmpty()) {
                Log.e("ProcessUtils", "Can't get current process name: " + ProcessUtils.currentProcessName)
            }
        }
        return ProcessUtils.currentProcessName
    }

    /**
     * 根据服务名获取对应服务
     *
     * @param serviceName 服务名
     * @param <T> 类型
     * @return 服务注册信息
     */
    @JvmStatic
    fun <T> getService(serviceName: String): T? {
        synchronized(this) {
            // A missing name logs a warning and returns null; the cast to T is unchecked, so a
            // wrong T fails only where the caller uses the value.
            var engineService: Any? = services[serviceName]
            if (engineService == null) {
                engineService = null
            }
            if (engineService == null) {
                Logger2.warn(
                    "EngineServicesRegister",
                    "service[" + serviceName + "] not found!!! on process[" + processName + "]"
                )
            }
            return engineService as T
        }
    }

    /**
     * 注册服务
     *
     * @param engineService 服务注册信息
     */
    @JvmStatic
    fun registerService(engineService: NamedItem) {
        synchronized(this) {
        // A duplicate name is rejected rather than replacing the entry, so the instance registered
        // first stays registered.
        if (services.containsKey(engineService.getName())) {
            Logger2.error(
                "EngineServicesRegister",
                "do not need to register duplicate service on process[$processName}]"
            )
            return
        }
        services[engineService.getName()] = engineService
        Logger2.info(
            "EngineServicesRegister",
            "register service[" + engineService.getName() + "] on process[" + processName + "}]"
        )
        }
    }

    /**
     * Runs once when the object is first accessed; services is an insertion-ordered LinkedHashMap.
     */
    init {
        processName = getProcessName()
        services = LinkedHashMap()
    }
}
