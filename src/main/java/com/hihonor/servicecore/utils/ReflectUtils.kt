/*
 * Top-level reflection helpers that read and write declared fields, build objects and call
 * methods, either on a given Class or on a class found by name. Lookup and access failures are
 * mostly logged under LOG_TAG and turned into a fallback result: -1, false, null, Unit or a
 * caller-supplied default. Field helpers fetch the field with getDeclaredField and pass it through
 * setAccessible before reading or writing. The name-based method helpers check that paramsType and
 * params have the same size, resolve the class with Class.forName and obtain a receiver. They then
 * delegate to the invokeFun(cls, obj, ...) overload, which looks up a public method and calls it.
 */
package com.hihonor.servicecore.utils

import android.util.Log

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Tag used by every Log.e call in these helpers.
 */
const val LOG_TAG = "ServiceCoreReflect"

/**
 * Uses only the first entry of declaredConstructors, whose order reflection does not guarantee,
 * and passes innerClassInstance as its sole argument. The chosen constructor must therefore take
 * exactly one parameter that accepts that value. A failing newInstance is caught and yields null.
 */
fun getReflectConstructor(aClass: Class<*>?, innerClassInstance: Any?): Any? {
    var constructor: Any? = null
    if (aClass == null) {
        Log.e(LOG_TAG, "getReflectConstructor is null")
        return null
    }
    val constructors =
        aClass.declaredConstructors as Array<Constructor<*>>
    // Needed so that private constructors can be called; it must run before newInstance.
    constructors[0].isAccessible = true
    try {
        constructor = constructors[0].newInstance(innerClassInstance)
    } catch (t: Throwable) {
        Log.e(LOG_TAG, "getReflectConstructor exception")
    }
    return constructor
}

/**
 * getDeclaredField sees only fields declared on className itself, not inherited ones. A null
 * className, a missing field or denied access all return -1, which cannot be told apart from a
 * stored -1. Other exceptions, such as IllegalArgumentException when obj is not an instance,
 * propagate to the caller.
 */
fun getIntFiled(obj: Any, className: Class<*>?, filedName: String): Int {
    try {
        if (className != null) {
            val declaredField = className.getDeclaredField(filedName)
            setAccessible(declaredField, true)
            return declaredField.getInt(obj)
        }
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: NoSuchFieldException) {
        Log.e(LOG_TAG, e.toString())
    }
    return -1
}

/**
 * Same lookup as the int reader, but the fallback is false, so a failure looks like a stored
 * false.
 */
fun getBooleanFiled(obj: Any, className: Class<*>?, filedName: String): Boolean {
    try {
        if (className != null) {
            val declaredField = className.getDeclaredField(filedName)
            setAccessible(declaredField, true)
            return declaredField.getBoolean(obj)
        }
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: NoSuchFieldException) {
        Log.e(LOG_TAG, e.toString())
    }
    return false
}

/**
 * declaredField[obj] is Field.get, so primitives come back boxed; null means either a failure or a
 * field holding null.
 */
fun getObjectFiled(obj: Any, className: Class<*>?, filedName: String): Any? {
    try {
        if (className != null) {
            val declaredField = className.getDeclaredField(filedName)
            setAccessible(declaredField, true)
            return declaredField[obj]
        }
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: NoSuchFieldException) {
        Log.e(LOG_TAG, e.toString())
    }
    return null
}

/**
 * declaredField[obj] = def is Field.set with a boxed Int, so the field must accept an int by
 * unboxing or widening. Failures are only logged, and the caller gets no signal that the write was
 * skipped.
 */
fun setIntFiled(obj: Any, type: Class<*>?, filedName: String, def: Int) {
    try {
        if (type != null) {
            val declaredField = type.getDeclaredField(filedName)
            setAccessible(declaredField, true)
            declaredField[obj] = def
        }
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: NoSuchFieldException) {
        Log.e(LOG_TAG, e.toString())
    }
}

/**
 * Writes through Field.set with a boxed Boolean; a null type or a lookup failure leaves the field
 * unchanged without telling the caller.
 */
fun setBooleanFiled(obj: Any, type: Class<*>?, filedName: String, def: Boolean) {
    try {
        if (type != null) {
            val declaredField = type.getDeclaredField(filedName)
            setAccessible(declaredField, true)
            declaredField[obj] = def
        }
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: NoSuchFieldException) {
        Log.e(LOG_TAG, e.toString())
    }
}

/**
 * Accepts null for def, which Field.set rejects with IllegalArgumentException only for primitive
 * fields; that exception is not caught here.
 */
fun setObjectFiled(obj: Any, type: Class<*>?, filedName: String, def: Any?) {
    try {
        if (type != null) {
            val declaredField = type.getDeclaredField(filedName)
            setAccessible(declaredField, true)
            declaredField[obj] = def
        }
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: NoSuchFieldException) {
        Log.e(LOG_TAG, e.toString())
    }
}

/**
 * Reads a static int field by class name. getInt(type) passes the Class object as receiver, which
 * Field ignores for static fields. For an instance field the call throws IllegalArgumentException
 * and def is returned. The final catch of Exception makes any failure return def; an unknown class
 * such as "a.B" returns def after logging.
 */
fun getIntFiled(className: String, filedName: String, def: Int): Int {
    val value = def
    try {
        val type = Class.forName(className)
        val declaredField = type.getDeclaredField(filedName)
        setAccessible(declaredField, true)
        return declaredField.getInt(type)
    } catch (e: ClassNotFoundException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: NoSuchFieldException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: IllegalArgumentException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: Exception) {
        Log.e(LOG_TAG, e.toString())
    }
    return value
}

/**
 * Same as the int reader, but only the four listed exceptions are caught, so other exceptions,
 * such as SecurityException, reach the caller.
 */
fun getBooleanFiled(className: String, filedName: String, def: Boolean): Boolean {
    val value = def
    try {
        val type = Class.forName(className)
        val declaredField = type.getDeclaredField(filedName)
        setAccessible(declaredField, true)
        return declaredField.getBoolean(type)
    } catch (e: ClassNotFoundException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: IllegalArgumentException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: NoSuchFieldException) {
        Log.e(LOG_TAG, e.toString())
    }
    return value
}

/**
 * Returns the static field's value boxed, or null on a lookup or access failure.
 */
fun getStaticObjectFiled(className: String, filedName: String): Any? {
    try {
        val aClass = Class.forName(className)
        if (aClass != null) {
            val declaredField = aClass.getDeclaredField(filedName)
            setAccessible(declaredField, true)
            return declaredField[aClass]
        }
    } catch (e: ClassNotFoundException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: IllegalArgumentException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: NoSuchFieldException) {
        Log.e(LOG_TAG, e.toString())
    }
    return null
}

/**
 * Creates the receiver through getReflectConstructor with innerClassInstance as the constructor
 * argument, then calls the public method funName on it. A null result can mean a size mismatch (2
 * types but 1 argument), an unknown class, a failed construction, a failed call or a method that
 * returned null.
 */
fun invokeInnerFun(className: String, funName: String, innerClassInstance: Any?,
                   paramsType: Array<out Class<*>>?, params: Array<out Any?>?): Any? {
    if (paramsType == null || params == null
        || paramsType.size != params.size) {
        return null
    }
    var cls: Class<*>? = null
    try {
        cls = Class.forName(className)
    } catch (e: ClassNotFoundException) {
        Log.e(LOG_TAG, e.toString())
    }
    if (cls == null) {
        return null
    }
    val innerClassConstructorObject = getReflectConstructor(
        cls,
        innerClassInstance
    )
    if (innerClassConstructorObject != null) {
        return invokeFun(cls, innerClassConstructorObject, funName, paramsType, params)
    }
    return null
}

@Throws(
    NoSuchMethodException::class,
    SecurityException::class,
    IllegalAccessException::class,
    IllegalArgumentException::class,
    InvocationTargetException::class
)
/**
 * getMethod matches only a public method, possibly inherited, with one primitive int parameter; a
 * method taking Integer does not match. Reflection exceptions propagate, and a null result, as
 * from a void method, becomes Unit so the return type stays non-null.
 */
fun invokeFun(owner: Any, methodName: String, args: Int): Any {
    val method = owner.javaClass.getMethod(methodName,Int::class.javaPrimitiveType)
    return method.invoke(owner, args) ?: Unit
}

@Throws(
    NoSuchMethodException::class,
    SecurityException::class,
    IllegalAccessException::class,
    IllegalArgumentException::class,
    InvocationTargetException::class
)
/**
 * Finds a public no-argument method and applies the same Unit substitution for null results;
 * exceptions propagate.
 */
fun invokeFun(owner: Any, methodName: String): Any {
    val method = owner.javaClass.getMethod(methodName)
    return method.invoke(owner) ?: Unit
}

/**
 * Uses obj as the receiver when given. Otherwise it calls Class.newInstance, which needs an
 * accessible no-argument constructor, and returns null when construction fails.
 */
@Suppress("UNCHECKED_CAST")
fun invokeFun(className: String, obj: Any?, funName: String, paramsType: Array<out Class<*>>?,
              params: Array<out Any?>?): Any? {
    if (paramsType == null || params == null
        || paramsType.size != params.size) {
        return null
    }
    //获取class
    var cls: Class<*>? = null
    try {
        cls = Class.forName(className)
    } catch (e: ClassNotFoundException) {
        Log.e(LOG_TAG, e.toString())
    }
    if (cls == null) {
        return null
    }
    var temp = obj
    if (temp == null) {
        try {
            temp = cls.newInstance()
        } catch (e: InstantiationException) {
            Log.e(LOG_TAG, e.toString())
        } catch (e: IllegalAccessException) {
            Log.e(LOG_TAG, e.toString())
        }
    }
    if (temp == null) {
        return null
    }
    return invokeFun(cls, temp, funName, paramsType, params)
}

/**
 * Shared last step of the name-based helpers. getMethod finds public methods, including inherited
 * ones, whose parameter types match paramsType exactly. For a static method, obj is ignored. An
 * exception thrown by the target arrives wrapped in InvocationTargetException, is logged, and the
 * caller sees null.
 */
fun invokeFun(cls: Class<*>, obj: Any, funName: String, paramsType: Array<out Class<*>>,
              params: Array<out Any?>): Any? {
    var method: Method? = null
    try {
        method = cls.getMethod(funName, *paramsType)
    } catch (e: NoSuchMethodException) {
        Log.e(LOG_TAG, e.toString())
    }
    if (method == null) {
        return null
    }
    try {
        return method.invoke(obj, *params)
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: IllegalArgumentException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: InvocationTargetException) {
        Log.e(LOG_TAG, e.toString())
    }
    return null
}

/**
 * Always invokes on a freshly built instance, so the class needs an accessible no-argument
 * constructor even if the target method does not use any state.
 */
@Suppress("UNCHECKED_CAST")
fun invokeFun(className: String, funName: String, paramsType: Array<out Class<*>>?,
              params: Array<out Any?>?): Any? {
    if (paramsType == null || params == null
        || paramsType.size != params.size) {
        return null
    }
    //获取class
    var cls: Class<*>? = null
    try {
        cls = Class.forName(className)
    } catch (e: ClassNotFoundException) {
        Log.e(LOG_TAG, e.toString())
    }
    if (cls == null) {
        return null
    }
    //创建实例
    var o: Any? = null
    try {
        o = cls.newInstance()
    } catch (e: InstantiationException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    }
    if (o == null) {
        return null
    }
    return invokeFun(cls, o, funName, paramsType, params)
}

/**
 * getDeclaredMethod finds methods of any visibility but only on cls itself, not its superclasses,
 * and setAccessible lets private ones be called. The defaults target a no-argument method. There
 * is no size check, so a mismatch surfaces as IllegalArgumentException. The last catch of
 * Exception turns every failure into null.
 */
fun invokeDeclaredMethod(className: String,obj: Any?,funName: String,
                         paramsType: Array<out Class<*>> = arrayOf(), params: Array<out Any?> = arrayOf()): Any? {
    try {
        val cls = Class.forName(className)

        // A new instance is made only when obj is null, and that requires an accessible
        // no-argument constructor.
        val o = obj ?: cls.newInstance()
        val method = cls.getDeclaredMethod(funName, *paramsType)
        setAccessible(method, true)
        return method.invoke(o, *params)
    } catch (e: ClassNotFoundException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: InstantiationException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: InvocationTargetException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: IllegalArgumentException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: NoSuchMethodException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: SecurityException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: Exception) {
        Log.e(LOG_TAG, e.toString())
    }

    return null
}

/**
 * The null check lets callers pass a lookup result directly; flag true lifts the language access
 * checks for later get, set or invoke calls.
 */
fun setAccessible(obj: AccessibleObject?, flag: Boolean) {
    obj?.isAccessible = flag
}

/**
 * Looks only at methods declared on the class and does not change accessibility, so the method
 * must already be accessible from this code. Passing cls as the receiver works for static methods.
 * An instance method fails with IllegalArgumentException, which is logged and returns null.
 */
@Suppress("UNCHECKED_CAST")
fun invokeStaticFun(className: String, funName: String, paramsType: Array<out Class<*>>?,
                    params: Array<out Any?>?): Any? {
    if (paramsType == null || params == null
        || paramsType.size != params.size) {
        return null
    }
    //获取class
    var cls: Class<*>? = null
    try {
        cls = Class.forName(className)
    } catch (e: ClassNotFoundException) {
        Log.e(LOG_TAG, e.toString())
    }
    if (cls == null) {
        return null
    }
    //获取function
    var method: Method? = null
    try {
        method = cls.getDeclaredMethod(funName, *paramsType)
    } catch (e: NoSuchMethodException) {
        Log.e(LOG_TAG, e.toString())
    }
    if (method == null) {
        return null
    }
    try {
        return method.invoke(cls, *params)
    } catch (e: IllegalAccessException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: IllegalArgumentException) {
        Log.e(LOG_TAG, e.toString())
    } catch (e: InvocationTargetException) {
        Log.e(LOG_TAG, e.toString())
    }
    return null
}

/**
 * [invokeStaticFun] with the arguments listed one by one; no arguments call a no-argument method.
 */
@JvmName("invokeStaticFunVararg")
fun invokeStaticFun(className: String, funName: String, paramsType: Array<out Class<*>>?,
                    vararg params: Any?): Any? = invokeStaticFun(className, funName, paramsType, params)

/**
 * [invokeInnerFun] with the arguments listed one by one.
 */
@JvmName("invokeInnerFunVararg")
fun invokeInnerFun(className: String, funName: String, innerClassInstance: Any?,
                   paramsType: Array<out Class<*>>?, vararg params: Any?): Any? =
    invokeInnerFun(className, funName, innerClassInstance, paramsType, params)
