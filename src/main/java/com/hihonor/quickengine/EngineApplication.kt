/*
 * Acts as the application entry point for every process of the package. It classifies the current
 * process by name in attachBaseContext and creates a matching delegate. It then attaches that
 * delegate to a context wrapper that reports this application's identity, and forwards onCreate,
 * configuration and memory callbacks to it. attachBaseContext must run first, because the delegate
 * it creates is what the later callbacks use. Both attach and create are bracketed by
 * instrumentation begin and end calls.
 */
package com.hihonor.quickengine

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import androidx.annotation.NonNull
import com.hihonor.quickengine.application.AppApplication
import com.hihonor.quickengine.application.CardApplication
import com.hihonor.quickengine.application.MainApplication
import com.hihonor.quickengine.application.artificial.HostMockApplication
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
open class EngineApplication : Application() {
    @JvmField
    var delegate: BaseApplicationDelegate? = null
    @JvmField
    var processType: Int = 0

    public final override fun attachBaseContext(base: Context?) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base)
        super.attachBaseContext(base)
        val processName: String? = ProcessUtils.getCurrentProcessName()
        // Classify the current process by its name; the first matching suffix wins
        processType = when {
            // TextUtils.isEmpty is true for null, so a missing name becomes type 9, which also
            // makes the !! below unable to fail.
            TextUtils.isEmpty(processName) -> 9
            // The main process runs under the bare package name.
            processName == packageName -> 1
            processName!!.contains(":Launcher") -> 2
            processName.contains(":Game") -> 3
            processName.contains("") -> 4
            processName.contains(":jsservice") -> 5
            processName.contains(":CardAudio") -> 6
            processName.contains(":oobe") -> 7
            processName.contains(":card") -> 8
            else -> 9
        }
        Log.i(
            "ProcessUtils",
            "getCurrentProcessType: " + processName + ", type: " + processType)
        Log.i(TAG, "currentProcessType: " + processType)
        // Types 4, 5 and 6 share the card delegate, and 8, 9 and any other value fall through to
        // the rpk delegate.
        when (processType) {
            1 -> delegate = MainApplication(this)
            2 -> delegate = AppApplication(this)
            3 -> delegate = GamePluginApplicationDelegate(this)
            4, 5, 6 -> delegate =
                CardApplication(this)

            7 -> delegate = OobeApplicationDelegate(this)
            else -> delegate = RpkApplicationDelegate(this)
        }
        Logger3.debug("JacocoBridge_production", "registerJacocoReceiver do nothing")
        // The wrapper always reports this application's package name and returns it as the
        // application context. It redirects createPackageContext to this package whatever name is
        // requested, so the delegate sees the host's identity.
        val contextWrapper = object : ContextWrapper(this) {
            override fun getPackageName(): String {
                return this@EngineApplication.packageName
            }

            @Throws(PackageManager.NameNotFoundException::class)
            override fun createPackageContext(packageName: String, flags: Int): Context? {
                return super.createPackageContext(this@EngineApplication.packageName, flags)
            }

            override fun getApplicationContext(): Context {
                return this@EngineApplication
            }
        }
        try {
            // ContextWrapper.attachBaseContext is protected, so it is reached by reflection with
            // setAccessible. If it fails, the error is only logged and the delegate is still used
            // by the later callbacks.
            val attachBaseContext = android.content.ContextWrapper::class.java.getDeclaredMethod(
                "attachBaseContext",
                Context::class.java
            )
            attachBaseContext.setAccessible(true)
            attachBaseContext.invoke(delegate, contextWrapper)
        } catch (e: Exception) {
            Log.e(TAG, "attachBaseContext error", e)
        }
        NBSAppInstrumentation.attachBaseContextEndIns()
    }

    final override fun onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns()
        super.onCreate()
        // The runtime receives the application context before the services and the delegate's
        // onCreate run.
        org.brivirel.runtime.Runtime.getInstance().setContext(this)
        // Registers the statistics, logger, device-info and gateway services that the delegates look up by name
        HostMockApplication.onCreate()
        delegate?.let {
            it.onCreate()
        }
        NBSAppInstrumentation.applicationCreateEndIns()
    }

    final override fun onConfigurationChanged(@NonNull newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Each callback runs the framework handling first, then forwards to the delegate if one
        // was created.
        delegate?.onConfigurationChanged(newConfig)
    }

    final override fun onLowMemory() {
        super.onLowMemory()
        delegate?.onLowMemory()
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        delegate?.onTrimMemory(level)
    }

    companion object {
        private const val TAG = "EngineApplication"
    }
}
