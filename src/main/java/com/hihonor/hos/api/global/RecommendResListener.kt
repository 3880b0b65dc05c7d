/*
 * Receives the result of a resource query: the data text, or only an error code.
 */
package com.hihonor.hos.api.global

/**
 * 资源查询结果回调
 */
interface RecommendResListener {
    fun onCommonResLoaded(data: String)

    fun onCommonResFailed(errorCode: Int)
}
