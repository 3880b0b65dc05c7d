/*
 * Decides whether an installed package must be uninstalled before its call continues. It loads the
 * package's stored RpkInfo, and only when the stored op state is a grayscale state does it compare
 * the device OAID with the OAID saved in that record. The package is uninstalled when the OAID
 * cannot be read, differs from the saved one, or the state is grayscale revocation; in all other
 * cases the result is only logged. Whatever the outcome, the interceptor chain is then resumed on
 * the Work executor, and each result log includes how long the check took.
 */
package com.hihonor.quickengine

import android.content.Context
import com.hihonor.ad.oaid.HonorOaidUtils
import com.hihonor.quickengine.common.db.RpkInfo

/**
 * The rollback check of one package (task type 1), run off the calling thread.
 */
class DeferredTaskRunnable : Runnable {
    /**
     * Always 1, set by the only constructor; run() has just an else branch, so any value takes the
     * same path.
     */
    @JvmField val taskType: Int
    @JvmField val owner: Any?
    @JvmField val context: Context
    @JvmField val param: Any?
    @JvmField val name: String
    /**
     * Holds the chain that run() resumes at the end; the resumed request is read from the chain
     * itself, not from param.
     */
    @JvmField val extra: Any?

    constructor(interceptor: RollBackInterceptorImpl, context: Context, appId: String, request: CallRequest, chain: ChainImpl) {
        taskType = 1
        owner = interceptor
        this.context = context
        name = appId
        param = request
        extra = chain
    }

    override fun run() {
        when (taskType) {
            else -> {
                val chain = extra as ChainImpl
                Logger3.debug(
                    "RollBackInterceptorImpl",
                    "checkOpStateUninstall():[" + name + "]  on " + Thread.currentThread().name
                )
                val startTime = System.currentTimeMillis()
                // A null record means there is nothing to check: the method logs and goes straight
                // to resuming the chain.
                val info = RpkInfoRepository.getInstance().getRpkInfo(context, name)
                if (info != null) {
                    Logger3.info(
                        "RollBackInterceptorImpl",
                        StringHelper.builder("pkg:", name, "|ver[").append(info.versionName).append('|')
                            .append(info.versionCode).append("] check opState").toString()
                    )
                    Logger3.debug(
                        "RollBackInterceptorImpl",
                        "pkg:" + name + "|op[" + RpkInfo.OpState.get(info.opState) + "|" + info.opOaid + "]"
                    )
                    Logger3.debug("DispatcherDevTool.Production", "setRpkInfoOpState()")
                    if (!RpkInfo.OpState.isGrayscale(RpkInfo.OpState.get(info.opState))) {
                        Logger3.info(
                            "RollBackInterceptorImpl",
                            "Not a GrayscaleState | cost: " + (System.currentTimeMillis() - startTime)
                        )
                    } else {
                        val oaid = HonorOaidUtils.getOaid(context)
                        // A null or empty OAID counts as a failed fetch and leads to uninstall,
                        // because it cannot be matched against the saved one.
                        if (oaid.isNullOrEmpty()) {
                            RollBackInterceptorImpl.uninstall(context, name)
                            Logger3.info(
                                "RollBackInterceptorImpl",
                                "Oaid fetched failed -> uninstall | cost: " + (System.currentTimeMillis() - startTime)
                            )
                        } else if (oaid != info.opOaid) {
                            // Example: saved opOaid "a1" and fetched "b2" give an uninstall here;
                            // if both are "a1", the op state below decides.
                            RollBackInterceptorImpl.uninstall(context, name)
                            Logger3.info(
                                "RollBackInterceptorImpl",
                                "Oaid changed -> uninstall | cost: " + (System.currentTimeMillis() - startTime)
                            )
                        } else {
                            when (RpkInfo.OpState.get(info.opState)) {
                                RpkInfo.OpState.GRAYSCALE_REVOCATION -> {
                                    RollBackInterceptorImpl.uninstall(context, name)
                                    Logger3.info(
                                        "RollBackInterceptorImpl",
                                        "Grayscale revocation --> uninstall | cost: " + (System.currentTimeMillis() - startTime)
                                    )
                                }
                                RpkInfo.OpState.GRAYSCALE_IN_PROGRESS -> Logger3.info(
                                    "RollBackInterceptorImpl",
                                    "Grayscale in progress | cost: " + (System.currentTimeMillis() - startTime)
                                )
                                else -> Logger3.warn(
                                    "RollBackInterceptorImpl",
                                    "Normal or others | cost: " + (System.currentTimeMillis() - startTime)
                                )
                            }
                        }
                    }
                } else {
                    Logger3.info(
                        "RollBackInterceptorImpl",
                        "Db rpkInfo is null | cost: " + (System.currentTimeMillis() - startTime)
                    )
                }
                // Reached on every path through the checks above, including after an uninstall.
                AppExecutors.Work.executor.execute { chain.proceed(chain.request, false) }
            }
        }
    }
}
