/*
 * An immutable record pairing a method name with a long time value.
 */
package com.hihonor.quickengine

internal data class CallInfo(@JvmField val methodName: String, @JvmField val time: Long)
