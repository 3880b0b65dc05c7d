/*
 * Forwards each proxied call to a wrapped Frontend, timing it and keeping exceptions from reaching
 * the caller. A failed call is reported to the frontend and replaced by a fallback: first a value
 * matched by method name, then a zero or false for the primitive return type, then null. Calls on
 * the main thread that take longer than 16 ms are also reported to the frontend as lag.
 */
package org.brivirel.honorcard.render.lite.ext

import android.os.Looper
import android.os.SystemClock

import com.hihonor.quickengine.CardStatus
import com.hihonor.quickengine.Frontend
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.TaskDispatcher

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import org.brivirel.honorcard.render.RootView

class JsonCardFrontendHandler(private val frontend: Frontend) : InvocationHandler {

    companion object {
        const val TAG = "JsonCardFrontendHandler"
        const val FALLBACK_INT = 0
        const val FALLBACK_FLOAT = 0.0
        const val FALLBACK_BOOLEAN = false

        /**
         * Matched by method name only, so all overloads of a name share one fallback.
         * getCardStatus hands out the same CardStatus object every time.
         */
        val FALLBACK_RESULTS: Map<String, Any> = linkedMapOf(
            "postCreateApplication" to RootView.LoadResult.ILLEGAL_STATE,
            "isBlocked" to FALLBACK_BOOLEAN,
            "isValid" to true,
            "isLiteCard" to true,
            "isCard2_0" to true,
            "getCardStatus" to CardStatus()
        )

        /**
         * Failures of these method names are wrapped in RenderException; all others are wrapped in
         * RuntimeException.
         */
        val CORE_METHODS: List<String> = mutableListOf(
            "postCreatePage"
        )
    }

    /**
     * Primitive return types get a zero or false, because a dynamic proxy throws
     * NullPointerException when its handler returns null for a primitive.
     */
    private fun getDefaultResult(method: Method): Any? {
        return if (FALLBACK_RESULTS.containsKey(method.name)) {
            FALLBACK_RESULTS[method.name]
        } else when (method.returnType) {
            Boolean::class.java -> FALLBACK_BOOLEAN
            Int::class.java -> FALLBACK_INT
            Double::class.java -> FALLBACK_FLOAT
            Float::class.java -> FALLBACK_FLOAT.toFloat()
            Long::class.java -> FALLBACK_INT.toLong()
            Short::class.java -> FALLBACK_INT.toShort()
            Byte::class.java -> FALLBACK_INT.toByte()
            Char::class.java -> FALLBACK_INT.toChar()
            else -> null
        }
    }

    private fun reportCostIfNeed(method: Method, invokeCost: Long) {
        // Checked on the calling thread, before the log task moves to another thread.
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        TaskDispatcher.runAsync {
            Logger3.debug(
                TAG, "invoke " + method.name + " cost " +
                        invokeCost + " isMainThread:" + isMainThread
            )
        }
        // For example, 20 ms on the main thread logs a warning and reports lag, while 20 ms on a
        // worker thread is only logged at debug level.
        if (invokeCost > 16L && isMainThread) {
            Logger3.warn(TAG, "invoke " + method.name + " cost too much, cost: " + invokeCost)
            frontend.reportLag(
                method.name + " cost too much: " + invokeCost + "ms", invokeCost
            )
        }
    }

    private fun reportException(method: Method, e: java.lang.Exception) {
        // Unwraps the reflection wrapper, so the message and cause show the frontend's own
        // exception.
        val exception: Throwable? = if (e is InvocationTargetException) e.targetException else e
        Logger3.error(TAG, "JsonCard invoke " + method.name + " failed", e)
        val msg = "Invoke " + method.name + " failed: " + exception?.message
        if (CORE_METHODS.contains(method.name)) {
            frontend.processException(RenderException(msg, exception))
        } else {
            frontend.processException(RuntimeException(msg, exception))
        }
    }

    /**
     * A method with no arguments arrives with null args, which becomes an empty array. Only
     * Exception is caught, so an Error still reaches the caller. The measured cost includes any
     * exception reporting.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val start = SystemClock.elapsedRealtime()
        var result: Any? = null
        try {
            result = method.invoke(frontend, *(args ?: emptyArray<Any>()))
        } catch (e: java.lang.Exception) {
            result = getDefaultResult(method)
            reportException(method, e)
        }
        val cost = SystemClock.elapsedRealtime() - start
        reportCostIfNeed(method, cost)
        return result
    }
}
