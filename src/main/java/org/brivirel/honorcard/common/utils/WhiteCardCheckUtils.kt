/*
 * Decides whether a card view looks blank and records the reasons in JSON arrays held by the
 * instance. checkCardAsync asks shouldCheck first, which looks at the config switch, whether the
 * window is resumed and whether the card is being recreated. If the check may run, it queues a
 * DispatchRunnable12 carrying this object and the view. checkParentAlphaAndVisibility walks up the
 * ancestors and checkChildAlphaAndVisibility walks down the first-child chain. Both append to the
 * same errorCodes and errorMessages, and nothing in these methods clears any array, so repeated
 * calls on one instance accumulate results.
 */
package org.brivirel.honorcard.common.utils

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.ComponentInvocation
import com.hihonor.quickengine.DispatchRunnable12
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.configcenter.ConfigCenter
import com.hihonor.quickengine.logAppendString

import org.brivirel.honorcard.render.RootView
import org.brivirel.honorcard.render.VDomChangeAction
import org.brivirel.honorcard.render.jsruntime.V8ServiceStatus
import org.brivirel.honorcard.render.jsruntime.WindowStateManager
import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxyFactory

import org.json.JSONArray
import org.json.JSONObject

class WhiteCardCheckUtils {
    val logTag = WhiteCardCheckUtils::class.java.simpleName
    lateinit var cardView: View
    val actionKey = "action"
    val vIdKey = "vId"
    val messageKey = "message"
    /**
     * Result buffers shared by both walks. errorCodes holds each code at most once, while the
     * message arrays keep every entry, duplicates included.
     */
    val errorCodes = JSONArray()
    val errorMessages = JSONArray()
    val cardErrorMessages = JSONArray()
    val renderErrorObjects = JSONArray()

    /**
     * Each entry's code is the number written into errorCodes. The walks below add only the
     * parent, child, V8, card-error and content-empty codes.
     */
    enum class WhiteCardCode(val code: Int) {
        NONE(0),
        CARDVIEW_NOT_ATTACHED(1904),
        CARDVIEW_PARENT_NOT_VISIBLE(1905),
        CARDVIEW_PARENT_IS_TRANSPARENT(1906),
        V8_IS_NOT_CONNECTED(1907),
        CARDVIEW_NOT_VISIBLE(1908),
        CARDVIEW_IS_TRANSPARENT(1909),
        CARDVIEW_CONTENT_IS_EMPTY(1910),
        CARD_ERROR(1911),
        DATA_TRANSPORT_OVER_LIMIT(1912),
    }

    companion object {
        /**
         * Keeps codes unique by comparing value with each element in a linear scan. For example,
         * 1908 found on a second hidden child is not put again.
         */
        fun addUniqueValue(array: JSONArray, value: Int){
            //当列表不存在值value时添加
            var exists = false
            for (i in 0 until array.length()) {
                if (value == array.get(i)) {
                    exists = true
                    break
                }
            }
            if (!exists) {
                array.put(value)
            }
        }
    }

    //检查最大的parent深度
    val maxParentDepth: Int = 4

    //检查最大的child深度
    val maxChildDepth: Int = 3

    var cardSource: String? = null
    var cardTag: String? = null
    var packageName: String = ""

    val reportJson = JSONObject()

    val configKey = "white_check"
    /**
     * The check runs only when shouldCheck passes. Any Throwable from the gate or the submit is
     * logged without its details and swallowed.
     */
    fun checkCardAsync(view: View?, pkg: String?) {
        try {
            if (!shouldCheck(view)) {
                if (view is RootView){
                    // A skipped check also clears the RootView's recorded render-action list.
                    view.mRenderActionList = null
                }
                return
            }
            // Hands 2, pkg, this instance and the view to DispatchRunnable12 on the work executor.
            // Nothing comes back to the caller.
            AppExecutors.Work.executor.execute(DispatchRunnable12(
            2, pkg,this,  view
            ))
        } catch (e: Throwable){
            Logger3.error(logTag, "WhiteCardCheckUtils has Exception ")
        }
    }

    fun shouldCheck(view: View?): Boolean{
        // The cached "white_check" value defaults to false. The !! makes a null result throw, and
        // checkCardAsync catches that.
        val switch = ConfigCenter.getConfigFromCache(view?.context, configKey,
            false, Boolean::class.java)!!
        // 配置未开启 不走检测
        if (!switch) {
            Logger3.info(logTag, "switch is off")
            return false
        }
        val isRecreateCard: Boolean = if (view is RootView){
            view.isRecreateCard()
        } else {
            false
        }
        // A window that is not resumed, or a card being recreated, stops the check whatever the
        // view shows.
        if (!WindowStateManager.getInstance().isWindowResumed() || isRecreateCard) {
            Logger3.info(logTag, "no check")
            return false
        }
        return true
    }

    fun checkChildAlphaAndVisibility(view: View?) {
        // These are aliases, not copies, so puts go straight into the instance arrays.
        val childErrorCodes = errorCodes
        val childErrorMessages = errorMessages
        val maxChildTimes: Int = maxChildDepth
        var childView = view
        var times = 0
        if (view == null) {
            logAppendString(
                StringBuilder("checkChildAlphaAndVisibility view is null"),
                packageName,
                logTag
            )
            return
        }
        // Card errors and render actions are read once, up front. For a non-RootView both stay
        // null, and the checks after the loop treat null as an error.
        var cardErrorList = if (view is RootView) {
            view.getCardErrorList()
        } else {
            null
        }
        var renderInvocations = if (view is RootView) {
            view.getRenderActionList()
        } else {
            null
        }
        while (true) {
            // times rises only for ViewGroups. The loop stops at a leaf view, at the fourth nested
            // ViewGroup, or at an empty ViewGroup.
            if (childView !is ViewGroup || ++times > maxChildTimes) {
                break
            }
            val parentViewChild: ViewGroup = childView
            if (parentViewChild.visibility != View.VISIBLE) {
                //   childView不可见
                val childViewMessage =
                    ("visible Child view = " + parentViewChild.javaClass.name
                            + " getVisibility " + parentViewChild.visibility + packageName)
                Logger3.info(
                    logTag,
                    childViewMessage
                )
                addUniqueValue(childErrorCodes, WhiteCardCode.CARDVIEW_NOT_VISIBLE.code)
                childErrorMessages.put(childViewMessage)
            }
            if (parentViewChild.alpha < 1f) {
                //   childView是透明的
                val childViewMessage: String =
                    "alpha Child view = " + parentViewChild.javaClass
                        .name + " getAlpha" + parentViewChild.alpha + packageName
                Logger3.info(
                    logTag,
                    childViewMessage
                )
                addUniqueValue(childErrorCodes, WhiteCardCode.CARDVIEW_IS_TRANSPARENT.code)
                childErrorMessages.put(childViewMessage)
            }

            //   child的child 内容为空的情况
            if (parentViewChild.getChildCount() == 0) {
                // An empty ViewGroup ends the walk with times still at most 3, which marks the
                // card as empty below.
                break
            }
            // Only the first child is followed, so siblings are never inspected.
            val childAt = parentViewChild.getChildAt(0)
            childView = childAt
        }
        // True unless the walk reached a fourth nested ViewGroup. For example, RootView, then
        // FrameLayout, then TextView stops at the TextView with times 2, so this branch runs. Four
        // nested ViewGroups push times to 4 and skip it.
        if (times <= maxChildTimes) {
            //v8未拉起
            val serviceStatus: V8ServiceStatus =
                JsServiceProxyFactory.ProxyHolder.INSTANCE.serviceStatus
            // BIND and UNBINDING both count as connected. Any other status adds
            // V8_IS_NOT_CONNECTED.
            if (serviceStatus != V8ServiceStatus.BIND && serviceStatus != V8ServiceStatus.UNBINDING) {
                addUniqueValue(childErrorCodes, WhiteCardCode.V8_IS_NOT_CONNECTED.code)
                childErrorMessages.put("WhiteCardCheckUtils V8_IS_NOT_CONNECTED$packageName")
                Logger3.info(logTag, "WhiteCardCheckUtils V8_IS_NOT_CONNECTED$packageName")
            }
            //card error
            if (cardErrorList == null || cardErrorList.size != 0) {
                addUniqueValue(childErrorCodes, WhiteCardCode.CARD_ERROR.code)
                childErrorMessages.put("WhiteCardCheckUtils card  error$packageName")
                Logger3.info(logTag, "WhiteCardCheckUtils card  error$packageName")
                cardErrorList?.forEach { cardErrorMessages.put(it.message) }
            }

            // render报错
            if (renderInvocations == null || renderInvocations.size != 0) {
                childErrorMessages.put("WhiteCardCheckUtils render  error$packageName")
                Logger3.info(logTag, "WhiteCardCheckUtils render  error$packageName")
                if (renderInvocations != null) {
                    for (action in renderInvocations) {
                        val invocation = action.invocation
                        val error = action.error
                        // Actions without an invocation are skipped. Invocations of other types
                        // still add an empty JSONObject.
                        if (invocation != null){
                            val jsonObject = JSONObject()
                            invocation.also {
                                if (it is VDomChangeAction) {
                                    jsonObject.put(actionKey, it.action)
                                    jsonObject.put(vIdKey, it.vId)
                                    jsonObject.put(messageKey, error)
                                } else if (it is ComponentInvocation){
                                    jsonObject.put(actionKey, it.component)
                                    jsonObject.put(vIdKey, it.method)
                                    jsonObject.put(messageKey, error)
                                }
                            }
                            renderErrorObjects.put(jsonObject)
                        }
                    }
                }
            }
            // Reaching this branch always adds CARDVIEW_CONTENT_IS_EMPTY, even when none of the
            // three checks above found anything.
            childErrorMessages.put("WhiteCardCheckUtils CARDVIEW_CONTENT_IS_EMPTY$packageName")
            Logger3.info(logTag, "WhiteCardCheckUtils CARDVIEW_CONTENT_IS_EMPTY$packageName")
            addUniqueValue(childErrorCodes, WhiteCardCode.CARDVIEW_CONTENT_IS_EMPTY.code)
        }
    }

    /**
     * 检查可见性和透明度
     *
     * @param parent viewParent
     */
    fun checkParentAlphaAndVisibility(parent: ViewParent?) {
        // Walks up from parent, counting parent itself as the first of at most maxParentDepth (4)
        // levels.
        var parent = parent
        var times = 0
        if (parent == null) {
            logAppendString(
                StringBuilder("checkParentAlphaAndVisibility view is null"),
                packageName,
                logTag
            )
            return
        }
        while (parent != null && ++times <= maxParentDepth) {
            // A ViewParent that is not a View is skipped but still uses up one of the four levels.
            if (parent is View) {
                val parentView: View = parent as View
                val parentErrorCodes: JSONArray = errorCodes
                val parentErrorMessage = errorMessages
                if (parentView.visibility != View.VISIBLE) {
                    //   parentView不可见
                    val parentViewMessage: String =
                        ("visible view = " + parentView.javaClass.name
                                + " getVisibility " + parentView.visibility + packageName)
                    Logger3.info(
                        logTag,
                        parentViewMessage
                    )
                    addUniqueValue(parentErrorCodes, WhiteCardCode.CARDVIEW_PARENT_NOT_VISIBLE.code)
                    parentErrorMessage.put(parentViewMessage)
                }
                if (parentView.alpha < 1f) {
                    //   parentView是透明的
                    val parentViewMessage: String = ("alpha view = "
                            + parentView.javaClass.name + " getAlpha" + parentView.alpha + " packageName "
                            + packageName)
                    Logger3.info(
                        logTag,
                        parentViewMessage
                    )
                    addUniqueValue(parentErrorCodes, WhiteCardCode.CARDVIEW_PARENT_IS_TRANSPARENT.code)
                    parentErrorMessage.put(parentViewMessage)
                }
            }
            parent = parent.getParent()
        }
    }
}
