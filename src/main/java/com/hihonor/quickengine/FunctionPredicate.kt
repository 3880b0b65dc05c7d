/*
 * Adapts a Kotlin lambda to java.util.function.Predicate by passing each tested value straight to
 * it.
 */
package com.hihonor.quickengine

import java.util.function.Predicate

class FunctionPredicate(val function: (T: Any?)-> Boolean) : Predicate<Any?> {

    override fun test(T: Any?): Boolean {
        return function.invoke(T)
    }
}
