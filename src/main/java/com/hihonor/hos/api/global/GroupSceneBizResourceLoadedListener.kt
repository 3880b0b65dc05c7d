/*
 * Receives the result of a scene business resource query: the data text, or an error code with a
 * message.
 */
package com.hihonor.hos.api.global

/**
 * 场景业务资源查询结果回调
 */
interface GroupSceneBizResourceLoadedListener {
    fun onCommonResLoaded(data: String)

    fun onCommonResFailed(errorCode: Int, message: String)
}
