/*
 * Keeps one process-wide PowerKitManager that binds to the PowerKit service and requests temporary
 * device-idle whitelisting for this app's package. bindService obtains the HiHonorPowerKit
 * instance and registers the connection callbacks that set the connected flag.
 * applyDeviceIdleWhitelist checks OS version, bind permission and connection before it calls
 * PowerKit. Each failed check after the OS check is reported through PowerKitReporter. A request
 * only reaches PowerKit after bindService has run and the service has reported connected.
 */
package com.hihonor.quickengine.network.powerkit

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.hihonor.android.powerkit.HiHonorPowerKit
import com.hihonor.android.powerkit.PowerKitConnection
import com.hihonor.quickengine.DispatchRunnable7
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.OSUtils
import com.hihonor.quickengine.PowerKitReporter
import com.hihonor.quickengine.AppExecutors

class PowerKitManager(val context: Context) {
    /**
     * Only the connection callbacks set this flag; applyDeviceIdleWhitelist does not call PowerKit
     * while it is false.
     */
    var connected = false

    var powerKit: HiHonorPowerKit? = null
    val connection: PowerKitConnection = object : PowerKitConnection() {

        public override fun onServiceConnected() {
            Logger3.info("PowerKitManager", "powerKitConnection onServiceConnected")
            connected = true
        }

        public override fun onServiceDisconnected() {
            Logger3.info("PowerKitManager", "powerKitConnection onServiceDisconnected")
            connected = false
        }
    }
    /**
     * Both checks are lazy, so each runs once per instance and its first result is kept; a
     * permission granted later is not seen.
     */
    private val isMagic9orLater by lazy { OSUtils.isMagic9orLater2() }
    private val permissionGranted by lazy {
        ContextCompat.checkSelfPermission(context,
            "com.hihonor.android.powerkit.permission.BIND") == PackageManager.PERMISSION_GRANTED
    }

    fun bindService() {
        Logger3.info("PowerKitManager", "bindPowerKitService")
        if (this.isMagic9orLater) {
            try {
                // If getInstance throws, the exception is logged and powerKit keeps its previous
                // value, which may be null.
                this.powerKit = HiHonorPowerKit.getInstance(this.context, connection)
            } catch (e: SecurityException) {
                Logger3.error("PowerKitManager", "SecurityException", e)
            } catch (e2: Exception) {
                Logger3.error("PowerKitManager", "init", e2)
            }
        }
    }

    fun applyDeviceIdleWhitelist(timeout: Long) {
        if (this.isMagic9orLater) {
            if (this.permissionGranted) {
                // The checks run in order: OS version, then permission, then connection. On an
                // older OS the method returns silently, while the other two failures are reported.
                if (connected) {
                    try {
                        val start = System.currentTimeMillis()
                        val packageName = context.packageName
                        // A null powerKit yields false here and is reported as APPLY_RESULT_FALSE,
                        // the same as a refused request.
                        val applyResult =
                            powerKit?.applyDeviceIdleWhitelistTemp(packageName, timeout,
                                "quick engine network restriction") ?: false
                        Logger3.info("PowerKitManager",
                            "applyDeviceIdleWhitelist result: $applyResult cost:${System.currentTimeMillis() - start} timeout:$timeout")
                        if (!applyResult) {
                            PowerKitReporter.report(PowKitError.APPLY_RESULT_FALSE,
                                this.context)
                        }
                    } catch (e: Exception) {
                        Logger3.error("PowerKitManager", "PowerKit apply exception", e)
                    }
                } else {
                    PowerKitReporter.report(PowKitError.SERVICED_NOT_CONNECTED,
                        this.context)
                    // Besides the report, the not-connected case hands this manager to
                    // DispatchRunnable7 with code 6 on the work executor; the current request is
                    // not retried here.
                    AppExecutors.Work.executor.execute(
                        DispatchRunnable7(this, 6)
                    )
                }
            } else {
                PowerKitReporter.report(PowKitError.PERMISSION_DENIED, this.context)
            }
        }
    }

    companion object {

        @Volatile
        private var instance: PowerKitManager? = null

        fun getInstance(context: Context): PowerKitManager {
            // Double-checked locking on the volatile field creates a single instance that keeps
            // the application context; contexts passed on later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: PowerKitManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
