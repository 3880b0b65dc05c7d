/*
 * Exposes a Kotlin lambda as a Java Predicate, forwarding each test call.
 */
package com.hihonor.quickengine

import java.util.function.Predicate

class PredicateAdapter(private val function: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function(t)
    }
}
