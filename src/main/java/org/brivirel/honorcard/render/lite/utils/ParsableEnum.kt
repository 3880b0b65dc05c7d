/*
 * Lets enums expose a text description, and finds the first constant whose description equals a
 * given string, or null.
 */
package org.brivirel.honorcard.render.lite.utils

/**
 * 可解析的枚举
 */
interface ParsableEnum {

    /**
     * 枚举的描述
     */
    val description: String
}

/**
 * 根据描述解析枚举成员
 */
inline fun <reified T> parseEnum(desc: String): T? where T : Enum<T>, T : ParsableEnum {
    // 遍历T枚举成员
    enumValues<T>().forEach {
        if (it.description == desc) return it
    }
    return null
}
