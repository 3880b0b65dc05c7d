/*
 * Builds a suspend lambda that calls hosInstallAppMethod synchronously, writes an int code into
 * resultCode and then counts down the latch, so a waiting thread can read the code after await
 * returns.
 */
package com.hihonor.hos.confusion

import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos_sdk_base.ipc.manager.HosCallClient
import com.hihonor.hos_sdk_base.ipc.model.HosRequest
import kotlinx.coroutines.CoroutineScope as LaunchScope
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * 调用 hosInstallAppMethod，结果码写入 resultCode（失败或无法解析时为 400004）后释放 latch
 */
fun installApp(
    params: String,
    resultCode: Ref.IntRef,
    startTime: Long,
    latch: CountDownLatch
): suspend LaunchScope.() -> Unit = {
    val request = HosRequest.Builder()
        .setMethod("hosInstallAppMethod")
        .setParams(params)
        .build()
    val result = HosCallClient.getInstance().newCall(request).execute()
    resultCode.element = if (result.isSuccess) {
        // The response data is parsed as an int. For example, "0" gives 0, while null or "abc"
        // falls back to 400004.
        result.data?.toIntOrNull() ?: 400004
    } else {
        // A failed call gets the same 400004 code as unparseable data.
        400004
    }
    AppLogger.debug(
        "OperationResUtil->isNeedInterceptClickEvent->time:"
            + (System.currentTimeMillis() - startTime)
    )
    latch.countDown()
}
