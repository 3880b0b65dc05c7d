/*
 * Provides small top-level helpers that Java sees as one StringMapUtils class. They null-check
 * parameters, fill maps with fixed pairs, append text and release a read lock.
 */
@file:JvmName("StringMapUtils")

package com.hihonor.quickengine

import com.baidu.platform.comjni.map.basemap.NABaseMap
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics

/**
 * Intrinsics throws for a null argument, naming it with the matching name string. function is only
 * checked and never called. The result is the length; for example, "abc" gives 3.
 */
fun checkedLength(
    sequence: CharSequence?,
    sequenceName: String,
    function: Function1<*, *>?,
    functionName: String
): Int {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return sequence!!.length
}

// Passes the element at index, read as an unsigned int, to the function
fun invokeWithElement(array: IntArray, index: Int, function: Function1<UInt, Any?>): Any? {
    // toUInt reinterprets the bits, so -1 becomes 4294967295. An index outside the array throws.
    return function.invoke(array[index].toUInt())
}

/**
 * For example, ("flag=", true) gives "flag=true".
 */
fun appendBoolean(prefix: String, value: Boolean): String {
    return StringBuilder(prefix).append(value).toString()
}

/**
 * If key1 equals key0, value1 replaces value0 and the map holds one entry.
 */
fun pairsToMap(key0: String, value0: String, key1: String, value1: String): HashMap<String, String> {
    return hashMapOf<String, String>().apply {
        put(key0, value0)
        put(key1, value1)
    }
}

/**
 * Values and keys are interleaved. Puts run in order, so a repeated key keeps its last value.
 */
fun putIntEntries(
    value0: Int,
    map: HashMap<String, Int>,
    key0: String,
    value1: Int,
    key1: String,
    value2: Int,
    key2: String,
    value3: Int,
    key3: String
) {
    map.put(key0, value0)
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
}

fun unlockReadLock(map: NABaseMap) {
    // This must follow a matching read lock acquisition on the same lock object.
    NABaseMap.a(map).readLock().unlock()
}

/**
 * For example, ("a", '=', "b") appends "a=b".
 */
fun append3(builder: StringBuilder, first: String, separator: Char, second: String) {
    builder.append(first)
    builder.append(separator)
    builder.append(second)
}

/**
 * This does the same as putIntEntries, with the same argument order.
 */
fun putIntValues(
    value0: Int,
    map: HashMap<String, Int>,
    key0: String,
    value1: Int,
    key1: String,
    value2: Int,
    key2: String,
    value3: Int,
    key3: String
) {
    map.put(key0, value0)
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
}
