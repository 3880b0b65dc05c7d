/*
 * Declares the calls that a card's root view makes on whatever runs the card: creating the
 * application, page lifecycle and scrolling, events and callbacks, host messages, locale and
 * configuration changes, and control of the running thread. Only the properties at the end have
 * default getters, and every function must be implemented.
 */
package com.hihonor.quickengine

import android.os.Handler
import java.util.Locale
import org.brivirel.honorcard.bridge.ApplicationCallback
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.RootView
import org.brivirel.honorcard.render.action.RenderActionManager
import org.brivirel.honorcard.render.jsruntime.CardLifeCycle
import org.brivirel.honorcard.render.jsruntime.JsThread
import org.json.JSONObject

/**
 * What a card's root view drives: the app and its pages, events, the host's messages and the
 * thread that runs the card. A JS card and a lite (JSON) card each have one.
 */
interface Frontend {
    /**
     * One of three functions that give a result; the load result tells the root view how creating
     * the application went.
     */
    fun postCreateApplication(
        request: ApplicationCallback, appContext: HapApplicationContext2,
        runtimeLifecycleCallback: RootView.RuntimeLifecycleCallback?, uiHandle: Handler
    ): RootView.LoadResult

    fun postChangePageVisible(page: Page?, visible: Boolean)

    fun postCreatePage(page: Page?)

    fun postInitializePage(pageId: Int)

    fun postDestroyPage(page: Page?)

    fun postRefreshPage(page: Page?)

    fun postBackPress(page: Page?)

    fun recordCardStatus(event: Int, statusMsg: String)

    fun postCardLifeCycle(lifeCycle: CardLifeCycle)

    /**
     * Takes a page id and a list of events, where postFireEvent takes a single event; both the
     * list and the listener may be null.
     */
    fun postFireMultiEvent(pageId: Int, events: MutableList<JsThread.JsThreadEvent>?, eventListener: HostBridge.EventListener?)

    fun postFireEvent(event: JsThread.JsThreadEvent?)

    fun postFireCallback(callback: JsThread.FireCallback?)

    fun postFireKeyEvent(event: JsThread.JsThreadEvent?)

    fun postPageNotFound(page: Page?)

    fun postOrientationChange(page: Page?, orientationConfig: OrientationConfig?)

    fun postNotifyConfigurationChanged(page: Page?, configKey: String?, newConfigurations: Map<String, *>?)

    fun postNotifyEditChanged(page: Page?, value: String)

    fun postFoldCard(foldPosValue: Int, fold: Boolean)

    fun setFrequencyDuration(duration: Int, duration1: Int)

    fun postPageScroll(page: Page?, offsetY: Int)

    fun postPageReachBottom(page: Page?)

    fun postPageReachTop(page: Page?)

    fun postUpdateLocaleForJs(locale: Locale?, i18n: Map<String, JSONObject>?)

    /**
     * Both the message type and its data are nullable, so a host message may arrive with neither.
     */
    fun handleHostMessage(msgType: Int?, msgData: String?)

    fun postOnShowApplication()

    fun postOnHideApplication()

    fun postOnRequestApplication()

    fun reportLag(message: String, count: Long)

    fun processException(e: Exception?)

    fun shutdown(timeout: Long)

    fun unblock()

    fun block(timeout: Long)

    fun runShortTimeInBackground(timeMs: Long)

    fun getCardStatus(): CardStatus

    fun getRenderActionThreadId(): Long

    /** False once the frontend can no longer run its card. */
    val isValid: Boolean
        get() = jsThread != null

    /**
     * False by default whatever block and unblock were called with, unless an implementation
     * overrides it.
     */
    val isBlocked: Boolean
        get() = false

    /**
     * Null by default, which also makes the default isValid false; an implementation that runs a
     * JS thread overrides this to keep isValid true.
     */
    val jsThread: JsThread?
        get() = null

    /**
     * Null unless overridden, so a caller reading it has to handle null.
     */
    val renderActionManager: RenderActionManager?
        get() = null

    val cardId: String?
        get() = null

    /** True for lite (JSON) cards. */
    val isLiteCard: Boolean
        get() = false
}
