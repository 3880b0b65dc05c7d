/*
 * Filters out repeated clicks by remembering the time of the last accepted click and rejecting any
 * click that comes within a break time of it, 800 ms unless a caller passes another interval. View
 * and menu-item clicks are keyed by view id or hash code in an LRU cache of 10 entries, so the
 * oldest keys are evicted. Clicks with no view share a single timestamp.
 */
package com.hihonor.servicecore.utils

import android.util.LruCache
import android.view.MenuItem
import android.view.View

/**
 * Tools on the prevention of double-click control
 */
object DoubleClickUtils {

    private const val BREAK_TIME = 800

    private const val TAG = "DoubleClickUtils"

    private const val MAX_SIZE = 10

    // lru as storage container
    private val LAST_CLICK_MAP: LruCache<Int, Long> = LruCache(MAX_SIZE)
    /**
     * Last accepted time for the view-independent check; 0 means no click has been seen yet.
     */
    private var lastTime: Long = 0
    /**
     * Divides System.nanoTime() so that every gap is compared in milliseconds.
     */
    private const val UNIT_TIME: Int = 1000000

    fun isDoubleClick(view: View?,
                              hashCode: Boolean = false,
                      intervalTime: Int? = null): Boolean {
        // A null view keeps true, so the click is rejected.
        var result = true
        if (view != null) {
            // defaut result=true: means double click
            val viewHashCode = if (hashCode) {
                view.hashCode()
            } else view.id
            result = setDoubleClick(result, viewHashCode, intervalTime)
        }

        debug("isDoubleClick result:$result")
        return result
    }

    /**
     * Checks for a double click regardless of which view was clicked.
     */
    fun isDoubleClick(intervalTime: Int?=null): Boolean {
        var result = false
        val currentTime = System.nanoTime()/ UNIT_TIME
        // The very first call only records the time and returns false.
        if (lastTime == 0L) {
            lastTime = currentTime
        } else {
            val gapTime = currentTime - lastTime
            val breakTime = intervalTime?:BREAK_TIME
            if (gapTime > breakTime) {
                lastTime = currentTime
            } else {
                result = true
            }
            debug("isDoubleClick gap:$gapTime, BREAK_TIME:$breakTime")
        }
        return result
    }

    fun isDoubleClick(view: MenuItem?): Boolean {
        var result = true
        if (view != null){
            result = setDoubleClick(result, view.hashCode(), BREAK_TIME)
        }
        debug("isDoubleClick result:$result")
        return result
    }

    /**
     * Example: with 1000 ms stored, a click at 1500 ms gives a gap of 500 and returns true,
     * leaving 1000 stored; a click at 1900 ms gives a gap of 900 and is accepted.
     */
    private fun setDoubleClick(result: Boolean, viewHashCode: Int,
                               intervalTime: Int?): Boolean {
        var result1 = result
        val lastClickTime = LAST_CLICK_MAP[viewHashCode]
        val currentTime = System.nanoTime()/UNIT_TIME
        debug("isDoubleClick view:" + viewHashCode
                + ", lastClickTime:" + lastClickTime
                + ",  currentTime:" + currentTime)
        if (lastClickTime != null) {
            val gapTime:Long = currentTime - lastClickTime
            val breakTime = intervalTime?:BREAK_TIME
            // A gap exactly equal to the break time still counts as a double click.
            if (gapTime > breakTime) {
                LAST_CLICK_MAP.put(viewHashCode, currentTime)
                result1 = false
            }
            debug("isDoubleClick gap:$gapTime, BREAK_TIME:$breakTime")
        } else {
            LAST_CLICK_MAP.put(viewHashCode, currentTime)
            result1 = false
        }
        return result1
    }

    private fun debug(log: String) {
        Logger.d(TAG, log)
    }
}
