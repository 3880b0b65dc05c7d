/*
 * Turns a flexbox layout into a tappable link area: on a finger lift it decides whether it or a
 * nested link area owns the tap, then tries an ordered list of jump targets and reports the
 * outcome. The press step caches this layout's global visible rectangle, which the lift step hands
 * to the link info and the click report. The lift step parses the JSON uris string into typed
 * links and tries them in order through executePush or the mini-program launcher. It stops at the
 * first success and records each failure in errList. The result goes to the page through
 * eventCallBack, the trace URL goes to LinkTrackUtil on success, and recordClickEvent reports the
 * tap and then empties errList.
 */
package org.brivirel.honorcard.widgets.view.outlink

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.hihonor.quickengine.CardResultBuilder
import com.hihonor.quickengine.HapApplicationContext2
import com.hihonor.quickengine.HostBridge
import com.hihonor.quickengine.HostRuntimeStatistics
import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.LinkComponentInfo
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MiniProgramErrorMapper
import com.hihonor.quickengine.V8ObjectMapWrapper
import com.hihonor.quickengine.WxMiniProgramLauncher

import org.brivirel.honorcard.bridge.Response
import org.brivirel.honorcard.common.utils.RouterUtils
import org.brivirel.honorcard.component.view.flexbox.PercentFlexboxLayout
import org.brivirel.honorcard.render.PageManager
import org.brivirel.honorcard.render.RootView
import org.brivirel.honorcard.widgets.view.outlink.entity.LinkInfo
import org.brivirel.honorcard.widgets.view.outlink.statistics.LinkTrackUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Public fields configure the link; linkType must be a decimal string because the lift step turns
 * it into an Int, and uris holds a JSON array of link objects.
 */
class OutLinkLayout(ct: Context) : PercentFlexboxLayout(ct) {

    /**
     * Only checked for null before a jump and used to fetch appInfo; when it is null the tap is
     * reported as a failed jump.
     */
    var applicationContext: HapApplicationContext2? = null
    var linkType: String = ""
    var uris: String = ""
    var view: RootView? = null
    var callback: HostBridge? = null
    /**
     * ref and pageId address the linkresult message that eventCallBack sends through callback.
     */
    var ref: Int = -1
    var pageId: Int = -1
    var pkgName: String? = ""
    /**
     * Milliseconds, compared against SystemClock.elapsedRealtime differences; with the default
     * 500, a self-handled tap 300 ms after the last accepted one is reported as INVALID and not
     * executed.
     */
    var clickInterval: Int = 500//记录点击间隔，如果小于该值不做处理
    /**
     * Updated only when a tap passes the interval check, before parameters are validated, so a tap
     * that fails to jump still starts a new window.
     */
    private var lastClickTime: Long = 0L//记录操作的时间，用于防止重复点击
    var clickArea: String = ""//点击区域信息
    var extraData: String = ""//端侧额外数据
    var traceUrl: String = ""//跳转成功上报的链接地址

    /**
     * Filled on ACTION_DOWN and read on the following ACTION_UP as the rectangle given to the link
     * info.
     */
    private val visibleRect: Rect = Rect()
    /**
     * Serialized links that failed during the current tap, in try order; recordClickEvent empties
     * it after each report.
     */
    private val errList = ArrayList<String>()

    /**
     * Info of the last tap whose parameters passed validation; recordClickEvent reads it, so a
     * debounced tap or one with missing parameters reports the previous tap's data, or this empty
     * initial info.
     */
    private var linkInfo = LinkComponentInfo("")

    /**
     * Only ACTION_UP does link work; every branch ends in super.dispatchTouchEvent, so the event
     * still reaches children whatever the outcome.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.dispatchTouchEvent(event)
        }
        when (event.action) {
            // The rectangle is captured at press time and reused by the lift step, which does not
            // measure this layout again.
            MotionEvent.ACTION_DOWN -> {
                Logger3.info(TAG, "ACTION_DOWN")
                //存储根布局的可见区域矩形
                getGlobalVisibleRect(visibleRect)
            }
            MotionEvent.ACTION_UP -> {
                var childHit = false
                //找出所有组件包括当前组件
                val allViews: ArrayList<View> = arrayListOf()
                // collectViews walks the subtree depth first and adds the root first, which is why
                // index 0 is this layout and is dropped next.
                collectViews(this, allViews)

                //移除根布局
                allViews.removeAt(0)
                //寻找子布局
                Logger3.debug(TAG, "childCount: ${allViews.size} -- ${hashCode()}")
                // A nested OutLinkLayout at any depth counts, not only a direct child; the first
                // whose visible rectangle contains the raw point, edges included, takes the tap.
                for ((i, view) in allViews.withIndex()) {
                    if (view is OutLinkLayout) {
                        Logger3.debug(TAG, "i: $i  - ${hashCode()}")
                        Logger3.debug(TAG, "name: ${view::class.java.simpleName}")
                        val childRect = Rect()
                        view.getGlobalVisibleRect(childRect)
                        Logger3.debug(TAG, "childRect: $childRect")
                        Logger3.debug(TAG, "rawX: ${event.rawX}")
                        Logger3.debug(TAG, "rawY: ${event.rawY}")
                        //坐标点在子布局区域范围内
                        if (event.rawX >= childRect.left && event.rawX <= childRect.right
                                && event.rawY >= childRect.top && event.rawY <= childRect.bottom) {
                            Logger3.info(TAG, "click position is in this view")
                            childHit = true
                            break
                        } else {
                            Logger3.info(TAG, "click position is not in this view")
                        }
                    }
                }
                if (childHit) {
                    Logger3.debug(TAG, "dispatchTouchEvent, rect: $visibleRect")
                    Logger3.debug(TAG, "dispatchTouchEvent, x: ${event.x}  y: ${event.y}")
                    Logger3.debug(TAG, "child deal ${hashCode()}")
                    // A nested link area owns the tap, so this layout skips its own jump and
                    // report and lets the event continue down.
                    return super.dispatchTouchEvent(event)
                }
                Logger3.debug(TAG, "self deal ${hashCode()}")

                //当前处理层
                var canIgnoreClickEvent = false
                // Example: last accepted tap at 10000 ms, this one at 10300 ms; 300 < 500, so the
                // tap is ignored and lastClickTime stays 10000.
                if (SystemClock.elapsedRealtime() - lastClickTime < clickInterval) {
                    Logger3.warn(TAG, "time is less than $clickInterval")
                    canIgnoreClickEvent = true
                } else {
                    lastClickTime = SystemClock.elapsedRealtime()
                }
                //点击间隔内没有跳转动作，直接丢弃处理
                if (canIgnoreClickEvent) {
                    // This report uses linkInfo as left by the previous tap, and errList is empty
                    // because that tap's report cleared it.
                    recordClickEvent(event, LinkInfo.InnerType.INVALID)
                    return super.dispatchTouchEvent(event)
                }
                // Stays false on every path except a COMMON_LINK run whose response code ends as
                // 0; it picks the success or failure report type.
                var executeResult = false
                //处理点击事件
                //校验参数
                if (applicationContext == null || TextUtils.isEmpty(linkType)) {
                    Logger3.warn(TAG, "link param err, linkType: $linkType")
                } else {
                    Logger3.debug(TAG, "uris: $uris")
                    //初始化链接组件信息
                    val info = LinkComponentInfo(pkgName).apply {
                        context = getContext()
                        rect = visibleRect
                        // Integer.valueOf parses the decimal string, and the number is then
                        // compared with the LinkInfo.LinkType codes.
                        linkType = Integer.valueOf(this@OutLinkLayout.linkType)
                        clickInterval = this@OutLinkLayout.clickInterval
                        uris = this@OutLinkLayout.uris
                        traceUrl = this@OutLinkLayout.traceUrl
                        clickArea = this@OutLinkLayout.clickArea
                        extraData = this@OutLinkLayout.extraData
                    }

                    //从uri中获取内容
                    val uris = info.uris

                    // Only COMMON_LINK uris are parsed into links; other link types reach the
                    // unknown-type warning below with no links.
                    if (info.linkType == LinkInfo.LinkType.COMMON_LINK.type && uris != null) {
                        if (TextUtils.isEmpty(uris)) {
                            Logger3.error(INFO_TAG, "COMMON_LINK, uris is empty")
                        } else {
                            var isException = false
                            try {
                                // Each array element is mapped to a typed link by its type field;
                                // elements of other types are skipped, so they neither run nor
                                // appear in errList.
                                val jsonArray = JSONArray(uris)
                                val length = jsonArray.length()
                                for (i in 0 until length) {
                                    val jsonObject = jsonArray.optJSONObject(i)
                                    val linkType = jsonObject.optInt("type")
                                    if (linkType == LinkInfo.DetailLinkType.APP.type
                                            || linkType == LinkInfo.DetailLinkType.QUICK_APP.type
                                            || linkType == LinkInfo.DetailLinkType.H5.type) {
                                        // Only APP, QUICK_APP and H5 links go through replace()
                                        // after parsing; the other kinds are added as parsed.
                                        val commonLink = JsonParser2.fromJson(LinkInfo.CommonLink::class.java, jsonObject.toString()
                                        ).replace()
                                        info.links.add(commonLink)
                                    } else if (linkType == LinkInfo.DetailLinkType.WX_MINI_PROGRAM_DP.type) {
                                        val wxMiniDp = JsonParser2.fromJson(LinkInfo.MiniProgramDpLink::class.java, jsonObject.toString()
                                        )
                                        info.links.add(wxMiniDp)
                                    } else if (linkType == LinkInfo.DetailLinkType.WX_MINI_PROGRAM_SDK.type) {
                                        val wxMiniSdk = JsonParser2.fromJson(LinkInfo.MiniProgramSdkLink::class.java, jsonObject.toString()
                                        )
                                        info.links.add(wxMiniSdk)
                                    } else if (linkType == LinkInfo.DetailLinkType.PKG_ROUTER.type) {
                                        val pkgRouter = JsonParser2.fromJson(LinkInfo.PkgRouterLink::class.java, jsonObject.toString()
                                        )
                                        info.links.add(pkgRouter)
                                    }
                                }
                            } catch (e: JSONException) {
                                // A JSONException ends parsing, but links added before the bad
                                // element stay in info.links and are still tried.
                                isException = true
                            }
                            if (isException) {
                                Logger3.error(INFO_TAG, "JSONException occurred when parse common link ")
                            }
                        }
                    }

                    // Stored before any jump so successResponse and recordClickEvent work on this
                    // tap's info.
                    linkInfo = info
                    Logger3.debug(TAG, "linkInfo: $linkInfo")
                    if (linkInfo.linkType == LinkInfo.LinkType.COMMON_LINK.type) {
                        var response = Response.ERROR
                        //常规应用跳转
                        val appInfo = applicationContext?.getAppInfo(false)
                        if (appInfo == null) {
                            Logger3.error(TAG, "appInfo is null")
                            eventCallBack(response)
                        } else if (view?.context == null) {
                            Logger3.error(TAG, "hostView or context is null")
                            eventCallBack(response)
                        } else {
                            // One PageManager, built from appInfo with a null first argument, is
                            // shared by every push in this tap.
                            val pagerManager = PageManager(null, appInfo)
                            //执行各级别链接跳转操作
                            for (link in linkInfo.links) {
                                Logger3.debug(TAG, "link: $link")
                                if (link.type == LinkInfo.DetailLinkType.APP.type
                                        || link.type == LinkInfo.DetailLinkType.QUICK_APP.type
                                        || link.type == LinkInfo.DetailLinkType.H5.type) {
                                    val commonLink = link as LinkInfo.CommonLink
                                    var success = false
                                    if (TextUtils.isEmpty(commonLink.uri)) {
                                        Logger3.error(TAG, "detail uri is null ${commonLink.type}")
                                    } else {
                                        val uriJson = JSONObject().apply {
                                            put("uri", commonLink.uri)
                                            if (commonLink.params != null) {
                                                put("params", JSONObject(commonLink.params.toString()))
                                            }
                                            if (commonLink.type == LinkInfo.DetailLinkType.APP.type) {
                                                commonLink.versionInfo?.let {
                                                    put("versionInfo", JSONObject(it.toString()))
                                                }
                                            }
                                            // JSONObject.put returns the object itself, never
                                            // null, so the second test never holds: a non-null
                                            // targetPackage is stored, and only a null one falls
                                            // back to pkg.
                                            if (commonLink.targetPackage == null || put("targetPackage", commonLink.targetPackage) == null) {
                                                //兼容返回targetPackage为null的情况
                                                put("targetPackage", commonLink.pkg)
                                            }
                                        }
                                        success = executePush(uriJson, pagerManager, commonLink)
                                    }
                                    if (success) {
                                        response = successResponse(link)
                                        break
                                    }
                                    // Reached only when this link failed, including the case of an
                                    // empty uri.
                                    errList.add(JsonParser2.gsonString(commonLink))
                                } else if (link.type == LinkInfo.DetailLinkType.WX_MINI_PROGRAM_DP.type) {
                                    val miniProgramDpLink = link as LinkInfo.MiniProgramDpLink
                                    //miniProgram dp
                                    val dp = miniProgramDpLink.uri?.takeIf { it.isNotEmpty() }
                                    // A null or empty deep link counts as a failure without a
                                    // push; otherwise only the uri key is sent.
                                    val success = if (dp != null) {
                                        val uriJson = JSONObject().apply {
                                            put("uri", dp)
                                        }
                                        executePush(uriJson, pagerManager, miniProgramDpLink)
                                    } else {
                                        Logger3.error(TAG, "miniProgram dp is empty or null")
                                        false
                                    }
                                    if (success) {
                                        response = successResponse(link)
                                        break
                                    }
                                    errList.add(JsonParser2.gsonString(miniProgramDpLink))
                                } else if (link.type == LinkInfo.DetailLinkType.WX_MINI_PROGRAM_SDK.type) {
                                    val miniProgramSdkLink = link as LinkInfo.MiniProgramSdkLink
                                    // Parameters for the mini-program launcher: this layout's
                                    // pkgName plus the link's userName, path and programType.
                                    val miniProgramParams = bundleOf(
                                        "pkg" to pkgName,
                                        "userName" to miniProgramSdkLink.userName,
                                        "path" to miniProgramSdkLink.path,
                                        "type" to miniProgramSdkLink.programType
                                    )
                                    val errCode = WxMiniProgramLauncher.launchViaProvider(getContext(), pkgName, miniProgramParams)

                                    val userName = miniProgramSdkLink.userName
                                    val url: String? = view?.url
                                    // Reported for every attempt, success or not, with the mapped
                                    // error and the host page url; errCode 0 is the only success
                                    // value.
                                    HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRouterH5(pkgName, userName, MiniProgramErrorMapper.map(errCode, getContext()), url, errCode == 0)

                                    val success = if (errCode == 0) {
                                        Logger3.info(TAG, "wx mini sdk link success")
                                        true
                                    } else {
                                        Logger3.warn(TAG, "wx mini sdk link failed")
                                        false
                                    }
                                    if (success) {
                                        //记录成功跳转的元组件
                                        response = successResponse(link)
                                        break
                                    }
                                    errList.add(JsonParser2.gsonString(miniProgramSdkLink))
                                } else if (link.type == LinkInfo.DetailLinkType.PKG_ROUTER.type) {
                                    val pkgRouterLink = link as LinkInfo.PkgRouterLink
                                    // A package router link needs a non-empty pkg; versionInfo and
                                    // nativeParams are copied into the push JSON only when
                                    // present, each parsed again from its string form.
                                    val success = if (pkgRouterLink.pkg.isNullOrEmpty()) {
                                        Logger3.error(TAG, "pkg router, pkg is empty or null")
                                        false
                                    } else {
                                        //组装json参数
                                        val uriJson = JSONObject().apply {
                                            put("pkg", pkgRouterLink.pkg)
                                            pkgRouterLink.versionInfo?.also {
                                                put("versionInfo", JSONObject(it.toString()))
                                            }
                                            pkgRouterLink.nativeParams?.also {
                                                put("nativeParams", JSONObject(it.toString()))
                                            }
                                        }
                                        executePush(uriJson, pagerManager, pkgRouterLink)
                                    }
                                    if (success) {
                                        //记录成功跳转的元组件
                                        response = successResponse(link)
                                        break
                                    }
                                    errList.add(JsonParser2.gsonString(pkgRouterLink))
                                } else {
                                    Logger3.warn(TAG, "unknown type,  ${link.type}")
                                }
                            }
                            Logger3.debug(TAG, "link end  ${hashCode()}")
                            // Fires once per executed tap: with ERROR when no link succeeded or
                            // the list was empty, or with the first successful link.
                            eventCallBack(response)
                            // successResponse always builds code 0, so this marks a completed
                            // jump.
                            executeResult = response.code == 0
                        }
                    } else {
                        Logger3.warn(TAG, "unknown link type ${linkInfo.linkType}")
                    }
                }
                //上报跳转成功路径
                if (executeResult) {
                    val w = linkInfo
                    // The winning link's targetPackage comes from linkInfo.successLink, which
                    // successResponse set during this tap.
                    LinkTrackUtil.urlTrack(traceUrl, linkInfo.successLink?.targetPackage, w)
                }
                //记录跳转相关事件
                recordClickEvent(event, if (executeResult) LinkInfo.InnerType.JUMP_SUCCESS else LinkInfo.InnerType.JUMP_FAILED)

            }
            else -> {}
        }
        // Reached for the press, for a self-handled lift and for every other action alike.
        return super.dispatchTouchEvent(event)
    }

    private fun eventCallBack (response: Response) {
        Logger3.info(TAG, "eventCallBack")
        // Payload of the linkresult message: the response code and its content, which on success
        // is the winning link as JSON.
        val result = mapOf(
            "code" to response.code,
            "content" to response.content)
        // Without a callback the result is dropped silently.
        callback?.let {
            getComponent()
            it.sendMessage(pageId, ref, "linkresult", result,  null)
        }
    }

    /**
     * 执行跳转操作
     */
    private fun executePush(uriJson: JSONObject, pagerManager: PageManager, link: LinkInfo.BaseLink): Boolean {
        // Shared by the deep-link, common-link and package-router paths; the host view's context
        // is required for the push.
        val context = view?.context
        if (context == null) {
            Logger3.error(TAG, "hostView or context is null ${link.type}")
            return false
        }
        try {
            // The JSON keys and values become a mutable map wrapped for RouterUtils.doPush; nested
            // objects stay as JSONObject values.
            val card = V8ObjectMapWrapper(uriJson.keys().asSequence().associateWith { uriJson.opt(it) }.toMutableMap())
            val response = RouterUtils.doPush(context, card, pagerManager, view)
            // Only code 0 counts as success; any other code or a thrown exception returns false,
            // and only an exception is reported to statistics.
            if (response.code == 0) {
                Logger3.info(TAG, "execute push, ${link.type}, link success")
                return true
            } else {
                Logger3.warn(TAG, "execute push, ${link.type}, link failed")
            }
        } catch (e: Exception) {
            Logger3.error(TAG, "exception occurred when execute push")
            HostRuntimeStatistics.InstanceHolder.INSTANCE.reportEventDetail(pkgName, "8", "execute push", false)
        }
        return false
    }

    /**
     * 记录点击事件
     */
    private fun recordClickEvent(event: MotionEvent, type: LinkInfo.InnerType) {
        // Builds one statistics map per processed tap and sends it under the pkgName held by
        // linkInfo.
        Logger3.debug(TAG, "recordClickEvent: $type, $clickArea")
        // component_coordinate comes from linkInfo.rect, while click_coordinate uses event.x and
        // event.y, which are relative to this view and not raw screen values.
        val w = linkInfo
        val paramsMap = hashMapOf<String, Any>().apply {
            //内层组件的可见区域矩阵
            put("component_coordinate", "[${w.rect.left}, ${w.rect.top}, ${w.rect.right}, ${w.rect.bottom}]")
            //点击坐标
            put("click_coordinate", "[${event.x}, ${event.y}]")
            //点击区域Uri协议原文
            val uris = if (w.uris.length > 0) w.uris else null
            // An empty uris string is reported as an empty string. Otherwise it is re-serialized
            // through JSONArray into compact form, or reported as is when it does not parse.
            put("link_uris", if (uris == null) "" else try { JSONArray(uris).toString() } catch (e: JSONException) { uris })
            //内层组件最终判断结果
            put("inner_type", type.type)
            // Success fields are added only for JUMP_SUCCESS; targetName and targetPackage are
            // skipped when empty or null.
            if (type.type == LinkInfo.InnerType.JUMP_SUCCESS.type) {
                //添加跳转的具体链接信息
                put("successType", w.successLink?.type.toString())
                put("successParam", JsonParser2.gsonString(w.successLink))
                if (!TextUtils.isEmpty(w.successLink?.targetName)) {
                    put("targetName", w.successLink?.targetName.toString())
                }
                if (!TextUtils.isEmpty(w.successLink?.targetPackage)) {
                    put("targetPackage", w.successLink?.targetPackage.toString())
                }
            }
            //添加端侧额外数据
            put("extraData", w.extraData)
            //跳转验证失败数据
            put("link_err", errList.toString())
            //点击的时间戳
            put("timestamp", System.currentTimeMillis().toString())
            put("clickArea", w.clickArea)
        }

        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportMap(w.pkgName, "880902010058", paramsMap)
        // Clearing here keeps one tap's failures out of the next tap's report.
        errList.clear()
    }

    /**
     * Records the winning link on linkInfo and returns code 0 with the link serialized as content.
     */
    private fun successResponse(link: LinkInfo.BaseLink): Response {
        linkInfo.successLink = link
        return Response(0, JsonParser2.gsonString(link))
    }

    companion object {
        private const val TAG = "OutLinkLayout"
        private const val INFO_TAG = "OutLinkInfo"

        /**
         * Depth-first pre-order: a node is added before its children, so the given view always
         * lands at index 0.
         */
        private fun collectViews(view: View, list: ArrayList<View>) {
            list.add(view)
            if (view is ViewGroup) {
                val viewGroup = view
                val childCount = viewGroup.childCount
                for (i in 0 until childCount) {
                    val child: View = viewGroup.getChildAt(i)
                    collectViews(child, list)
                }
            }
        }
    }
}
