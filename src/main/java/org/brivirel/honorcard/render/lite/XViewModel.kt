/*
 * Compiles a JSON card template into VDomChangeAction lists that are sent to a
 * RenderActionManager, and registers data observers that recompute parts of that output when bound
 * data changes. build() sends the whole compiled tree between two page-level actions, while
 * update() pushes new data and sends whatever the triggered observers return. compileNode
 * dispatches each template node to a repeat, conditional, block, composed-component,
 * dynamic-component or native handler; each creates a VirtualNode and, when the node depends on
 * expressions, adds an observer keyed by that node's vid whose callback produces incremental
 * actions. Child view models for repeat items and composed components keep a parentVm link, so
 * proxy actions resolve upward while page, compiler and vid generation are shared through
 * frontendProxy.
 */
package org.brivirel.honorcard.render.lite

import android.util.Pair
import com.hihonor.quickengine.CssParser
import com.hihonor.quickengine.CssStyleSheet
import com.hihonor.quickengine.ErrorReporter
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.RenderActionDocument
import com.hihonor.quickengine.RenderActionNode
import com.hihonor.quickengine.StyleConverter
import com.hihonor.quickengine.StyleValue
import org.brivirel.honorcard.common.json.JsonArray
import org.brivirel.honorcard.common.json.CardJsonObject
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.PageException
import org.brivirel.honorcard.render.VDomChangeAction
import org.brivirel.honorcard.render.action.RenderActionManager
import org.json.JSONException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Implements ObservableData by forwarding to mObservableData and FrontendProxy by forwarding to
 * frontendProxy, so every view model in a parentVm chain shares one page, compiler and vid source.
 * A null parentVm marks the root view model.
 */
class XViewModel(
    val templateKey: String,
    val root: CardJsonObject,
    val template: CardJsonObject,
    val style: CardJsonObject?,
    private val mObservableData: ObservableUiData,
    val actions: CardJsonObject,
    val commands: CardJsonObject?,
    private val frontendProxy: FrontendProxy,
    private val parentVm: XViewModel? = null
) : ObservableData, FrontendProxy {
    /**
     * Initialised through expressionCompiler(), which reads frontendProxy; constructor properties
     * are assigned before this initialiser runs, so the proxy is already set.
     */
    private var mCompile: ExpressionCompiler = expressionCompiler()

    companion object {
        private const val TAG = "XViewModel"
        private const val DEBUG = false

        // When present at the top level, checkValid reads every view-model section from this
        // nested object instead of from the top level.
        const val KEY_ENTRY = "#entry"
        private const val KEY_TEMPLATE = "template"
        private const val KEY_STYLES = "styles"
        private const val KEY_ACTIONS = "actions"
        private const val KEY_COMMANDS = "commands"
        private const val KEY_PROTO = "__proto__"
        private const val KEY_IMPORT = "import"
        private const val KEY_UI_DATA = "uiData"
        private const val KEY_DATA = "data"
        private const val KEY_VM_DATA = "vmData"
        private const val KEY = "key"
        private const val KEY_VALUE = "value"

        private const val KEY_PROPS = "props"
        private const val KEY_METHOD = "method"
        const val KEY_PARAMS = "params"
        private const val KEY_PROXY = "proxy"
        const val KEY_MESSAGE = "message"
        private const val KEY_COMMAND = "command"

        // sub type
        private const val KEY_COMPONENT = "component"

        // res type
        private const val KEY_FRAGMENT = "fragment"
        private const val KEY_BLOCK = "block"

        private const val KEY_ROUTER = "router"

        // node type key
        private const val KEY_TYPE = "type"
        private const val KEY_REPEAT = "repeat"
        // The "#"-prefixed variants of repeat, shown, style, classList, url and exp are always
        // treated as expressions and compiled, whatever the standard version.
        private const val KEY_REPEAT_VAR = "#$KEY_REPEAT"
        private const val KEY_SHOWN = "shown"
        private const val KEY_SHOWN_VAR = "#$KEY_SHOWN"
        private const val KEY_SHOW = "show"
        private const val KEY_IS = ""
        private const val KEY_ID = ""
        private const val KEY_ID_VAR = ""
        private const val KEY__ITEM = ""
        private const val KEY__INDEX = ""

        private const val KEY_EVENTS = "events"
        private const val KEY_STYLE = "style"
        private const val KEY_STYLE_VAR = "#$KEY_STYLE"
        private const val KEY_ATTR = "attr"
        private const val KEY_CHILDREN = "children"
        private const val KEY_CLASS_LIST = "classList"
        private const val KEY_CLASS_VAR = "#$KEY_CLASS_LIST"
        private const val KEY_URL = "url"
        private const val KEY_URL_VAR = "#$KEY_URL"
        private const val KEY_STYLE_ID = "styleObjectId"
        private const val KEY_EXP = "exp"
        private const val KEY_EXP_VAR = "#$KEY_EXP"

        // Keys of the watch metadata that compileNativeNode stores for its observer and
        // compileNativeNodeUpdate reads back.
        private const val KEY_WATCH_ATTRS = "watchAttrs"
        private const val KEY_WATCH_CLASS = "watchCssClass"
        private const val KEY_WATCH_ID = "watchCssId"
        private const val KEY_WATCH_STYLES = "watchCssStyles"

        // Parses the text into a CardJsonObject and hands it to the object overload; a parse
        // failure is logged and rethrown as PageException.
        @Throws(PageException::class, ExpressionCompiler.FormatException::class)
        fun checkValid(
            code: String,
            cb: (entry: CardJsonObject, template: CardJsonObject, styles: CardJsonObject?, uiData: CardJsonObject, actions: CardJsonObject, props: CardJsonObject?, commands: CardJsonObject?) -> Unit
        ) {
            try {
                checkValid(CardJsonObject(code), cb)
            } catch (e: JSONException) {
                Logger.error(TAG, "checkValid error: ${e.message}", e)
                throw PageException("Invalid vm format: ${e.message}")
            }
        }

        // Pulls the view-model sections out of obj and passes them to cb. template and actions are
        // required, because getJSONObject throws when they are missing and that becomes a
        // PageException; styles, props and commands may be null. cb runs inside the try, so a
        // JSONException thrown by the callback is also converted to PageException.
        @Throws(PageException::class, ExpressionCompiler.FormatException::class)
        fun checkValid(
            obj: CardJsonObject,
            cb: (entry: CardJsonObject, template: CardJsonObject, styles: CardJsonObject?, uiData: CardJsonObject, actions: CardJsonObject, props: CardJsonObject?, commands: CardJsonObject?) -> Unit
        ) {
            try {
                val entry = if (obj.has(KEY_ENTRY)) obj.getJSONObject(KEY_ENTRY) else obj
                val template = entry.getJSONObject(KEY_TEMPLATE)
                val styles = entry.optJSONObject(KEY_STYLES)
                // "data" takes precedence; only when it is missing is "uiData" read, and then it
                // is required.
                val uiData = entry.optJSONObject(KEY_DATA) ?: entry.getJSONObject(KEY_UI_DATA)
                val actions = entry.getJSONObject(KEY_ACTIONS)
                val props = entry.optJSONObject(KEY_PROPS)
                val commands = entry.optJSONObject(KEY_COMMANDS)
                cb(entry, template, styles, uiData, actions, props, commands)
            } catch (e: JSONException) {
                Logger.error(TAG, "checkValid error: ${e.message}", e)
                throw PageException("Invalid vm format: ${e.message}")
            }
        }
    }

    /**
     * Builds a repeat-item view model that shares every template, style, action and proxy
     * reference with parentVm, but gets a new ObservableUiData made from the parent's observable
     * data and the per-item data.
     */
    @Throws(JSONException::class)
    constructor(parentVm: XViewModel, data: CardJsonObject) : this(
        parentVm.templateKey,
        parentVm.root,
        parentVm.template,
        parentVm.style,
        ObservableUiData(parentVm.mObservableData, data),
        parentVm.actions,
        parentVm.commands,
        parentVm.frontendProxy,
        parentVm
    )

    /**
     * The order matters: action 8 goes first, then every action compiled from the template, then
     * action 11. If renderActionMgr() is null the template is still compiled and observers are
     * still registered, but nothing is sent.
     */
    @Throws(PageException::class, ExpressionCompiler.FormatException::class, JSONException::class)
    fun build() {
        val pageBegin = VDomChangeAction().apply {
            pageId = pageId()
            action = 8
        }
        renderActionMgr()?.sendAction(pageId(), pageBegin)
        // A null parent means the top native node gets no CSS parent, so compileNativeNode emits
        // it as createBody rather than addElement.
        val actions = compileNode(template, null)
        renderActionMgr()?.sendActions(pageId(), actions)
        val pageEnd = VDomChangeAction().apply {
            pageId = pageId()
            action = 11
        }
        renderActionMgr()?.sendAction(pageId(), pageEnd)
    }

    @Throws(JSONException::class)
    private fun compileNode(target: CardJsonObject, pvn: VirtualNode?, inputMeta: CardJsonObject? = null): List<VDomChangeAction> {
        val meta = inputMeta ?: CardJsonObject()
        return when {
            (target.has(KEY_REPEAT) || target.has(KEY_REPEAT_VAR)) && !meta.has(KEY_REPEAT) -> {
                compileForNode(target, pvn)
            }
            (target.has(KEY_SHOWN) || target.has(KEY_SHOWN_VAR)) && !meta.has(KEY_SHOWN) -> {
                compileIfNode(target, pvn, meta)
            }
            else -> {
                // Type dispatch order is block, then any type that resolves to a template-root
                // component, then the dynamic "component" type, and finally native elements, so a
                // component defined in the template root shadows a native tag of the same name.
                val type = target.optString(KEY_TYPE)
                when {
                    type == KEY_BLOCK -> compileBlockNode(target, pvn)
                    isComposedComponent(type) -> compileComposedNode(type, target, pvn)
                    type == KEY_COMPONENT -> compileDynamicNode(target, pvn)
                    else -> compileNativeNode(target, pvn)
                }
            }
        }
    }

    /**
     * A block has no render node of its own: its fragment VirtualNode only groups the children,
     * which find their CSS parent through getCssNode by skipping fragments. The children's actions
     * are returned as one flat list.
     */
    @Throws(JSONException::class)
    private fun compileBlockNode(target: CardJsonObject, pvn: VirtualNode?): List<VDomChangeAction> {
        val vn = createVirtualNode(pvn, KEY_FRAGMENT)
        val result = ArrayList<VDomChangeAction>()
        target.optJSONArray(KEY_CHILDREN)?.let { childList ->
            for (index in 0 until childList.length()) {
                val child = childList.opt(index) as? CardJsonObject
                result.addAll(compileNode(child!!, vn))
            }
        }
        return result
    }

    /**
     * Resolves type through the root's import map, then looks the definition up in the template
     * root and validates it with checkValid. It builds a sub view model whose data is the
     * component's uiData overlaid with props taken from the host node, and whose proxy actions
     * point at the host's events. The sub template is then compiled under a new fragment. When no
     * definition is found, the miss is logged and an empty list is returned.
     */
    @Throws(JSONException::class)
    private fun compileComposedNode(type: String, target: CardJsonObject, pvn: VirtualNode?): List<VDomChangeAction> {
        val subType = root.optJSONObject(KEY_IMPORT)?.optString(type) ?: type
        val result = ArrayList<VDomChangeAction>()
        getTemplateRoot().optJSONObject(subType)?.let {
            checkValid(it) { entry, template, styles, uiData, actions, props, commands ->
                val parentData = data
                var propsData = CardJsonObject()
                var propsDataChanged = false
                mergePropsData(target, props, uiData, parentData) { data, changed ->
                    propsData = data
                    propsDataChanged = changed
                }
                var mergedActions = CardJsonObject()
                var actionsChanged = false
                mergeActions(target, actions) { mergedActionList, changed ->
                    mergedActions = mergedActionList
                    actionsChanged = changed
                }
                val vn = createVirtualNode(pvn, KEY_FRAGMENT)
                // The sub view model gets its own ObservableUiData built only from propsData, so
                // expressions inside the component see props and its uiData, not the host's data;
                // parentVm is set to this host so proxy actions can reach it.
                val subVm = XViewModel(subType, entry, template, styles, ObservableUiData(propsData), mergedActions, commands, frontendProxy, this@XViewModel)
                // The observer is registered on the host's data under the fragment's vid, so a
                // host data change re-merges props and actions into the existing sub view model
                // instead of rebuilding the component.
                if (propsDataChanged || actionsChanged) {
                    vn.extras.put(propsData, KEY_VM_DATA)
                    val extras = CardJsonObject()
                    extras.putBoolean("watchData", propsDataChanged)
                    extras.putBoolean("watchAction", actionsChanged)
                    addObserver(vn.vid) { _, _ ->
                        compileComposedNodeUpdate(target, vn, subVm, extras)
                    }
                }
                subVm.compileNode(template, vn).run { result.addAll(this) }
            }
        } ?: run {
            Logger.debug(TAG, "not found composed component $subType")
        }
        return result
    }

    /**
     * Runs when host data changes. The actions are re-merged from the definition's own actions
     * section in subVm.root, not from the already merged copy, so proxy targets are resolved again
     * from the host's events; updateActions then swaps only the proxy entries. Props are
     * recomputed against vn.vm.data, which is the host data because vn was created by the host
     * view model. Only the data path returns actions: those produced by subVm.updateData.
     */
    internal fun compileComposedNodeUpdate(target: CardJsonObject, vn: VirtualNode, subVm: XViewModel, meta: CardJsonObject): List<VDomChangeAction> {
        val watchData = meta.optBoolean("watchData")
        val watchActions = meta.optBoolean("watchAction")
        if (watchActions) {
            var newActions = CardJsonObject()
            subVm.root.optJSONObject(KEY_ACTIONS)?.let { actions ->
                mergeActions(target, actions) { mergedActions, _ ->
                    newActions = mergedActions
                }
                subVm.updateActions(newActions)
            }
        }
        val result = ArrayList<VDomChangeAction>()
        if (watchData) {
            val vmData = vn.vm.data
            var propsData = CardJsonObject()
            val props = subVm.root.optJSONObject(KEY_PROPS)
            // Same data-then-uiData order as checkValid, except that a missing section falls back
            // to an empty object instead of throwing.
            val uiData = subVm.root.optJSONObject(KEY_DATA) ?: subVm.root.optJSONObject(KEY_UI_DATA) ?: CardJsonObject()
            mergePropsData(target, props, uiData, vmData) { data, _ ->
                propsData = data
            }
            result.addAll(subVm.updateData(propsData))
        }
        return result
    }

    /**
     * Resolves the concrete component type with parseIS. The composed component is compiled under
     * an extra wrapping fragment vn, so a later type change can clear vn's children and recompile
     * in the same place. An observer is added only when the type came from an expression.
     */
    @Throws(JSONException::class)
    private fun compileDynamicNode(target: CardJsonObject, pvn: VirtualNode?): List<VDomChangeAction> {
        val vn = createVirtualNode(pvn, KEY_FRAGMENT)
        var idChanged = false
        val type = parseIS(target, data) { changed -> idChanged = changed }
        if (idChanged) {
            vn.extras.put(type, "subType")
            addObserver(vn.vid) { _, _ ->
                compileDynamicNodeUpdate(target, vn)
            }
        }
        return compileComposedNode(type, target, vn)
    }

    @Throws(JSONException::class)
    private fun compileDynamicNodeUpdate(target: CardJsonObject, vn: VirtualNode): List<VDomChangeAction> {
        val newSubType = parseIS(target, data)
        val oldSubType = vn.extras.optString("subType")
        val result = ArrayList<VDomChangeAction>()
        // Nothing is emitted while the resolved type stays the same. On a change, the old subtree
        // is removed with preserved=true, which keeps vn attached as the insertion point for the
        // new component.
        if (newSubType != oldSubType) {
            result.addAll(removeNode(vn, true))
            vn.extras.put(newSubType, "subType")
            result.addAll(compileComposedNode(newSubType, target, vn))
        }
        return result
    }

    /**
     * parseRepeatMeta yields the item array plus the key and value names. Each item gets a child
     * XViewModel whose extra data maps the key name to the index as a string and the value name to
     * the item. Example: items ["a","b"] with key "i" and value "v" give child data {i:"0", v:"a"}
     * and {i:"1", v:"b"}. All items are compiled under the same fragment, so child i of vn
     * normally belongs to item i, which the update pass relies on.
     */
    @Throws(JSONException::class)
    private fun compileForNode(target: CardJsonObject, pvn: VirtualNode?): List<VDomChangeAction> {
        val vn = createVirtualNode(pvn, KEY_FRAGMENT)
        var dataChanged = false
        var newData = JsonArray()
        var key = ""
        var value = ""
        parseRepeatMeta(target) { data, keyName, valueName, changed ->
            newData = data
            key = keyName
            value = valueName
            dataChanged = changed
        }
        if (dataChanged) {
            vn.extras.put(newData, "repeat")
            addObserver(vn.vid) { _, _ ->
                compileForNodeUpdate(target, vn)
            }
        }
        val result = ArrayList<VDomChangeAction>()
        for (i in 0 until newData.length()) {
            val meta = CardJsonObject()
            meta.put(i.toString(), key)
            meta.put(newData.get(i), value)
            val subVm = XViewModel(this, meta)
            val itemMeta = CardJsonObject()
            // Without this flag the item's compileNode call would see the repeat key on the same
            // target again and recurse into compileForNode.
            itemMeta.putBoolean(KEY_REPEAT, true)
            result.addAll(subVm.compileNode(target, vn, itemMeta))
        }
        return result
    }

    /**
     * Diffs the new item array against the one stored in extras, by index. Shared positions push
     * the new key/value into the existing child's view model with forceNotify, so that child's own
     * observers recompute. Surplus old children are removed from the highest index down, so the
     * indices still to be visited stay valid. New tail items are compiled fresh. Example: old 3
     * items and new 2 update indices 0 and 1 and remove index 2; old 1 and new 3 update index 0
     * and compile indices 1 and 2.
     */
    @Throws(JSONException::class)
    private fun compileForNodeUpdate(target: CardJsonObject, vn: VirtualNode): List<VDomChangeAction> {
        var newData = JsonArray()
        var key = ""
        var value = ""
        parseRepeatMeta(target) { data, keyName, valueName, _ ->
            newData = data
            key = keyName
            value = valueName
        }
        val oldData = vn.extras.optJSONArray(KEY_REPEAT) ?: JsonArray()
        vn.extras.put(newData, "repeat")
        val result = ArrayList<VDomChangeAction>()
        val minSize = minOf(newData.length(), oldData.length())
        for (i in 0 until minSize) {
            val meta = CardJsonObject()
            meta.put(i.toString(), key)
            meta.put(newData.get(i), value)
            // Item children are owned by their per-item view model; the check keeps item data from
            // being written into this view model's own data.
            if (vn.getChild(i)?.vm != this) {
                vn.getChild(i)?.vm?.updateData(meta, true)?.let { result.addAll(it) }
            }
        }
        for (i in oldData.length() - 1 downTo minSize) {
            val child = vn.getChild(i)
            child?.let { result.addAll(removeNode(it, false)) }
        }
        for (i in minSize until newData.length()) {
            val meta = CardJsonObject()
            meta.put(i.toString(), key)
            meta.put(newData.get(i), value)
            val subVm = XViewModel(this, meta)
            val itemMeta = CardJsonObject()
            itemMeta.putBoolean(KEY_REPEAT, true)
            result.addAll(subVm.compileNode(target, vn, itemMeta))
        }
        return result
    }

    /**
     * Wraps the node in a fragment that records the current shown value in extras. When hidden,
     * nothing is emitted but the fragment stays in the tree as a placeholder, so a later show can
     * be inserted at the right position through getRenderIndex. The observer is added only when
     * shown depends on an expression.
     */
    @Throws(JSONException::class)
    private fun compileIfNode(target: CardJsonObject, pvn: VirtualNode?, meta: CardJsonObject? = null): List<VDomChangeAction> {
        var shown = true
        var shownChanged = false
        parseShown(target, data) { show, changed ->
            shown = show
            shownChanged = changed
        }
        val vn = createVirtualNode(pvn, KEY_FRAGMENT)
        vn.extras.putBoolean(KEY_SHOW, shown)
        // curMeta is built from meta with KEY_REPEAT named and then marked shown, so the recursive
        // call below falls through to the type dispatch; the same curMeta is reused by the
        // observer.
        val curMeta = if (meta != null) CardJsonObject(meta, arrayOf(KEY_REPEAT)) else CardJsonObject()
        curMeta.putBoolean(KEY_SHOWN, true)
        if (shownChanged) {
            addObserver(vn.vid) { _, _ ->
                compileIfNodeUpdate(target, vn, curMeta)
            }
        }
        return if (shown) compileNode(target, vn, curMeta) else emptyList()
    }

    /**
     * Recomputes shown and compares it with the value stored in extras; no actions are produced
     * when it is unchanged. Becoming visible recompiles the target into the kept fragment, and
     * becoming hidden removes only the fragment's children.
     */
    @Throws(JSONException::class)
    private fun compileIfNodeUpdate(target: CardJsonObject, vn: VirtualNode, meta: CardJsonObject? = null): List<VDomChangeAction> {
        var shown = true
        parseShown(target, data) { show, _ ->
            shown = show
        }
        if (vn.extras.get(KEY_SHOW) == shown) {
            return emptyList()
        }
        vn.extras.putBoolean(KEY_SHOW, shown)
        return if (shown) compileNode(target, vn, meta) else removeNode(vn, true)
    }

    /**
     * Creates the VirtualNode and a matching render node in the page document, and attaches it to
     * the render node of the nearest non-fragment ancestor for CSS. It computes attributes, styles
     * and events, adds a watch observer when any of them came from expressions, and returns one
     * action that holds the child actions nested inside it. If the document cannot be obtained,
     * the virtual node already exists but an empty list is returned.
     */
    @Throws(JSONException::class)
    private fun compileNativeNode(target: CardJsonObject, pvn: VirtualNode?): List<VDomChangeAction> {
        val type = target.optString(KEY_TYPE)
        val vn = createVirtualNode(pvn, type)
        val doc = renderActionMgr()?.obtainDocument(pageId()) ?: return emptyList()
        val rcn = doc.createNode(vn.vid, type)
        val cssNode = getCssNode(pvn)
        // The CSS parent link and the stylesheet membership are written while holding the monitors
        // of rcn and of the sheet, the same locks this class uses elsewhere around rcn's CSS
        // fields.
        cssNode?.children?.add(rcn)
        synchronized(rcn) {
            rcn.cssParent = cssNode
        }
        getStyleSheet(doc)?.apply {
            synchronized(rcn) {
                rcn.styleSheetId = id
            }
            synchronized(this) {
                nodes.add(rcn)
            }
        } ?: Logger.debug(TAG, "style sheet is null when compile")
        val newAction = VDomChangeAction()
        val attributesWatcher = ArrayList<String>()
        // Null data makes parseAttributes use this view model's data; the callback collects the
        // attribute names whose values came from expressions, which later drive the update filter.
        newAction.attributes.putAll(parseAttributes(target, null, null) { attributes ->
            attributesWatcher.addAll(attributes)
        })
        var classChanged = false
        var idChanged = false
        val stylesWatcher = ArrayList<String>()
        parseStyles(target, rcn) { styles, curClassChanged, curIdChanged, watchStyles ->
            newAction.styles.putAll(styles)
            classChanged = curClassChanged
            idChanged = curIdChanged
            stylesWatcher.addAll(watchStyles)
        }
        var events = emptyMap<String, String>()
        var eventsChanged = false
        parseEvents(target) { curEvents, changed ->
            events = curEvents
            eventsChanged = changed
        }
        // Only click and change are listed on the action and registered with the frontend; any
        // other event key is dropped. The map value is the action name that parseAction later
        // resolves.
        events.forEach {
            if (it.key == "click" || it.key == "change") {
                (newAction.events as MutableSet<String>).add(it.key)
                registerEventNode(pageId(), vn.vid, it.key, vn, it.value)
            }
        }
        // The watch metadata records exactly which parts need recomputing, so a node with only
        // static attributes and styles gets no observer at all.
        if (attributesWatcher.isNotEmpty() || classChanged || idChanged || stylesWatcher.isNotEmpty()) {
            val observer = CardJsonObject()
            observer.put(attributesWatcher, KEY_WATCH_ATTRS)
            observer.putBoolean(KEY_WATCH_CLASS, classChanged)
            observer.putBoolean(KEY_WATCH_ID, idChanged)
            observer.put(stylesWatcher, KEY_WATCH_STYLES)
            addObserver(vn.vid) { _, _ ->
                compileNativeNodeUpdate(target, vn, observer)
            }
        }

        newAction.apply {
            pageId = pageId()

            // A render node with a CSS parent is added under that parent (action 1, addElement); a
            // node without one becomes the body (action 9, createBody), and its parentVId is -1.
            if (rcn.getParent() != null) {
                action = 1
                actionName = "addElement"
            } else {
                action = 9
                actionName = "createBody"
            }
            this.vId = vn.vid
            this.parentVId = rcn.getParent()?.vid ?: -1
            tagName = type

            // An explicit index is needed only when the direct virtual parent is a fragment,
            // because that element may be inserted later between siblings already rendered;
            // getRenderIndex returns -1 when no earlier sibling is rendered.
            vn.parent?.also {
                if (it.isFragment) {
                    index = getRenderIndex(vn)
                }
            }

            // Children are compiled after this node's render node exists, so their getCssNode
            // lookup finds it; their actions are nested in children rather than returned flat.
            target.optJSONArray(KEY_CHILDREN)?.also {
                for (i in 0 until it.length()) {
                    compileNode((it.opt(i) as? CardJsonObject)!!, vn).forEach { action ->
                        this.children.add(action)
                    }
                }
            }
        }

        return mutableListOf<VDomChangeAction>(newAction)
    }

    /**
     * Re-evaluates only the watched parts of an existing element. It needs both the render node
     * and the cached element in the root view's document; if the element is missing, nothing is
     * emitted. Attributes whose new value equals the cached DOM value are dropped, and if no
     * attribute or style is left, the update is skipped entirely.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(JSONException::class)
    private fun compileNativeNodeUpdate(target: CardJsonObject, vn: VirtualNode, meta: CardJsonObject? = null): List<VDomChangeAction> {
        val type = target.optString(KEY_TYPE)
        val vid = vn.vid
        val d = data
        val result = ArrayList<VDomChangeAction>()
        val attributes = (meta?.opt(KEY_WATCH_ATTRS) ?: emptyList<String>()) as List<String>
        val watchClass = meta?.optBoolean(KEY_WATCH_CLASS) ?: false
        val watchId = meta?.optBoolean(KEY_WATCH_ID) ?: false
        val styles = (meta?.opt(KEY_WATCH_STYLES) ?: emptyList<String>()) as List<String>

        renderActionMgr()?.getDocument(pageId())?.getNode(vid)?.let { rcn ->
            val newAction = VDomChangeAction()
            val cacheElement = frontend().mRootView.document?.getElementById(vid) ?: return emptyList()
            if (attributes.isNotEmpty()) {
                newAction.attributes.putAll(parseAttributes(target, d, attributes))
                if (newAction.attributes.isNotEmpty()) {
                    // Filters out attributes whose recompiled value matches what the element
                    // already holds. Example: a watched title that still compiles to the cached
                    // text is removed, so only real changes are sent.
                    cacheElement.attrsDomData.forEach {
                        if (newAction.attributes.containsKey(it.key) && it.value.equals(newAction.attributes[it.key])) {
                            newAction.attributes.remove(it.key)
                        }
                    }
                }
            }

            if (watchClass || watchId || styles.isNotEmpty()) {
                newAction.styles.putAll(checkStyleChange(target, rcn, d, watchClass, watchId, styles))
            }

            if (newAction.attributes.isEmpty() && newAction.styles.isEmpty()) {
                return emptyList()
            }
            newAction.apply {
                pageId = pageId()
                actionName = "updateElement"
                // Action 20 with the name updateElement, sent for the existing vid.
                action = 20
                this.vId = vid
                tagName = type
            }
            result.add(newAction)
        }
        return result
    }

    /**
     * Recomputes the watched class list, id and inline styles against d. A class or id change
     * triggers a full CSS rule match, because selector matches may differ. Inline styles are
     * recomputed only for the names in specifyStyles, diffed against rcn, then stored on it. Both
     * results go into one map, and inline values overwrite matched values of the same name.
     */
    private fun checkStyleChange(
        target: CardJsonObject,
        rcn: RenderActionNode,
        d: CardJsonObject,
        watchClass: Boolean = false,
        watchId: Boolean = false,
        specifyStyles: List<String>? = null
    ): Map<String, StyleValue> {
        var changed = false
        if (watchClass) {
            val className = target.optJSONArray(KEY_CLASS_VAR) ?: target.optJSONArray(KEY_CLASS_LIST)
            className?.apply {
                // Every class entry holding an expression is recompiled here, whatever the
                // standard version; Arrays.equals then compares element by element, so ["a","b"]
                // against ["a","c"] counts as a change.
                val classList = Array<String?>(length()) {
                    var styleName = optString(it)
                    if (mCompile.hasExpression(styleName)) {
                        styleName = mCompile.compile(styleName, d)
                    }
                    styleName
                }
                val oldClassList = synchronized(rcn) {
                    rcn.classList
                }
                if (!Arrays.equals(classList, oldClassList)) {
                    rcn.classList = classList
                    changed = true
                }
            }
        }

        if (watchId) {
            val id = target.opt(KEY_ID_VAR)
            val isVar = id != null
            var idType = id?.toString() ?: target.optString(KEY_ID)
            if (idType.isNotEmpty()) {
                // The "#"-prefixed id form is always compiled; a plain id is compiled only outside
                // the 2.0 standard and only when it holds an expression.
                if (isVar || (!isStandard2_0() && mCompile.hasExpression(idType))) {
                    idType = mCompile.compile(idType, d)
                }
                val oldId = synchronized(rcn) {
                    rcn.cssId
                }
                if (oldId != idType) {
                    synchronized(rcn) {
                        rcn.cssId = idType.trim()
                        changed = true
                    }
                }
            }
        }

        // The flag may be spelled with either casing; only the exact text "true" enables it, and
        // every other value, or a missing attribute, resets it to false on each call.
        val descstyling = target.optJSONObject(KEY_ATTR)?.let {
            it.opt("descrestyling") ?: it.opt("descRestyling")
        }?.toString()
        if (descstyling != null && descstyling == "true") {
            rcn.setDescRestyling(true)
        } else {
            rcn.setDescRestyling(false)
        }

        val styleMap = LinkedHashMap<String, StyleValue>()

        if (changed) {
            rcn.matchCssRules()?.also { matchList ->
                val ruleSet = rcn.calFinalStyle(matchList)
                val form = StyleConverter.convertStyleProps(ruleSet)
                styleMap.putAll(form)
            }
        }

        // The string form is re-parsed only when the watch list holds the plain style key. The
        // object form recomputes just the properties whose names are in the list.
        if (specifyStyles != null && specifyStyles.isNotEmpty()) {
            val style = target.opt(KEY_STYLE_VAR) ?: target.opt(KEY_STYLE)
            if (style != null) {
                val styleObj = CardJsonObject()
                if (style is String) {
                    if (specifyStyles.contains(KEY_STYLE)) {
                        // Each comma-separated entry must yield exactly two tokens, the first used
                        // as the property name and the second as its value; any other shape is
                        // logged and skipped.
                        mCompile.compile(style, d).split(',').forEach {
                            val tokens = it.split(*charArrayOf())
                            if (tokens.size == 2) {
                                val name = tokens[0]
                                styleObj.put(tokens[1], name)
                            } else {
                                Logger.debug(TAG, "unsupported style format $it")
                            }
                        }
                        val diffProps = CssParser.diffStyle(rcn, styleObj)
                        rcn.setStyleDeclaration(diffProps)
                        val declares = StyleConverter.convertStyleProps(diffProps)
                        styleMap.putAll(declares)
                    } else {
                        Logger.debug(TAG, "not need watch")
                    }
                } else if (style is CardJsonObject) {
                    style.keys().forEach {
                        if (specifyStyles.contains(it)) {
                            val type = mCompile.compile(style.optString(it), d)
                            styleObj.put(type, it)
                        }
                    }
                    val diffProps = CssParser.diffStyle(rcn, styleObj)
                    rcn.setStyleDeclaration(diffProps)
                    val declares = StyleConverter.convertStyleProps(diffProps)
                    styleMap.putAll(declares)
                } else {
                    Logger.warn(TAG, "unsupported format $style")
                }
            }
        }

        return styleMap
    }

    /**
     * Collects event name to action name pairs. Only actions holding an expression are compiled
     * against the current data, and only in that branch is a leading "#" stripped from the event
     * name; the changed flag reports whether any such compilation happened.
     */
    @Throws(JSONException::class)
    private fun parseEvents(target: CardJsonObject, cb: (events: Map<String, String>, changed: Boolean) -> Unit) {
        val d = data
        val events = mutableMapOf<String, String>()
        var changed = false
        target.optJSONObject(KEY_EVENTS)?.let { eventObj ->
            eventObj.keys().forEach { event ->
                val action = eventObj.optString(event)
                if (!action.isNullOrEmpty()) {
                    if (mCompile.hasExpression(action)) {
                        events[if (event.first() == '#') event.substring(1) else event] =
                                mCompile.compile(action, d)

                        changed = true
                    } else {
                        events[event] = action
                    }
                }
            }
        }
        cb(events, changed)
    }

    /**
     * When the target holds a value under KEY_IS, that value is always compiled against d and
     * reported as changed. Otherwise the optString fallback is compiled only outside the 2.0
     * standard and only when it contains an expression. ck is optional because update callers only
     * need the resolved type.
     */
    @Throws(JSONException::class)
    private fun parseIS(target: CardJsonObject, d: CardJsonObject, ck: ((changed: Boolean) -> Unit)? = null): String {
        var changed = false
        val normalType = target.opt(KEY_IS)?.let {
            changed = true
            it.toString()
        } ?: target.optString(KEY_IS)
        val type = if (changed || (!isStandard2_0() && mCompile.hasExpression(normalType))) {
            changed = true
            mCompile.compile(normalType, d)
        } else {
            normalType
        }
        ck?.invoke(changed)
        return type
    }

    /**
     * filters, when given, restrict the work to the named keys, as the update path does. Outside
     * the 2.0 standard, any value holding an expression is compiled and watched. Under 2.0 only
     * keys starting with "#" are compiled: the result is stored without the "#", but the watch
     * list keeps the original key, so a later filter still matches the raw attribute name.
     */
    private fun parseAttributes(
        target: CardJsonObject,
        inputData: CardJsonObject?,
        filters: List<String>? = null,
        cb: ((watchAttrs: List<String>) -> Unit)? = null
    ): Map<String, Any?> {
        val d = inputData ?: data
        val attributes = LinkedHashMap<String, Any?>()
        val watchAttrs = ArrayList<String>()
        target.optJSONObject(KEY_ATTR)?.let { attr ->
            attr.keys().forEach { key ->
                if (filters != null && !filters.contains(key)) {
                    return@forEach
                }
                val value = attr.optString(key)
                if (!isStandard2_0()) {
                    if (mCompile.hasExpression(value)) {
                        attributes[key] = mCompile.compile(value, d)
                        watchAttrs.add(key)
                    } else {
                        attributes[key] = attr.get(key)
                    }
                } else if (key.first() == '#') {
                    attributes[key.substring(1)] = mCompile.compile(value, d)
                    watchAttrs.add(key)
                } else {
                    attributes[key] = attr.get(key)
                }
            }
        }
        cb?.invoke(watchAttrs)
        return attributes
    }

    /**
     * Accepts four forms. A number n gives the static array 0..n-1. A string is parsed as JSON
     * array text. An array is used as is. An object carries exp or "#exp" plus key and value
     * names. Strings and arrays are compiled when given as "#repeat"; a plain string is also
     * compiled outside 2.0 when it holds an expression. changed reports whether the source must be
     * re-evaluated on data changes. Example: repeat 3 gives [0,1,2] with changed false. Only the
     * object form supplies key and value names.
     */
    @Throws(JSONException::class)
    private fun parseRepeatMeta(
        target: CardJsonObject,
        cb: (data: JsonArray, key: String, value: String, changed: Boolean) -> Unit
    ) {
        val d = data
        var repeatData = JsonArray()
        var repeat = target.opt(KEY_REPEAT_VAR)
        val isVar = repeat != null
        if (repeat == null) {
            repeat = target.opt(KEY_REPEAT)
        }
        var changed = false
        var key = ""
        var value = ""
        if (repeat != null) {
            var dataChanged = true
            when (repeat) {
                is Number -> {
                    val array = JsonArray()
                    val count = repeat as Int
                    for (i in 0 until count) {
                        array.values.add(i)
                    }
                    repeatData = array
                    dataChanged = false
                }
                is String -> {
                    val exp = if (!isVar && (isStandard2_0() || !mCompile.hasExpression(repeat))) {
                        dataChanged = false
                        repeat
                    } else {
                        mCompile.compile(repeat, d)
                    }
                    repeatData = JsonArray(exp)
                }
                is JsonArray -> {
                    if (isVar) {
                        repeatData = JsonArray(mCompile.compile(repeat.toString(), d))
                    } else {
                        repeatData = repeat
                        dataChanged = false
                    }
                }
                is CardJsonObject -> {
                    var isExpVar = false
                    // A plain exp wins over "#exp"; isExpVar is set only when exp is absent and
                    // "#exp" is used.
                    val exp = repeat.opt(KEY_EXP) ?: repeat.opt(KEY_EXP_VAR)?.also { isExpVar = true }
                    if (exp is String) {
                        val expStr = if (!isExpVar && (isStandard2_0() || !mCompile.hasExpression(exp))) {
                            dataChanged = false
                            exp
                        } else {
                            mCompile.compile(exp, d)
                        }
                        repeatData = JsonArray(expStr)
                        key = repeat.optString(KEY)
                        value = repeat.optString(KEY_VALUE)
                    } else {
                        Logger.debug(TAG, "parseRepeatData failed, not contains repeat value.")
                        dataChanged = false
                    }
                }
                else -> {
                    Logger.debug(TAG, "parseRepeatData failed, invalid repeat value format")
                    dataChanged = false
                }
            }
            changed = dataChanged
        }
        cb(repeatData, key, value, changed)
    }

    /**
     * "#shown" is always evaluated with parseBoolValueAdaptor. A plain shown is evaluated only
     * outside 2.0 when it holds an expression; otherwise it is read with toBoolean, so any text
     * other than a case-insensitive "true" hides the node. A missing key defaults to "true", and
     * changed is true whenever evaluation happened.
     */
    @Throws(ExpressionCompiler.FormatException::class, JSONException::class)
    private fun parseShown(target: CardJsonObject, d: CardJsonObject, ck: (shown: Boolean, changed: Boolean) -> Unit) {
        val shownVar = target.opt(KEY_SHOWN_VAR)
        val isVar = shownVar != null
        val shownExp = shownVar?.toString() ?: target.opt(KEY_SHOWN)?.toString() ?: "true"
        var changed = true
        val shown = if (!isVar && (isStandard2_0() || !mCompile.hasExpression(shownExp))) {
            changed = false
            shownExp.toBoolean()
        } else {
            mCompile.parseBoolValueAdaptor(shownExp, d)
        }
        ck(shown, changed)
    }

    /**
     * Sets the initial class list, CSS id, descRestyling flag and inline declaration on rcn, then
     * matches CSS rules and converts the final computed style. The callback reports which parts
     * depend on data so compileNativeNode can build its watch metadata.
     */
    @Throws(JSONException::class)
    private fun parseStyles(
        target: CardJsonObject,
        rcn: RenderActionNode,
        cb: (styles: Map<String, StyleValue>, classChanged: Boolean, idChanged: Boolean, watchStyles: List<String>) -> Unit
    ) {
        val d = data
        var classChanged = false
        // classChanged starts true for the "#"-prefixed list. Once one entry turns it true, every
        // following entry is also passed through compile: in a three-entry list where only the
        // second holds an expression, the third is compiled too.
        val className = target.optJSONArray(KEY_CLASS_VAR)?.also { classChanged = true }
            ?: target.optJSONArray(KEY_CLASS_LIST)
        className?.apply {
            val classList = Array<String?>(length()) {
                var styleName = optString(it)
                if (classChanged || (!isStandard2_0() && mCompile.hasExpression(styleName))) {
                    styleName = mCompile.compile(styleName, d)
                    classChanged = true
                }
                styleName
            }
            rcn.classList = classList
        }

        // A "#"-prefixed id is always compiled and marks the id as watched; a plain id is compiled
        // only outside 2.0 when it contains an expression.
        val id = target.opt(KEY_ID_VAR)
        var idChanged = id != null
        val idAttr = id?.toString() ?: target.optString(KEY_ID)
        if (idAttr.isNotEmpty()) {
            if (!idChanged && (isStandard2_0() || !mCompile.hasExpression(idAttr))) {
                synchronized(rcn) {
                    rcn.cssId = idAttr.trim()
                }
            } else {
                val compiledId = mCompile.compile(idAttr, d)
                synchronized(rcn) {
                    rcn.cssId = compiledId.trim()
                    idChanged = true
                }
            }
        }

        val descstyling = target.optJSONObject(KEY_ATTR)?.let {
            it.opt("descrestyling") ?: it.opt("descRestyling")
        }?.toString()
        if (descstyling != null && descstyling == "true") {
            rcn.setDescRestyling(true)
        } else {
            rcn.setDescRestyling(false)
        }

        // Collects the watch names: "#style" for the var form, the plain style key for a string
        // outside 2.0, or individual property names (with their "#" under 2.0) for the object
        // form.
        val watchStyles = ArrayList<String>()
        var isStyleVar = false
        val style = target.opt(KEY_STYLE_VAR)?.also {
            watchStyles.add(KEY_STYLE_VAR)
            isStyleVar = true
        } ?: target.opt(KEY_STYLE)
        if (style != null) {
            val styleObj = CardJsonObject()
            if (style is String) {
                // static style strings in the 2.0 standard are used as they are
                val styleStr = if (!isStyleVar && isStandard2_0() && !mCompile.hasExpression(style)) {
                    style
                } else {
                    // Outside 2.0 the string is always compiled and watched as a whole, even when
                    // it holds no expression.
                    if (!isStandard2_0()) {
                        watchStyles.add(KEY_STYLE)
                    }
                    mCompile.compile(style, d)
                }
                // Empty entries are skipped; every other entry must yield exactly two tokens, name
                // then value.
                styleStr.split(*charArrayOf()).forEach {
                    if (it.isNotEmpty()) {
                        val tokens = it.split(*charArrayOf())
                        if (tokens.size == 2) {
                            val name = tokens[0]
                            styleObj.put(tokens[1], name)
                        } else {
                            Logger.debug(TAG, "unsupported style format $it")
                        }
                    }
                }
                rcn.setStyleDeclaration(CssParser.diffStyle(rcn, styleObj))
            } else if (style is CardJsonObject) {
                style.keys().forEach { key ->
                    val value = style.optString(key)
                    if (value.isNotEmpty()) {
                        if (!isStandard2_0()) {
                            if (mCompile.hasExpression(value)) {
                                styleObj.put(mCompile.compile(value, d), key)
                                watchStyles.add(key)
                            } else {
                                styleObj.put(value, key)
                            }
                        } else if (key.first() == '#') {
                            styleObj.put(mCompile.compile(value, d), key.substring(1))
                            watchStyles.add(key)
                        } else {
                            styleObj.put(value, key)
                        }
                    }
                }
                rcn.setStyleDeclaration(CssParser.diffStyle(rcn, styleObj))
            } else {
                Logger.warn(TAG, "unsupported format $style")
            }
        }

        // Must run last, because matching depends on the classList, cssId and declaration set
        // above.
        val styleMap = LinkedHashMap<String, StyleValue>()
        rcn.matchCssRules()?.also { matchList ->
            val ruleSet = rcn.calFinalStyle(matchList)
            styleMap.putAll(StyleConverter.convertStyleProps(ruleSet))
        }
        cb(styleMap, classChanged, idChanged, watchStyles)
    }

    /**
     * Returns null when the action has no command object or the command has no name. For a child
     * view model every entry of d is copied into the parameters first, so declared params override
     * same-named data. Outside the command 2.0 standard, values holding expressions are compiled
     * against d; under it, values are passed through unchanged.
     */
    @Throws(JSONException::class)
    private fun parseCommandInfo(action: CardJsonObject, d: CardJsonObject): CommandInfo? {
        val command = action.optJSONObject(KEY_COMMAND) ?: return null
        val name = command.optString("name")
        val params = command.optJSONObject(KEY_PARAMS)
        if (name.isNullOrEmpty()) {
            Logger.info(TAG, "command name is null or empty")
            return null
        }
        val parsedCommandParams: CardJsonObject by lazy {
            CardJsonObject()
        }
        if (parentVm != null) {
            d.keys()?.forEach { key ->
                parsedCommandParams.put(d.opt(key), key)
            }
        }
        params?.keys()?.forEach { key ->
            var value = params.optString(key)
            if (!isCommandStandard2_0()) {
                if (mCompile.hasExpression(value)) {
                    value = mCompile.compile(value, d)
                }
                if (value != null) {
                    parsedCommandParams.put(value, key)
                }
            } else {
                parsedCommandParams.put(value, key)
            }
        }
        return CommandInfo(name, parsedCommandParams)
    }

    /**
     * Copies the component's actions and rewrites each proxy entry. The entry's method names an
     * event on the host node, and that event's value, compiled when it is an expression, is stored
     * under __proto__. Example: {type:proxy, method:onTap} with host events {onTap:doSubmit} gets
     * __proto__ doSubmit, so parseAction on the sub view model forwards doSubmit to the parent.
     * changed is true only if some proxied host event was an expression.
     */
    @Throws(JSONException::class)
    private fun mergeActions(target: CardJsonObject, actions: CardJsonObject, cb: (actions: CardJsonObject, changed: Boolean) -> Unit) {
        val d = data
        val sourceEvents = target.optJSONObject(KEY_EVENTS) ?: CardJsonObject()
        val newActions = CardJsonObject()
        var isDelegate = false
        actions.keys().forEach { action ->
            actions.optJSONObject(action)?.apply {
                if (this.optString(KEY_TYPE) == KEY_PROXY) {
                    var proto = sourceEvents.optString(this.optString(KEY_METHOD))
                    if (mCompile.hasExpression(proto)) {
                        isDelegate = true
                        proto = mCompile.compile(proto, d)
                    }
                    // tmp is built from this action and the type and method names before __proto__
                    // is added, so the shared definition is not mutated.
                    val tmp = CardJsonObject(this, arrayOf(KEY_TYPE, KEY_METHOD))
                    tmp.put(proto, KEY_PROTO)
                    newActions.put(tmp, action)
                } else {
                    newActions.put(this, action)
                }
            }
        }
        cb(newActions, isDelegate)
    }

    /**
     * Starts from a copy of uiData, then writes each declared prop over it, so a prop overrides
     * uiData entries of the same name. The host attribute under the plain prop name wins over the
     * "$" or "#" prefixed one. An empty value takes the prop's default, an expression is compiled
     * against parentData and marks the result as changed, and any other value is copied literally.
     * Example: prop title with default Hi and no host attribute gives title Hi.
     */
    @Throws(JSONException::class)
    private fun mergePropsData(
        target: CardJsonObject,
        props: CardJsonObject?,
        uiData: CardJsonObject,
        parentData: CardJsonObject,
        cb: (data: CardJsonObject, changed: Boolean) -> Unit
    ) {
        val attr = target.optJSONObject(KEY_ATTR) ?: CardJsonObject()
        val newData = CardJsonObject()
        uiData.keys().forEach {
            newData.put(uiData.opt(it), it)
        }
        var propsChanged = false
        if (props != null) {

            props.keys().forEach { propName ->
                props.optJSONObject(propName)?.apply {
                    if (!isStandard2_0()) {
                        var field = attr.optString("\$$propName")
                        field = attr.opt(propName)?.toString() ?: field
                        if (field.isEmpty()) {
                            newData.put(optString("default"), propName)
                        } else if (mCompile.hasExpression(field)) {
                            if (propName.first() == '$') {
                                newData.put(mCompile.compile(field, parentData), propName.substring(1))
                            } else {
                                newData.put(mCompile.compile(field, parentData), propName)
                            }
                            propsChanged = true
                        } else {
                            newData.put(field, propName)
                        }
                    } else {
                        var field = attr.optString("#$propName")
                        field = attr.opt(propName)?.toString() ?: field
                        if (field.isEmpty()) {
                            newData.put(optString("default"), propName)
                        } else if (field.contains("[")) {
                            propsChanged = true
                            if (propName.first() == '#') {
                                newData.put(mCompile.compile(field, parentData), propName.substring(1))
                            } else {
                                newData.put(mCompile.compile(field, parentData), propName)
                            }
                        } else {
                            newData.put(field, propName)
                        }
                    }
                }
            }
        }
        cb(newData, propsChanged)
    }

    /**
     * Always read live from mObservableData, so compile and update methods see the latest data,
     * including data merged from a parent for repeat items.
     */
    override val data: CardJsonObject
        get() = mObservableData.data

    /**
     * Parses and applies the new data under the page's package name, sends each resulting action
     * on its own, then finishes with action 10.
     */
    fun update(newDataStr: String) {
        Logger.info(TAG, "start update card ${page().`package`}")
        updateData(newDataStr, page().`package`).apply {
            forEach {
                renderActionMgr()?.sendAction(pageId(), it)
            }
        }
        val updateFinish = VDomChangeAction().apply {
            pageId = pageId()
            action = 10
        }
        renderActionMgr()?.sendAction(pageId(), updateFinish)
    }

    /**
     * These data and observer methods forward to mObservableData, which holds the observers
     * registered by the compile methods under each node's vid.
     */
    override fun updateData(newData: CardJsonObject, forceNotify: Boolean): List<VDomChangeAction> {
        return mObservableData.updateData(newData, forceNotify)
    }

    override fun updateData(newDataStr: String, pkgName: String?, forceNotify: Boolean): List<VDomChangeAction> {
        return mObservableData.updateData(newDataStr, pkgName, forceNotify)
    }

    override fun addObserver(vid: Int, cb: (vid: Int, data: CardJsonObject) -> List<VDomChangeAction>) {
        mObservableData.addObserver(vid, cb)
    }

    override fun removeObServer(vid: Int) {
        mObservableData.removeObServer(vid)
    }

    override fun cleanObserver() {
        mObservableData.cleanObserver()
    }

    /**
     * Page, compiler, renderer and event-registry queries all forward to frontendProxy, which
     * child view models inherit from their parent.
     */
    override fun pageId(): Int {
        return frontendProxy.pageId()
    }

    override fun expressionCompiler(): ExpressionCompiler {
        return frontendProxy.expressionCompiler()
    }

    override fun renderActionMgr(): RenderActionManager? {
        return frontendProxy.renderActionMgr()
    }

    override fun page(): Page {
        return frontendProxy.page()
    }

    override fun isStandard2_0(): Boolean {
        return frontendProxy.isStandard2_0()
    }

    override fun isCommandStandard2_0(): Boolean {
        return frontendProxy.isCommandStandard2_0()
    }

    override fun getTemplateRoot(): CardJsonObject {
        return frontendProxy.getTemplateRoot()
    }

    override fun frontend(): JsonCardFrontend {
        return frontendProxy.frontend()
    }

    override fun findEventNode(pageId: Int, vid: Int, event: String): Pair<String, VirtualNode>? {
        return frontendProxy.findEventNode(pageId, vid, event)
    }

    override fun registerEventNode(pageId: Int, vid: Int, event: String, vNode: VirtualNode, actionName: String) {
        frontendProxy.registerEventNode(pageId, vid, event, vNode, actionName)
    }

    override fun rmEventNode(pageId: Int, vid: Int) {
        frontendProxy.rmEventNode(pageId, vid)
    }

    override fun generateVid(): Int {
        return frontendProxy.generateVid()
    }

    private fun isRootVm(): Boolean {
        return parentVm == null
    }

    /**
     * Follows parentVm links until reaching the view model without a parent.
     */
    private fun getRootVm(): XViewModel {
        var tmp = this
        while (tmp.parentVm != null) {
            tmp = tmp.parentVm!!
        }
        return tmp
    }

    /**
     * Finds the last rendered node before vn, locates its element in the root view's document and
     * returns that element's position among its parent's children plus one; -1 when there is none.
     * Example: a preceding element at index 2 gives 3.
     */
    private fun getRenderIndex(vn: VirtualNode): Int {
        return getLastRenderBrotherNode(vn)?.let { lastRender ->
            frontend().mRootView.document?.getElementById(lastRender.vid)
        }?.let { element ->
            element.parent?.children?.indexOf(element)
        }?.plus(1) ?: -1
    }

    /**
     * Looks at the previous sibling and, if it is a fragment, at its last rendered descendant.
     * When vn is the first child, it climbs to the parent and repeats, because the first child of
     * a fragment renders right after whatever precedes that fragment. A previous sibling with no
     * rendered content yields null, without looking further back.
     */
    private fun getLastRenderBrotherNode(vn: VirtualNode): VirtualNode? {

        vn.parent?.let { parent ->
            parent.getChildIndex(vn).let { index ->
                if (index > 0) {
                    return parent.getChild(index - 1)?.let { lastChild ->
                        return getRealRenderNode(lastChild)
                    }
                } else {
                    return getLastRenderBrotherNode(parent)
                }
            }
        }

        return null
    }

    /**
     * Returns vn itself when it is not a fragment. Otherwise it scans children from last to first,
     * recursing into nested fragments, and empty fragments are skipped because a null result moves
     * on to the earlier child.
     */
    private fun getRealRenderNode(vn: VirtualNode): VirtualNode? {

        if (!vn.isFragment) return vn

        for (index in vn.childSize() - 1 downTo 0) {
            vn.getChild(index)?.let { child ->
                if (child.isFragment) {
                    getRealRenderNode(child)
                } else {
                    child
                }
            }?.also {
                return it
            }
        }

        return null
    }

    /**
     * Climbs through fragment ancestors to the nearest real virtual node and returns its render
     * node; null at the top of the tree.
     */
    private fun getCssNode(vn: VirtualNode?): RenderActionNode? {
        if (vn == null) {
            return null
        }
        return if (vn.isFragment) {
            getCssNode(vn.parent)
        } else {
            renderActionMgr()?.obtainDocument(pageId())?.getNode(vn.vid)
        }
    }

    /**
     * A template styleObjectId selects a sheet already registered in the document, by numeric id
     * or else by the string's hashCode. Otherwise the component's style object is parsed once and
     * registered under templateKey's hashCode, so later view models with the same template key
     * reuse it. With neither, the result is null.
     */
    @Throws(JSONException::class)
    private fun getStyleSheet(document: RenderActionDocument): CssStyleSheet? {
        var result: CssStyleSheet? = null
        if (template.has(KEY_STYLE_ID)) {
            val styleId = template.optString(KEY_STYLE_ID)
            result = document.getStyleSheet(styleId.toIntOrNull() ?: styleId.hashCode())
        } else style?.apply {
            val key = templateKey.hashCode()
            result = document.getStyleSheet(key)
            if (result == null) {
                result = CssParser.parseCSSStyleSheet(this)
                result!!.id = key
                document.registerStyleSheet(key, result!!)
            }
        }
        return result
    }

    /**
     * Builds removeElement actions (action 2) and unregisters event handlers. With preserved=true,
     * vn stays in the tree and only its children go, which is how conditional and dynamic
     * placeholders are cleared. With false, vn is detached from its parent: a native vn yields one
     * action for itself, whereas a fragment's children are visited. Actions are produced only for
     * nodes that exist in the document, and a node without a parent produces nothing.
     */
    private fun removeNode(vn: VirtualNode, preserved: Boolean = false): List<VDomChangeAction> {
        val result = ArrayList<VDomChangeAction>()

        vn.parent?.also {
            val genRmAction = { child: VirtualNode ->
                VDomChangeAction().apply {
                    action = 2
                    actionName = "removeElement"
                    tagName = child.type
                    vId = child.vid

                    pageId = pageId()

                    // Each node's event registration is dropped as its removal action is built,
                    // using the action's own page id and vid.
                    rmEventNode(pageId, vId)
                }
            }

            val visit = visit@{ child: VirtualNode ->
                if (!child.isFragment) {
                    renderActionMgr()?.getDocument(pageId())?.getNode(child.vid)?.run {
                        result.add(genRmAction(child))
                    }
                } else {
                    // Nested fragments are cleared recursively with preserved=true, since the
                    // enclosing removal already detaches them.
                    result.addAll(removeNode(child, true))
                }

                return@visit true
            }

            if (preserved) {
                vn.removeChildren(visit)
            } else {
                it.removeChild(vn)
                if (!vn.isFragment) {
                    renderActionMgr()?.getDocument(pageId())?.getNode(vn.vid)?.run {
                        result.add(genRmAction(vn))
                    }
                } else {
                    vn.removeChildren(visit)
                }
            }
        }

        return result
    }

    /**
     * Resolves a named action into an Event, or null when the name is unknown. proxy forwards
     * __proto__ to the parent view model, giving null at the root. command builds a CommandEvent.
     * router collects params, URLs and an optional command. message compiles params whatever the
     * standard, and any other type yields a plain Event of that type.
     */
    @Throws(JSONException::class)
    fun parseAction(actionName: String, eventParams: CardJsonObject? = null): Event? {
        val d: CardJsonObject = eventParams?.also {
            // The caller's eventParams object is modified in place: the current data is stored
            // under __proto__ and the object then serves as the expression scope.
            it.put(data, KEY_PROTO)
        } ?: data
        return actions.optJSONObject(actionName)?.let { action ->
            val typeObj = action.opt(KEY_TYPE) ?: action.optString("action")
            val type = typeObj.toString()
            when (type) {
                KEY_PROXY -> {
                    var event: Event? = null
                    if (parentVm != null) {
                        // d is handed on as the parent's eventParams, so the parent evaluates with
                        // the child's parameters and puts its own data under __proto__.
                        event = parentVm.parseAction(action.optString(KEY_PROTO), d)
                    }
                    event
                }
                KEY_COMMAND -> {
                    val cmdInfo = safeParseCommand(action, d)
                    cmdInfo?.let {
                        CommandEvent(type, it)
                    }
                }
                KEY_ROUTER -> {
                    val params = HashMap<String, String>()
                    action.optJSONObject(KEY_PARAMS)?.apply {
                        keys().forEach { k ->
                            var value = optString(k)
                            // Outside 2.0, values holding expressions are compiled; under 2.0 only
                            // keys starting with "#" are compiled, and they are stored without the
                            // "#".
                            if (!isStandard2_0()) {
                                if (mCompile.hasExpression(value)) {
                                    value = mCompile.compile(value, d)
                                }
                                if (value != null) {
                                    params[k] = value
                                }
                            } else {
                                if (k.first() == '#') {
                                    params[k.substring(1)] = mCompile.compile(value, d)
                                } else {
                                    params[k] = value
                                }
                            }
                        }
                    }
                    // "#url" takes precedence over url. A string is compiled when it holds an
                    // expression and is parsed as an array when it is bracketed. An array is
                    // compiled as a whole when it holds an expression, otherwise its items are
                    // compiled one by one below. Example: the plain string "a" gives the urls
                    // ["a"].
                    val urlObj = action.opt(KEY_URL_VAR) ?: action.opt(KEY_URL)
                    val url = when (urlObj) {
                        null -> null
                        is String -> {
                            var urlStr = urlObj
                            if (mCompile.hasExpression(urlStr)) {
                                urlStr = mCompile.compile(urlStr, d)
                            }
                            if (urlStr.startsWith("[") && urlStr.endsWith("]")) {
                                JsonArray(urlStr)
                            } else {
                                urlStr
                            }
                        }
                        is JsonArray -> {
                            if (mCompile.hasExpression(urlObj)) {
                                mCompile.compile(urlObj.toString(), d)
                            } else {
                                urlObj
                            }
                        }
                        else -> urlObj
                    }
                    val urls = when (url) {
                        null -> {
                            arrayOf<String>()
                        }
                        is JsonArray -> {
                            Array<String>(url.length()) {
                                val item = url.optString(it)
                                if (mCompile.hasExpression(item)) {
                                    mCompile.compile(item, d)
                                } else {
                                    item
                                }
                            }
                        }
                        else -> {
                            arrayOf<String>(url.toString())
                        }
                    }
                    // A command failure yields a null cmdInfo rather than dropping the router
                    // event.
                    val cmdInfo = safeParseCommand(action, d)
                    RouterEvent(type, urls, params, cmdInfo)
                }
                KEY_MESSAGE -> {
                    val messageParams = HashMap<String, String>()
                    action.optJSONObject(KEY_PARAMS)?.apply {
                        keys().forEach { k ->
                            var value = optString(k)
                            if (mCompile.hasExpression(value)) {
                                value = mCompile.compile(value, d)
                            }
                            if (value != null) {
                                messageParams[k] = value
                            }
                        }
                    }
                    // The event carries actionName, not the type, so receivers can tell message
                    // actions apart by name.
                    MessageEvent(actionName, messageParams)
                }
                else -> Event(type)
            }
        }
    }

    /**
     * Any Throwable from command parsing is logged, reported with the root view's package, and
     * turned into null, so action resolution continues.
     */
    private fun safeParseCommand(action: CardJsonObject, d: CardJsonObject): CommandInfo? {
        return try {
            parseCommandInfo(action, d)
        } catch (e: Throwable) {
            Logger.error(TAG, "parse command error: ${e.message}", e)
            ErrorReporter.Holder.INSTANCE.reportError(
                frontend().mRootView.`package`,
                "3",
                "parse command error: ${e.message}"
            )
            null
        }
    }

    /**
     * Only keys present in both objects whose current entry is a proxy are replaced, in the sub
     * view model's own actions object; every other action keeps its original definition.
     */
    private fun updateActions(newActions: CardJsonObject) {
        actions.keys().forEach { key ->
            if (actions.has(key) && newActions.has(key)) {
                actions.optJSONObject(key)?.also {
                    if (it.optString(KEY_TYPE) == KEY_PROXY) {
                        actions.put(newActions.optJSONObject(key), key)
                    }
                }
            }
        }
    }

    /**
     * Uses the same import-map resolution as compileComposedNode, so this test and the later
     * lookup agree on the template-root key.
     */
    private fun isComposedComponent(type: String): Boolean {
        val subType = root.optJSONObject(KEY_IMPORT)?.optString(type) ?: type
        return getTemplateRoot().has(subType)
    }

    /**
     * Each call takes a new vid and appends the node to pvn, so sibling order follows compile
     * order, which getChild, getChildIndex and getRenderIndex depend on; the node records this
     * view model as its owner.
     */
    private fun createVirtualNode(pvn: VirtualNode?, type: String): VirtualNode {
        val vn = VirtualNode(generateVid(), this, type)
        vn.parent = pvn
        pvn?.appendChild(vn)
        return vn
    }
}
