package com.hihonor.hos.api.appdownload.callback

/**
 * Every argument may be null, so implementations must handle a missing code, msg or data.
 */
interface IDownOrRecallCallback {
    /**
     * 下载的回调函数
     * @param code 返回码
     */
    fun onResult(code: Int?, msg: String?, data: String?)
}
