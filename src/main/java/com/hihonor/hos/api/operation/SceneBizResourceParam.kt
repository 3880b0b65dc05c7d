package com.hihonor.hos.api.operation

import android.os.Bundle

/**
 * 场景业务资源请求参数：apiVersion、bizCode与requestId必填
 */
class SceneBizResourceParam(
    val apiVersion: String,
    val bizCode: String,
    val requestId: String,
    val bodyParam: String? = null,
    val pathParam: String? = null,
    val queryParam: String? = null,
    val extraData: Bundle? = null
)
