/*
 * Gives rendering code access to frontend services by delegating most calls to the
 * JsonCardFrontend and Page it was built with, and it keeps its own event table. Vids come from a
 * counter that starts at 0 and is pre-incremented, so the first vid is 1, and vids are unique only
 * within one proxy. Event nodes are stored under a key built from page id, vid and event name, so
 * registering the same triple again replaces the earlier action and node.
 */
package org.brivirel.honorcard.render.lite

import android.util.Pair
import org.brivirel.honorcard.common.json.CardJsonObject
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.action.RenderActionManager

class DefaultProxy(val frontend: JsonCardFrontend, val page: Page) : FrontendProxy {

    private var mVidIndex = 0
    private val mEventVms = HashMap<String, Pair<String, VirtualNode>>()

    override fun frontend(): JsonCardFrontend {
        return frontend
    }

    override fun getTemplateRoot(): CardJsonObject {
        return frontend.getTemplateRoot()
    }

    override fun expressionCompiler(): ExpressionCompiler {
        return frontend.mCompile
    }

    override fun page(): Page {
        return page
    }

    override fun pageId(): Int {
        return page.pageId
    }

    override fun isStandard2_0(): Boolean {
        return frontend.isStandard2_0()
    }

    override fun isCommandStandard2_0(): Boolean {
        return frontend.isCommandStandard2_0()
    }

    override fun generateVid(): Int {
        return ++mVidIndex
    }

    override fun registerEventNode(pageId: Int, vid: Int, event: String, vNode: VirtualNode, actionName: String) {
        mEventVms["p:$pageId-e:$vid-$event"] = Pair(actionName, vNode)
    }

    override fun findEventNode(pageId: Int, vid: Int, event: String): Pair<String, VirtualNode>? {
        return mEventVms["p:$pageId-e:$vid-$event"]
    }

    /**
     * Only click and change handlers are removed; nodes registered under any other event name stay
     * in the map.
     */
    override fun rmEventNode(pageId: Int, vid: Int) {
        rmEventForNode(pageId, vid, "click")
        rmEventForNode(pageId, vid, "change")
    }

    override fun renderActionMgr(): RenderActionManager {
        return frontend.renderActionManager
    }

    private fun rmEventForNode(pageId: Int, vid: Int, event: String) {
        mEventVms.remove("p:$pageId-e:$vid-$event")
    }

}
