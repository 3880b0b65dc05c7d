package com.hihonor.hos.confusion

import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos_sdk_base.ipc.manager.HosCallClient
import com.hihonor.hos_sdk_base.ipc.model.HosRequest
import kotlinx.coroutines.CoroutineScope as LaunchScope
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * 调用 hosCheckAppPermission，结果码写入 resultCode（成功 200，否则 -5）后释放 latch
 */
fun checkAppPermission(
    params: String,
    resultCode: Ref.IntRef,
    startTime: Long,
    latch: CountDownLatch
): suspend LaunchScope.() -> Unit = {
    val request = HosRequest.Builder()
        .setMethod("hosCheckAppPermission")
        .setParams(params)
        .build()
    val result = HosCallClient.getInstance().newCall(request).execute()
    resultCode.element = if (result.isSuccess) 200 else -5
    AppLogger.info(
        "CAP-> checkAppPermission retResult:" + resultCode.element + ", time:"
            + (System.currentTimeMillis() - startTime)
    )
    latch.countDown()
}
