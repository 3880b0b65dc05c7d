/*
 * Models one outbound-link configuration: display and click settings (hot-zone type, link type,
 * click interval, trace URL, extra data), the raw `uris` JSON text, and a `links` list of
 * `BaseLink` subclasses, one per way of opening a target. The nested enums supply the integer or
 * string codes these fields carry. `CommonLink.replace()` rewrites its `uri` in place before use,
 * and the link classes' `toString` output is built by `JsonParser2.gsonString`.
 */
package org.brivirel.honorcard.widgets.view.outlink.entity

import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.Logger3
import java.io.Serializable

/** 外链信息实体类 */
open class LinkInfo {

    /** 点击热区类型 */
    var clickArea: String = ""

    /** 链接类型 */
    var linkType: Int = 0

    /** 点击间隔 */
    var clickInterval: Int = 500

    var source: String = ""

    /** 跳转协议原文: a JSON array of links */
    var uris: String = ""

    /** 统计地址 */
    var traceUrl: String = ""

    /** 额外信息 */
    var extraData: String = ""

    /** 跳转链接列表 */
    val links: ArrayList<BaseLink> = ArrayList()

    /**
     * `source` and `uris` are left out of this text, so logged output shows only the parsed
     * `links`, not the raw JSON.
     */
    override fun toString(): String {
        return "LinkInfo(clickArea='$clickArea', linkType=$linkType, clickInterval=$clickInterval, traceUrl='$traceUrl', " +
            "extraData='$extraData', links=$links)"
    }

    enum class LinkType(val type: Int) {
        COMMON_LINK(1)
    }

    /** 跳转外链方式 */
    enum class DetailLinkType(val type: Int) {
        /** native app */
        APP(1),

        /** 快应用 */
        QUICK_APP(2),

        /** H5 */
        H5(3),

        /** 微信小程序-deeplink方式 */
        WX_MINI_PROGRAM_DP(4),

        /** 微信小程序-SDK */
        WX_MINI_PROGRAM_SDK(5),

        /** pkg router方式 */
        PKG_ROUTER(6)
    }

    /**
     * These codes are matched against `CommonLink.replaceType` inside `replace()`; any other code
     * leaves the uri untouched.
     */
    enum class ReplaceType(val type: Int) {
        /** 时间戳 */
        TIME_STAMP(1)
    }

    enum class InnerType(val type: String) {
        /** 无效点击 */
        INVALID("invalid"),

        /** 跳转失败 */
        JUMP_FAILED("jumpFailed"),

        /** 跳转成功 */
        JUMP_SUCCESS("jumpSuccess")
    }

    /**
     * `type` holds the open-mode code, and `DetailLinkType` lists such codes; `Serializable` lets
     * each link and its `VersionInfo` be serialized together.
     */
    open class BaseLink : Serializable {

        /** 跳转目标App版本信息 */
        var versionInfo: VersionInfo? = null

        /** 打开方式 */
        var type: Int = 0

        /** 跳转目标App名称 */
        var targetName: String? = null

        /** 跳转目标App包名 */
        var targetPackage: String? = null
    }

    class VersionInfo(val minVersionCode: Long, val maxVersionCode: Long) : Serializable {
        override fun toString(): String = JsonParser2.gsonString(this)
    }

    class CommonLink(
        var params: Any?,
        var uri: String?,
        val replaceType: Int?,
        val replaceStr: String?,
        val pkg: String?
    ) : BaseLink() {
        /** 按替换类型将uri中的replaceStr替换为当前时间戳 */
        fun replace(): CommonLink {
            Logger3.d(
                TAG,
                "replaceStr: $replaceStr , replaceType: $replaceType"
            )
            // An empty `replaceStr` must stop here, because `String.replace` with an empty target
            // would insert the timestamp between every character.
            if (uri.isNullOrEmpty() || replaceStr.isNullOrEmpty()) return this
            when (replaceType) {
                ReplaceType.TIME_STAMP.type -> {
                    // Every occurrence gets the same millisecond value, e.g. `replaceStr` "{ts}"
                    // turns "x?a={ts}&b={ts}" into two identical numbers.
                    uri = uri?.replace(replaceStr, System.currentTimeMillis().toString())
                }

                else -> {
                    // A null or unknown `replaceType` only logs; the same instance is still
                    // returned unchanged, so callers can chain `replace()`.
                    Logger3.e(TAG, "unknown type: $replaceType")
                }
            }
            return this
        }

        override fun toString(): String = JsonParser2.gsonString(this)
    }

    class MiniProgramDpLink(
        var uri: String?
    ) : BaseLink() {

        override fun toString(): String = JsonParser2.gsonString(this)
    }

    /** 跳转微信小程序-SDK方式实体类 */
    class MiniProgramSdkLink(
        var userName: String?,
        var path: String?,
        var programType: Int?
    ) : BaseLink() {

        override fun toString(): String = JsonParser2.gsonString(this)
    }

    class PkgRouterLink(
        var pkg: String?,
        var nativeParams: Any?
    ) : BaseLink() {
        override fun toString(): String = JsonParser2.gsonString(this)
    }

    companion object {
        private const val TAG = "OutLinkInfo"
    }
}
