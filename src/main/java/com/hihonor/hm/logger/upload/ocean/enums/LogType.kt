/*
 * Pairs each log type with the integer code in value.
 */
package com.hihonor.hm.logger.upload.ocean.enums

enum class LogType(val value: Int) {
    /**
     * 运行时日志
     */
    Business(0),

    /**
     * debug日志
     */
    Beta(1)
}
