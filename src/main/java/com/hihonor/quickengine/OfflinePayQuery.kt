package com.hihonor.quickengine

import android.content.Context
import android.net.Uri

/**
 * Queries WeChat's offline pay provider and puts the cursor it answers with into the holder
 * (null when the provider gives none).
 */
class OfflinePayQuery(
    private val context: Context,
    private val uri: Uri,
    private val holder: WechatApiHelper.CursorHolder
) {
    fun query() {
        holder.cursor = context.contentResolver.query(uri, null, null, null, null)
    }
}
