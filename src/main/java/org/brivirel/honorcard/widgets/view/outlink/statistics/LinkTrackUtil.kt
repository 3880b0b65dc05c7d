/*
 * Fills macro placeholders in tracking urls and posts them, then later reposts the urls that
 * failed. urlTrack substitutes time, OAID and target package off the main thread. On a failed post
 * it hands both the original and the replaced url to ReissueUrlRemoteManager. urlReissueTrack runs
 * only when a config flag is set. It waits a random delay, then reads every stored reissue entry
 * under a lock on the repository instance. queryAndReport walks those entries in chunks, and
 * reissueReport posts each chunk in parallel.
 */
package org.brivirel.honorcard.widgets.view.outlink.statistics

import kotlinx.coroutines.launch

import kotlinx.coroutines.GlobalScope

import kotlinx.coroutines.Dispatchers

import android.content.Context
import kotlinx.coroutines.delay
import com.hihonor.quickengine.DatabaseHolder
import com.hihonor.quickengine.LogUtil
import com.hihonor.quickengine.ReissueUrlInfo
import com.hihonor.quickengine.RpkInfoRepository
import com.hihonor.quickengine.TritonPlatformManager
import com.hihonor.ad.oaid.HonorOaidUtils
import com.hihonor.quickengine.LinkComponentInfo
import com.hihonor.quickengine.LinkTrackRequester
import com.hihonor.quickengine.ReissueUrlRemoteManager
import androidx.core.os.bundleOf
import com.hihonor.quickengine.configcenter.ConfigCenter
import kotlinx.coroutines.joinAll
import kotlin.random.Random

object LinkTrackUtil {

    private const val TAG = "LinkTrackUtil"

    /**
     * Tokens are matched literally, and String.replace substitutes every occurrence of each one,
     * not just the first.
     */
    enum class MacroType(val type: String) {
        TIME("__TIME__"),
        OAID("__OAID__"),
        TARGET_PKG("__TARGET_PKG__")
    }

    enum class NetEnable(val value: String) {
        Y("true"),
        N("false")
    }

    /**
     * Posts the trace url of a successful jump, its macros (time, OAID, target package) filled in.
     * A url that can't be posted is handed to the platform to be reissued later.
     */
    @JvmStatic
    fun urlTrack(url: String?, targetPkg: String?, info: LinkComponentInfo) {
        val context = info.context
        // A null or empty url or a missing context only logs and returns, so nothing is stored for
        // reissue.
        if (url.isNullOrEmpty() || context == null) {
            LogUtil.e(TAG, "urlTrack, url or context is empty")
            return
        }
        TritonPlatformManager.createScope(Dispatchers.Default).launch {
            // The OAID query may not run on the main thread.
            val oaidResult = HonorOaidUtils.getOaidResult(context, TAG)
            // A failed query, a limited OAID or a null oaid all become an empty string. With a
            // null targetPkg, "p=__TARGET_PKG__&o=__OAID__" and a limited OAID becomes "p=&o=".
            val oaid = if (oaidResult.isSuccess() && !oaidResult.isLimit) oaidResult.oaid ?: "" else ""
            val replaced = url.replace(MacroType.TIME.type, System.currentTimeMillis().toString())
                .replace(MacroType.OAID.type, oaid)
                .replace(MacroType.TARGET_PKG.type, targetPkg ?: "")
            LinkTrackRequester.postRequest(replaced, object : LinkTrackRequester.TrackResultCallback {
                override fun onSuccess(url: String) {
                    LogUtil.d(TAG, "urlTrack success")
                }

                override fun onFailure(failedUrl: String) {
                    LogUtil.d(TAG, "urlTrack fail, kept for reissue")
                    // The bundle carries the url with its placeholders as well as the filled-in
                    // one that failed.
                    ReissueUrlRemoteManager.Holder.INSTANCE.sendRequest(
                        148,
                        bundleOf("card_reissue_url_original" to url, "card_reissue_url_replaced" to replaced),
                        null,
                        null
                    )
                }
            })
        }
    }

    @JvmStatic
    fun urlReissueTrack(context: Context) {
        // javaObjectType gives a nullable Boolean, and the == true test below treats null the same
        // as false.
        val enableReissue =
            ConfigCenter.getConfigByKey(null, "enableUrlReissueReport", Boolean::class.javaObjectType, false)
        if (enableReissue == true) {
            TritonPlatformManager.createScope(Dispatchers.Default).launch {
                // Random delay before reissuing the stored reports
                val delayTime = Random.nextInt(120000)
                LogUtil.d(TAG, "urlReissueTrack, delay time: $delayTime")
                delay(delayTime.toLong())
                // Holding the repository singleton's monitor serializes this read with any other
                // code synchronized on that same instance.
                val list = synchronized(RpkInfoRepository.getInstance()) {
                    DatabaseHolder.getDatabase(context).reissueUrlDao.queryAll()
                }
                if (list.isEmpty()) {
                    LogUtil.e(TAG, "no data need to reissue report")
                    return@launch
                }
                // Reporting runs in GlobalScope, so it is not bound to the scope created above.
                GlobalScope.launch {
                    queryAndReport(list, context)
                }
            }
        } else {
            LogUtil.e(TAG, "urlReissueTrack, enableReissue is false")
        }
    }

    private suspend fun queryAndReport(
        list: List<ReissueUrlInfo>,
        context: Context
    ) {
        // Each batch of ten is reported and awaited before the next one starts
        for (batch in list.chunked(10)) {
            reissueReport(batch, context)
        }
    }

    private suspend fun reissueReport(
        list: List<ReissueUrlInfo>,
        context: Context
    ) {
        // One coroutine is launched per entry, and joinAll suspends until every launched job in
        // the chunk has completed.
        list.map { info ->
            LogUtil.d(TAG, "reissueReport begin, id: ${info.id}")
            TritonPlatformManager.createScope(Dispatchers.Default).launch {
                LinkTrackRequester.postRequest(info.urlR, object : LinkTrackRequester.TrackResultCallback {
                    override fun onSuccess(url: String) {
                        LogUtil.d(TAG, "reissueReport success, ${info.id}")
                        // The entry is deleted by id on success.
                        RpkInfoRepository.getInstance().removeReissueInfo(context, info.id)
                    }

                    override fun onFailure(url: String) {
                        LogUtil.d(TAG, "reissueReport fail, ${info.id}")
                        // It is also deleted on failure, so a failed repost is not kept for the
                        // next pass.
                        RpkInfoRepository.getInstance().removeReissueInfo(context, info.id)
                    }
                })
            }
        }.joinAll()
    }
}
