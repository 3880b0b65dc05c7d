/*
 * Declares the operations a card host offers: blocking and unblocking, posting application and
 * card lifecycle events, recording and reading card status, short background runs, access to the
 * JS thread, and edit-change notification.
 */
package com.hihonor.quickengine

import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.jsruntime.CardLifeCycle
import org.brivirel.honorcard.render.jsruntime.JsThread

interface CardHost {
    fun block(block: Long)
    fun unblock()
    fun postOnShowApplication()
    fun postOnHideApplication()
    fun postOnRequestApplication()
    fun postCardLifeCycle(lifeCycle: CardLifeCycle)
    fun recordCardStatus(status: Int, message: String)
    fun getCardStatus(): CardStatus
    fun runShortTimeInBackground(maxDuration: Long)
    fun getJsThread(): JsThread?
    fun postNotifyEditChanged(page: Page?, editValue: String)
}
