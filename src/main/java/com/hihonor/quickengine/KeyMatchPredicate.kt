/*
 * Matches maps whose "key" entry equals type; null or non-map input throws.
 */
package com.hihonor.quickengine

import java.util.function.Predicate

class KeyMatchPredicate(@JvmField val type: String) : Predicate<Any?> {
    override fun test(target: Any?): Boolean {
        val managedBundle = target as Map<String, *>
        return managedBundle.get("key") == type
    }
}
