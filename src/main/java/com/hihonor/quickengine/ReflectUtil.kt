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

    /**
     * Calls the declared method name of clazz on owner (null for a static method), made
     * accessible; null when it is missing or the call fails.
     */
    @JvmStatic
    fun invokeMethod(clazz: Class<*>, owner: Any?, name: String, types: Array<Class<*>>?, args: Array<Any?>?): Any? {
        return try {
            val method = clazz.getDeclaredMethod(name, *(types ?: arrayOf()))
            method.isAccessible = true
            method.invoke(owner, *(args ?: arrayOf()))
        } catch (e: ReflectiveOperationException) {
            Logger3.w("ReflectUtil", "invokeMethod $name failed: " + e.message)
            null
        } catch (e: RuntimeException) {
            Logger3.w("ReflectUtil", "invokeMethod $name failed: " + e.message)
            null
        }
    }

    /** The value of the declared field name of clazz on owner; null when it cannot be read. */
    @JvmStatic
    fun getFieldValue(clazz: Class<*>, name: String, owner: Any?): Any? {
        return try {
            val field = clazz.getDeclaredField(name)
            field.isAccessible = true
            field.get(owner)
        } catch (e: ReflectiveOperationException) {
            Logger3.w("ReflectUtil", "getFieldValue $name failed: " + e.message)
            null
        } catch (e: RuntimeException) {
            Logger3.w("ReflectUtil", "getFieldValue $name failed: " + e.message)
            null
        }
    }

    /** Sets the declared field name of clazz on owner; a failure is logged. */
    @JvmStatic
    fun setFieldValue(name: String, owner: Any?, value: Any?, clazz: Class<*>) {
        try {
            val field = clazz.getDeclaredField(name)
            field.isAccessible = true
            field.set(owner, value)
        } catch (e: ReflectiveOperationException) {
            Logger3.w("ReflectUtil", "setFieldValue $name failed: " + e.message)
        } catch (e: RuntimeException) {
            Logger3.w("ReflectUtil", "setFieldValue $name failed: " + e.message)
        }
    }
}
