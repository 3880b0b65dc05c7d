/*
 * Maps integer codes to command types: 9001 gives CROSS, 9002 gives FEATURE, and any other value,
 * including 9000, falls back to NON.
 */
package com.hihonor.quickengine.wisdom.support.model

import kotlin.jvm.JvmStatic

/**
 * 指令类型
 */
enum class MatrixCommandType(val value: Int) {
    NON(9000),
    CROSS(9001),
    FEATURE(9002);

    companion object {
        @JvmStatic
        fun getBy(value: Int): MatrixCommandType {
            return fromValue(value)
        }

        fun fromValue(value: Int) = when (value) {
            9001 -> CROSS
            9002 -> FEATURE
            else -> NON
        }
    }
}
