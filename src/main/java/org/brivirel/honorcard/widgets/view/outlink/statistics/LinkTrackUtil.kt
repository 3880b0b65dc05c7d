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
import com.hihonor.quickengine.UrlReporter
import com.hihonor.quickengine.configcenter.ConfigCenter
import kotlinx.coroutines.joinAll
import kotlin.random.Random

object LinkTrackUtil {

    private const val TAG = "LinkTrackUtil"

    enum class MacroType(val type: String) {
        TIME("__TIME__"),
        OAID("__OAID__"),
        TARGET_PKG("__TARGET_PKG__")
    }

    enum class NetEnable(val value: String) {
        Y("true"),
        N("false")
    }

    @JvmStatic
    fun urlReissueTrack(context: Context) {
        val enableReissue =
            ConfigCenter.getConfigByKey(null, "enableUrlReissueReport", Boolean::class.javaObjectType, false)
        // The config value is a nullable boxed Boolean; comparing with true treats null as
        // disabled.
        if (enableReissue == true) {
            TritonPlatformManager.createScope(Dispatchers.Default).launch {
                // Random delay before reissuing the stored reports
                val delayTime = Random.nextInt(120000)
                LogUtil.d(TAG, "urlReissueTrack, delay time: $delayTime")
                // nextInt(120000) yields 0 to 119999, since the upper bound is exclusive.
                delay(delayTime.toLong())
                // The query holds the RpkInfoRepository instance's monitor, so it is serialized
                // with any other code locking that same instance.
                val list = synchronized(RpkInfoRepository.getInstance()) {
                    DatabaseHolder.getDatabase(context).reissueUrlDao.queryAll()
                }
                if (list.isEmpty()) {
                    LogUtil.e(TAG, "no data need to reissue report")
                    return@launch
                }
                // An empty list returns early, so reporting is launched only when stored entries
                // exist.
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
        // Each batch is reported and awaited before the next one starts
        for (batch in list.f()) {
            reissueReport(batch, context)
        }
    }

    private suspend fun reissueReport(
        list: List<ReissueUrlInfo>,
        context: Context
    ) {
        // Every entry in the batch posts concurrently, and joinAll waits for all of those launched
        // jobs before returning.
        list.map { info ->
            LogUtil.d(TAG, "reissueReport begin, id: ${info.id}")
            TritonPlatformManager.createScope(Dispatchers.Default).launch {
                UrlReporter.postRequest(info.urlR, object : UrlReporter.Callback {
                    override fun onSuccess(url: String) {
                        LogUtil.d(TAG, "reissueReport success, ${info.id}")
                        RpkInfoRepository.getInstance().removeReissueInfo(context, info.id)
                    }

                    override fun onFailure(url: String) {
                        LogUtil.d(TAG, "reissueReport fail, ${info.id}")
                        // The record is removed on failure as well as on success, so each stored
                        // entry is attempted only once per reissue pass and never retried.
                        RpkInfoRepository.getInstance().removeReissueInfo(context, info.id)
                    }
                })
            }
        }.joinAll()
    }
}
