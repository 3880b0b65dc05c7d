/*
 * Contract through which rendering code reaches the frontend, its page, vid generation and the
 * per-node event registry; DefaultProxy implements it.
 */
package org.brivirel.honorcard.render.lite

import android.util.Pair
import org.brivirel.honorcard.common.json.CardJsonObject
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.action.RenderActionManager

interface FrontendProxy {

    fun frontend(): JsonCardFrontend

    fun getTemplateRoot(): CardJsonObject

    fun expressionCompiler(): ExpressionCompiler

    fun page(): Page

    fun pageId(): Int

    fun isStandard2_0(): Boolean

    fun isCommandStandard2_0(): Boolean

    fun generateVid(): Int

    fun registerEventNode(pageId: Int, vid: Int, event: String, vNode: VirtualNode, actionName: String)

    fun findEventNode(pageId: Int, vid: Int, event: String): Pair<String, VirtualNode>?

    fun rmEventNode(pageId: Int, vid: Int)

    /**
     * May return null here, although DefaultProxy always returns the frontend's manager.
     */
    fun renderActionMgr(): RenderActionManager?
}
