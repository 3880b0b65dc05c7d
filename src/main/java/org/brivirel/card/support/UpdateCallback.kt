/*
 * Handles the result of a new-version check by logging its status. Only when built without app
 * info does it post loadUrlInternal for the task's URL to the main-thread executor.
 */
package org.brivirel.card.support

import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.Logger
import org.brivirel.card.support.impl.manager.CardUpdateManager

internal class UpdateCallback(
    private val loadUrlTask: LoadUrlTask,
    private val info: ManifestAppInfo?,
) :
    CardUpdateManager.MessageCallBack {
    override fun onMessage(messageStatus: Int) {
        Logger.error(
            "CardView",
            "loadUrl::run: loadUrlInternal, url =  " + loadUrlTask.url + "   messageStatus:" + messageStatus
        )
        // When info is present, nothing beyond the log happens.
        if (info == null) {
            val url = loadUrlTask.url
            AppExecutors.MainThread.EXECUTOR
                .execute { loadUrlTask.cardView.loadUrlInternal(url) }
        }
    }
}
