/*
 * Lists the PowerKit failure cases, each with a readable reason and a numeric type code.
 */
package com.hihonor.quickengine.network.powerkit

// 定义PowerKit错误类型枚举
enum class PowKitError(val reason: String, val reasonType: Int) {
    PERMISSION_DENIED("permission denied", 1),
    SERVICED_NOT_CONNECTED("power kit service not connected", 2),
    APPLY_RESULT_FALSE("apply result false", 3)
}
