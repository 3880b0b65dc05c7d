/*
 * Gates an app launch on its evoke state, then either rejects it, shows a launch window or passes
 * the request on. onCallback posts a ChainTask to the main executor and then starts a main-thread
 * coroutine. In that coroutine, getEvokeStateAsync supplies the state, a state of 2 yields an
 * error response with code 1405, and otherwise checkPullAllowed chooses between showWindow and
 * chain.proceed. showWindow hands an OpenPackageTask with a LaunchWindowDenialListener to the IO
 * executor and reports a click when a reporter exists.
 */
package com.hihonor.quickengine.dispatcher.interceptor

import android.content.Context
import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.ChainImpl
import com.hihonor.quickengine.ChainTask
import com.hihonor.quickengine.ErrorResponse
import com.hihonor.quickengine.LaunchChainInterceptor
import com.hihonor.quickengine.ContextHandler
import com.hihonor.quickengine.LaunchStateResolver
import com.hihonor.quickengine.LaunchWindowDenialListener
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.OpenPackageTask
import com.hihonor.quickengine.SourceInfo
import com.hihonor.quickengine.StatisticsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowWindowInterceptorImpl : LaunchChainInterceptor {
    override fun onCallback(chain: ChainImpl) {
        // The task is queued before the state check starts, so it is posted whichever branch the
        // coroutine takes later.
        AppExecutors.MainThread.EXECUTOR.execute(ChainTask(chain, 5))

        val appId = chain.request.appId
        val sourceInfo = chain.request.source
        // A null source package name becomes an empty string, so checkPullAllowed, the listener
        // and the report always get a non-null value.
        val packageName = sourceInfo.packageName ?: ""

        Logger.info("ShowWindowInterceptorImpl", "checkWindow")
        // Only the state lookup leaves the main dispatcher, so respond, proceed and showWindow run
        // on main. An exception anywhere inside is only logged, and neither respond nor proceed
        // follows it.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val state = getEvokeStateAsync(chain.request.context, appId)
                Logger.info("ShowWindowInterceptorImpl", "checkWindow state:$state")

                // Evoke state 2 means launching is prohibited
                if (state == 2) {
                    val request = chain.request
                    val builder = ErrorResponse.Builder(ErrorResponse.TEMPLATE)
                    builder.code = 1405
                    builder.message = "open app launch fail by prohibit"
                    builder.request = request
                    chain.respond(ErrorResponse(builder))
                    return@launch
                }

                // The evoke state is passed along, so this decision can depend on states other
                // than 2.
                val checkPullFlow =
                    ContextHandler.SingletonHolder.instance
                        .checkPullAllowed(chain.request.context, packageName, state, appId)
                if (checkPullFlow) {
                    showWindow(chain.request.context, packageName, appId, sourceInfo, chain)
                } else {
                    chain.proceed(chain.request, false)
                }
            } catch (e: Exception) {
                Logger.error("checkWindow", e.message)
            }
        }
    }

    /**
     * withContext suspends the caller until getLaunchState returns on the IO dispatcher, which
     * keeps that lookup off the main thread.
     */
    private suspend fun getEvokeStateAsync(context: Context, appId: String): Int =
        withContext(Dispatchers.IO) {
            LaunchStateResolver.getLaunchState(context, appId)
        }

    private fun showWindow(
        context: Context,
        packageName: String,
        appId: String,
        sourceInfo: SourceInfo,
        chain: ChainImpl,
    ) {
        val instance = ContextHandler.SingletonHolder.instance
        // In this branch nothing here responds or proceeds; the chain is handed to the listener
        // along with the app and source details.
        val showListener = LaunchWindowDenialListener(appId, packageName, sourceInfo, chain)
        AppExecutors.IoHolder.EXECUTOR.execute(
            OpenPackageTask(
                instance,
                context,
                packageName,
                appId,
                showListener,
            ),
        )
        val statistics = StatisticsHolder.SingletonHolder.instance
        // A missing originalUrl key gives null, which goes into the report map as is.
        val originalUrl = sourceInfo.extras.get("originalUrl") as String?
        if (statistics.reporter != null) {
            statistics.reporter.reportClick(
                appId,
                "app",
                "showLaunchWindow",
                hashMapOf("sourcePackage" to packageName, "openUrl" to originalUrl),
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
