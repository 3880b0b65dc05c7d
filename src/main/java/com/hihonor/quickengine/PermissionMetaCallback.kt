/*
 * Records the outcome of a requestMetaEx call in integer refs shared with the caller. Every
 * callback increments completedCount, and only onResponse also increments successCount.
 */
package com.hihonor.quickengine

import com.hihonor.pkiauth.pki.model.req.MetaExReq
import com.hihonor.quickengine.permission.fragment.AbsPermissionFragmentV2
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * requestMetaEx请求回调监听
 */
class PermissionMetaCallback(
    private val fragment: AbsPermissionFragmentV2,
    private val metaRequests: List<MetaExReq>,
    private val successCount: Ref.IntRef,
    private val completedCount: Ref.IntRef,
    private val retryCount: Ref.IntRef
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        AppLogger.info(fragment.logTag, "requestSplitLists() | requestMetaEx($metaRequests) failed")
        // Failures count as completed but not as successful; for example, two requests with one
        // failure end at successCount 1 and completedCount 2.
        completedCount.element += 1
        if (successCount.element > 0) {
            val retries = retryCount.element
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        AppLogger.info(fragment.logTag, "requestSplitLists() | requestMetaEx($metaRequests) succeed")
        // Retrofit also calls onResponse for HTTP error statuses, so those are counted as
        // successes here too.
        successCount.element += 1
        completedCount.element += 1
        if (successCount.element > 0) {
            val retries = retryCount.element
        }
    }
}
