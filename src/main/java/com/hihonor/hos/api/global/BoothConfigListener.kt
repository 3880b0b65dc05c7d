/*
 * Receives the result of a booth config query: the config text on success, or an error code.
 */
package com.hihonor.hos.api.global

/**
 * 运营区config配置查询结果回调
 */
interface BoothConfigListener {
    fun onBoothConfigLoaded(boothConfig: String)

    fun onBothConfigFailed(errorCode: Int)
}
