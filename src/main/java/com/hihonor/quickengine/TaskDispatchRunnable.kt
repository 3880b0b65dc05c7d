/*
 * Runs one of six unrelated jobs chosen by the type code. The type also decides what target is
 * cast to, so a mismatched target throws ClassCastException, and an unknown code does nothing.
 * Codes map to: 4 application init, 6 log lines from a Bundle, 9 an ad close response, 11 loading
 * chunk files, 12 card environment init with tracing, 13 a message to a JS thread.
 */
package com.hihonor.quickengine

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import com.hihonor.hos.api.global.HosGlobal
import com.hihonor.servicecore.utils.config.init
import org.brivirel.bridge.Response
import org.brivirel.honorcard.common.utils.CardEnvironmentUtils
import org.brivirel.honorcard.render.jsruntime.CardJsThread

/**
 * Runs one of several small tasks selected by its type
 */
class TaskDispatchRunnable(private val target: Any, private val type: Int) :
    Runnable {
    override fun run() {
        when (type) {
            4 -> {
                val context = target as EngineApplication
                AppLogger.error("HosModuleUtil", "init()")
                HosGlobal.init(context)
                // This init is the imported config init, called after HosGlobal.init with the same
                // application.
                init(context, "com.hihonor.servicecardcenter.BuildConfig")
            }
            6 -> {
                // log_list must be present, because a missing list throws through !!, and each
                // line goes to the one LogLineConsumer.
                run {
                    (target as Bundle).getStringArrayList("log_list")!!.forEach(LogLineConsumer())
                }
            }
            9 -> {
                val handler = target as BaseAdInstance
                AppLogger.error(handler.tag, "onClose: enter")
                // The close callback always receives SUCCESS, between the enter and end logs.
                BaseAdInstance.sendResponse(handler.closeCallback, Response.SUCCESS)
                AppLogger.error(handler.tag, "onClose: end")
            }
            11 -> {
                val loader = target as ChunkLoader
                val appChunks = loader.readFile("app-chunks.json")
                // Empty or unreadable files are skipped, so chunks only ever holds non-empty
                // contents under their relative path.
                if (!TextUtils.isEmpty(appChunks)) {
                    loader.chunks.put("app-chunks.json", appChunks)
                }
                val subpackages = loader.subpackages
                // With subpackages, each one reads its own "<name>/page-chunks.json", such as
                // "pay/page-chunks.json", and the root page-chunks.json is not read.
                if (subpackages != null && !subpackages.isEmpty()) {
                    for (subpackage in loader.subpackages) {
                        val path = "${subpackage.name}/page-chunks.json"
                        val pageChunks = loader.readFile(path)
                        if (!TextUtils.isEmpty(pageChunks)) {
                            loader.chunks.put(path, pageChunks)
                        }
                    }
                } else {
                    val pageChunks = loader.readFile("page-chunks.json")
                    if (!TextUtils.isEmpty(pageChunks)) {
                        loader.chunks.put("page-chunks.json", pageChunks)
                    }
                }
            }
            12 -> {
                run {
                    val context = target as Context
                    val cardManager = CardManager.Holder.INSTANCE
                    // The trace start and end, keyed by package name, bracket
                    // CardEnvironmentUtils.init.
                    cardManager.recordTraceStart(context.packageName, "")
                    CardEnvironmentUtils.init(context)
                    cardManager.recordTraceEnd(context.packageName, "")
                }
            }
            13 -> {
                run {
                    // obtain takes a pooled Message, and sendToTarget queues it on the handler of
                    // the JS thread.
                    Message.obtain(
                        (target as CardJsThread).messageHandler,
                        5
                    )
                        .sendToTarget()
                }
            }
        }
    }
}
