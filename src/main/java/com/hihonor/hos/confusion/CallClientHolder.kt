/*
 * Lazily fetches the HosCallClient instance on first read and keeps returning that same reference
 * afterwards.
 */
package com.hihonor.hos.confusion

import com.hihonor.hos_sdk_base.ipc.manager.HosCallClient

// 静态缓存 HosCallClient 实例
object CallClientHolder {
    @JvmField
    val callClientLazy: Lazy<HosCallClient> = lazy {
        HosCallClient.getInstance()
    }
}
