package com.hihonor.quickengine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

/**
 * A jump that waits behind the jump tips dialog. code names the ContextHandler call that made it
 * (1001 open or install, 1002 activity, 1003 launch, 1004 quick app, 1005 WeChat dialog, 1006
 * jump), so resumePendingJump can repeat that call with the same values.
 */
class JumpRequest(
    @JvmField val code: Int,
    @JvmField val context: Context,
    @JvmField val packageName: String,
    @JvmField val requestName: String,
    @JvmField val intent: Intent?
) {
    @JvmField
    var targetPackage: String = ""
    @JvmField
    var uri: String = ""
    @JvmField
    var reason: String = ""
    @JvmField
    var appArea: String = ""
    @JvmField
    var changeProxyModel: Boolean = false
    @JvmField
    var method: String = ""
    @JvmField
    var source: String? = null
    @JvmField
    var extra: String = ""
    @JvmField
    var extraInfo: String = ""
    @JvmField
    var jumpMode: Int = 0
    @JvmField
    var listener: DialogInterface.OnClickListener? = null

    constructor(
        code: Int, context: Context, packageName: String, requestName: String, intent: Intent,
        targetPackage: String, uri: String, reason: String, appArea: String,
        changeProxyModel: Boolean, method: String, source: String?
    ) : this(code, context, packageName, requestName, intent) {
        this.targetPackage = targetPackage
        this.uri = uri
        this.reason = reason
        this.appArea = appArea
        this.changeProxyModel = changeProxyModel
        this.method = method
        this.source = source
    }

    constructor(
        context: Context, packageName: String, requestName: String,
        listener: DialogInterface.OnClickListener
    ) : this(1005, context, packageName, requestName, null) {
        this.listener = listener
    }
}
