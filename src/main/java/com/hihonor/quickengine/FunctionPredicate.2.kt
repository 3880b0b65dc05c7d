package com.hihonor.quickengine

import java.util.function.Predicate
import kotlin.jvm.functions.Function1

class FunctionPredicate(private val function: Function1<Any?, Boolean>) :
    Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function(t)
    }
}
