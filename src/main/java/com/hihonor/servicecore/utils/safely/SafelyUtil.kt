/*
 * Runs caller-supplied actions so that any Exception they throw is logged and turned into a null
 * result. The getter and setter entry points pick one of the two IGetFAction callbacks from
 * DeviceUtils.isLowMagicVersion and call it inside these wrappers. Only getFActionSafely swaps a
 * null result for a caller default.
 */
package com.hihonor.servicecore.utils.safely

import android.annotation.SuppressLint
import com.hihonor.servicecore.utils.DeviceUtils
import com.hihonor.servicecore.utils.Logger

/**
 * 安全操作工具类
 *
 */
object SafelyUtil {

    /**
     * 安全执行方法
     */
    private fun <T> toDoActionSafely(action: () -> T?): T? {
        // Only Exception is caught; an Error thrown by the action propagates to the caller.
        try {
            return action()
        } catch (e: Exception) {
            Logger.i(TAG, "toDoActionSafely->%s->e:%s", e.message)
            Logger.e(TAG, e)
        }
        return null
    }

    /**
     * 安全执行方法
     */
    private fun <T> toDoActionSafely(tag: String, action: () -> T?): T? {
        try {
            return action()
        } catch (e: Exception) {
            Logger.i(TAG, "toDoActionSafely->%s->e:%s", tag, e.message)
            Logger.e(TAG, e)
        }
        return null
    }

    /**
     * safe to action without return
     */
    private fun toDoActionSafely2(action: () -> Unit): Unit? {
        try {
            // Returns Unit when the action finishes and null when it throws, so callers can tell
            // the two apart.
            return action()
        } catch (e: Exception) {
            Logger.i(TAG, "toDoActionSafely->%s->e:%s", e.message)
            Logger.e(TAG, e)
        }
        return null
    }

    /**
     * do an action safely, returning null if it throws
     *
     * @param action the action to run
     */
    fun <U> doActionSafely(tag: String, action: () -> U?): U? {
        // Public route to the tagged wrapper, whose tag is written into the log.
        return toDoActionSafely(tag, action)
    }

    /**
     * 安全的获得鸿蒙或Honor 某个功能
     */
    @SuppressLint("UnusedPrivateMember")
    fun <T> getFActionSafely(tag: String, getFAction: IGetFAction<T>, default:
    T?): T? {
        // A thrown exception or a null result yields the default.
        return toDoActionSafely(tag) {
            // True calls only onGetHwF, false only onGetHonorF.
            if (DeviceUtils.isLowMagicVersion) {
                getFAction.onGetHwF()
            } else {
                getFAction.onGetHonorF()
            }
        } ?: default
    }

    /**
     * 获得H 或 Honor 的bitmap，安全的
     */
    fun <T> getFBitmapSafely(getFAction: IGetFAction<T>): T? {
        // No default here: a thrown exception and a null result both come back as null.
        return toDoActionSafely {
            if (DeviceUtils.isLowMagicVersion) {
                getFAction.onGetHwF()
            } else {
                getFAction.onGetHonorF()
            }
        }
    }

    /**
     * 安全的设置 HWF or HonorF
     */
    fun setFActionSafely(getFAction: IGetFAction<Unit>): Unit? {
        return toDoActionSafely2 {
            if (DeviceUtils.isLowMagicVersion) {
                getFAction.onGetHwF()
            } else {
                getFAction.onGetHonorF()
            }
        }
    }

    private const val TAG = "SafelyUtil"
}
