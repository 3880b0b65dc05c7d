/*
 * Tracks the order of card lifecycle method calls and reports one statistics event about it. Each
 * recordMethodCall adds a CallInfo to a concurrent queue and updates the trace id.
 * reportStatistics derives a render status from the queue, runs checkCallSequence to validate the
 * order, and sends the results through the StatisticsService. checkCallSequence reads cardStatus
 * and writes errorCode and errorMessage, so reportStatistics sets cardStatus before the check and
 * builds params only after it.
 */
package com.hihonor.quickengine

import android.content.Context
import com.hihonor.quickengine.ha.HAChannel
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

class CardCallTracker {
    /**
     * Counts recordMethodCall invocations, and its latest value becomes traceId, so after three
     * recorded calls traceId is "3".
     */
    private val callCounter = AtomicInteger(0)
    private var traceId: String? = ""
    private var cardStatus = ""
    private val callRecords = ConcurrentLinkedQueue<CallInfo>()
    /**
     * errorCode and errorMessage are written only when a check in checkCallSequence fails; on
     * success they keep their previous values, which start empty.
     */
    private var errorCode = ""
    private var errorMessage = ""
    /**
     * Computed once at construction, so every CallInfo carries this same value. Milliseconds are
     * scaled by 1000 and the sub-millisecond part of nanoTime is added, so 1,000 ms with a
     * remainder of 456,789 ns gives 1,000,000 + 456 = 1,000,456.
     */
    private val startTime =
            System.currentTimeMillis() * 1000 + System.nanoTime() % 1000000 / 1000

    fun recordMethodCall(methodName: String) {
        traceId = callCounter.incrementAndGet().toString()
        val callInfo = CallInfo(
                methodName,
                startTime
        )
        // The queue keeps insertion order, and checkCallSequence compares positions in that order.
        callRecords.add(callInfo)
    }

    fun reportStatistics(context: Context, cardPackageName: String) {
        val traceDetails = callRecords.map { item ->
            mapOf(
                "methodName" to item.methodName,
                "time" to item.time
            )
        }
        val currentTraceId = traceId ?: ""
        // If both were recorded, onRenderSuccess wins over onRenderFailed; if neither was
        // recorded, the status is empty.
        cardStatus = if (callRecords.any { it.methodName == "onRenderSuccess" })
            "renderSuccess"
        else if (callRecords.any { it.methodName == "onRenderFailed" })
            "renderFail"
        else ""
        // A true result gives "success" and false gives "failure"; an exception during the check
        // leaves the status empty.
        val traceStatus = try {
            if (checkCallSequence(callRecords)) {
                "success"
            } else if (!checkCallSequence(callRecords)) {
                "failure"
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }

        // Built after the check so that errorCode and message describe the first failed rule;
        // linkedMapOf keeps this key order in the report.
        val params = linkedMapOf(
            "traceId" to currentTraceId,
            "cardStatus" to cardStatus,
            "traceDetails" to traceDetails.toString().ifEmpty { "" },
            "traceStatus" to traceStatus,
            "errorCode" to errorCode,
            "message" to errorMessage
        )

        // If the lookup yields null, or no builder is returned, nothing is reported and no error
        // is raised.
        val statisticsService = ServiceLocator.getService("StatisticsService") as StatisticsService?
        statisticsService?.getStatisticsType()
            ?.apply {
                this.context = context
                channel = HAChannel.OPERATION
                eventId = "880902010059"
                packageName = cardPackageName
                quickCard = true
                addHostInfo = true
                // this.params is the builder's map, and the local params map is merged into it.
                this.params.putAll(params)
            }
            ?.build()
            ?.reportAsync()
    }

    /**
     * Uses the first occurrence of each method name and returns false at the first broken rule,
     * after setting one of the codes 600001 to 600010. For example, createCardOnActivity, the six
     * required methods, onRenderSuccess, onVisibilityChanged and onShow in that order passes, but
     * moving onRenderSuccess before load fails with 600006.
     */
    internal fun checkCallSequence(callInfoList: ConcurrentLinkedQueue<CallInfo>): Boolean {
        callInfoList.toString()
        if (callInfoList.isEmpty()) {
            errorCode = "600001"
            errorMessage = "callInfoListIsEmpty"
            return false
        }
        val methodNames = callInfoList.map { it.methodName }

        // 1. 必须存在 createCardOnActivity
        val createIndex = methodNames.indexOf("createCardOnActivity")
        if (createIndex == -1) {
            errorCode = "600002"
            errorMessage = "createCardOnActivityWasNotCalled"
            return false
        }

        // 2. 必须存在这几个方法
        val requiredMethods = listOf(
                "setCardListener",
                "setPackageListener",
                "setAutoDestroy",
                "setRenderListener",
                "changeVisibilityManually",
                "load"
        )
        val requiredIndices = requiredMethods.map { methodNames.indexOf(it) }

        // 检查所有方法是否都存在
        if (requiredIndices.any { it == -1 }) {
            errorCode = "600003"
            errorMessage = "anyRandomMethodWasNotCalled"
            return false
        }

        // 3. 这些方法必须在 createCardOnActivity 之后
        if (requiredIndices.any { it < createIndex && it != -1 }) {
            errorCode = "600004"
            errorMessage = "randomMethodsBeforeCreateCardOnActivity"
            return false
        }

        // 4. onRenderSuccess 必须在这些方法之后
        val requiredMethodLastIndex = requiredIndices.filter { it != -1 }.maxOrNull() ?: -1
        val renderSuccessIndex = methodNames.indexOf("onRenderSuccess")
        val renderFailedIndex = methodNames.indexOf("onRenderFailed")

        // 检查是否有 onRenderSuccess 或 onRenderFailed
        if (renderSuccessIndex == -1 && renderFailedIndex == -1) {
            errorCode = "600005"
            errorMessage = "NeitherOnRenderSuccessNorOnRenderFailedWasCalled"
            return false
        }

        // requiredMethodLastIndex is the latest position among requiredMethods, because every
        // required index is known to be present by now.
        if (renderSuccessIndex != -1 && renderSuccessIndex <= requiredMethodLastIndex) {
            errorCode = "600006"
            errorMessage = "onRenderSuccessBeforeRandomMethods"
            return false
        }

        // 5. 必须存在 onVisibilityChanged
        val visibilityIndex = methodNames.indexOf("onVisibilityChanged")
        if (visibilityIndex == -1) {
            errorCode = "600007"
            errorMessage = "onVisibilityChangedWasNotCalled"
            return false
        }
        // If only onRenderFailed was recorded, renderSuccessIndex is -1 and any position of
        // onVisibilityChanged passes this check.
        if (visibilityIndex != -1 && visibilityIndex <= renderSuccessIndex) {
            errorCode = "600008"
            errorMessage = "onVisibilityChangedBeforeOnRenderSuccess"
            return false
        }
        // 6. 必须存在 onShow
        val showIndex = methodNames.indexOf("onShow")
        if (showIndex == -1) {
            errorCode = "600009"
            errorMessage = "onShowWasNotCalled"
            return false
        }
        if (showIndex != -1 && showIndex <= visibilityIndex) {
            errorCode = "600010"
            errorMessage = "onShowBeforeOnVisibilityChanged"
            return false
        }

        // 7. 如果是 renderFail 状态，必须存在 createCardOnActivity 且这些方法都已调用
        if (cardStatus == "renderFail") {
            return createIndex != -1 &&
                    requiredIndices.all { it != -1 }
        }

        return true
    }

    companion object
}
