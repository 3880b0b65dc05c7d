package com.hihonor.quickengine

import android.view.ViewGroup

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtil {
    /**
     * Calls m on owner with the child count and defValue. Returns defValue when m is null, when
     * one of the three caught exceptions occurs, or when the result is not an Int. Other
     * exceptions propagate.
     */
    fun invokeIntMethod(m: Method?, owner: ViewGroup, defValue: Int): Int {
        var result: Any? = null
        try {
            result = m?.invoke(owner, *arrayOf<Any?>(owner.getChildCount(), defValue))
        } catch (e: IllegalAccessException) {
            Logger3.w("ReflectUtil", "invokeAnyFun IllegalAccessException e is " + e.message)
        } catch (e: IllegalArgumentException) {
            Logger3.w("ReflectUtil", "invokeAnyFun IllegalArgumentException e is " + e.message)
        } catch (e: InvocationTargetException) {
            Logger3.w("ReflectUtil", "invokeAnyFun InvocationTargetException e is " + e.message)
        }
        if (result is Int) {
            return result
        }
        return defValue
    }
}
