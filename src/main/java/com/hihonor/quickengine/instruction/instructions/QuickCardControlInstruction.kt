/*
 * Runs a reload or remove command on a quick card once the configured matchers and strategy allow
 * it. execute first evaluates the matchers through checkMatchers and consults the inherited
 * strategy check only when they all pass. It then calls the caller's ActionCallback for the
 * command held in data. After a reload or remove, it marks a one-shot strategy with the same
 * identifier isStrategyAllowed checked, so later calls for that card are refused.
 */
package com.hihonor.quickengine.instruction.instructions

import android.content.Context
import com.hihonor.quickengine.GlobalContextHolder
import com.hihonor.quickengine.FallbackVerifier
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.NoParamMatcher
import com.hihonor.quickengine.instruction.EngineInstruction
import com.hihonor.quickengine.instruction.model.InstructionMatcher
import com.hihonor.quickengine.instruction.model.Scenario
import com.hihonor.quickengine.instruction.strategy.OneShotStrategy

/**
 * Quick card control instruction (reload/remove)
 */
internal class QuickCardControlInstruction :
    BaseInstruction<QuickCardControlInstruction.Input,
        QuickCardControlInstruction.ActionCallback,
        QuickCardControlInstruction.CommandData>() {
    override fun getName(): String {
        return this::class.simpleName ?: "QuickCardControlInstruction"
    }

    data class Input(
        // 运行的context,如果null获取android能上下文
        val context: Context?,
        val uri: String?,
        val jsThreadId: String?,
        val rpkName: String?,
        val rpkVersion: String?,
        val hostName: String?
    )

    /**
     * command is compared in execute against Command descriptions, so the default
     * Command.UNKNOWN.name falls through to the invalid-command branch.
     */
    data class CommandData(
        val command: String = Command.UNKNOWN.name,
        // 检测更新时间间隔的命令参数
        val checkUpgradeInterval: Long = CommandData.DEFAULT_CHECK_UPGRADE_INTERVAL
    ) {
        override fun toString(): String =
            "Data(command=$command, checkUpgradeInterval=$checkUpgradeInterval)"

        companion object {
            const val DEFAULT_CHECK_UPGRADE_INTERVAL = 2L
        }
    }

    /**
     * Only RELOAD and REMOVE have branches in execute; UPGRADE and UNKNOWN are reported as
     * invalid.
     */
    enum class Command(val description: String) {
        RELOAD("reload"),
        UPGRADE("upgrade"),
        REMOVE("remove"),
        UNKNOWN("unknown")
    }

    /**
     * Passed in on each execute call; at most one of these runs per execution, chosen by the
     * command.
     */
    interface ActionCallback {
        fun reload()
        fun remove()
    }

    fun execute(params: Input, actionImpl: ActionCallback?) {
        if (actionImpl == null) {
            throw IllegalArgumentException("execute ${data?.command} failed, actionImpl cannot be null")
        }
        // Kotlin string concatenation turns null into "null": uri null, rpkName "card" and
        // jsThreadId "7" give "card7", and all three null give "nullnull".
        val identify = (params.uri ?: params.rpkName) + params.jsThreadId
        val start = System.currentTimeMillis()
        val isMatcherPassed = checkMatchers(params)
        val after = System.currentTimeMillis()
        // The strategy is checked only after the matchers pass, so a failed matcher never consults
        // the one-shot record.
        val isAllPassed =
            if (!isMatcherPassed) {
                false
            } else {
                val isStrategyAllowPassed = isStrategyAllowed(params)
                val total = System.currentTimeMillis()
                Logger3.debug(
                    getName(),
                    "matcher cost:${after - start}, total cost:${total - start}"
                )
                isStrategyAllowPassed
            }

        if (isAllPassed) {
            Logger3.info(
                getName(),
                "start execute command:${data?.command} for card:$identify in host:${params.hostName}"
            )
            when (data?.command) {
                // markSuccess runs only after reload returns; if reload throws, the one-shot
                // record is not written.
                Command.RELOAD.description -> {
                    // 重刷指令策略检测: onShotStrategy: 记录策略使用的是uri或rpkName
                    actionImpl.reload()
                    (strategy as? OneShotStrategy)?.markSuccess(params.uri ?: params.rpkName)
                }

                Command.REMOVE.description -> {
                    // 删除指令策略检测: onShotStrategy: 记录策略使用的是identify
                    actionImpl.remove()
                    (strategy as? OneShotStrategy)?.markSuccess(identify)
                }

                else -> {
                    Logger3.error(getName(), "command ${data?.command} is invalid")
                    // UPGRADE also lands here, so it is reported as invalid even though the
                    // strategy check already passed.
                    EngineInstruction.reportInstructionEvent(
                        params.context ?: GlobalContextHolder.appContext,
                        Scenario.QUICK_CARD_CONTROL,
                        true,
                        false,
                        "command ${data?.command} is invalid"
                    )
                }
            }
        }
    }

    fun checkMatchers(o: Any): Boolean {
        val params = o as Input
        val helper = FallbackVerifier(params, this)
        val matchersLength = matchers?.size ?: 0
        var result: Boolean? = null
        val context = params.context
        // A null or empty matcher list fails outright instead of passing vacuously as all would.
        if (matchersLength == 0) {
            Logger3.error(getName(), "You must configure at least one matcher")
            EngineInstruction.reportInstructionEvent(
                context ?: GlobalContextHolder.appContext,
                scenario,
                true,
                false,
                "non matcher is found for ${scenario?.description}"
            )
            return false
        }
        // matcher结果必须都为true,如果有一个false，整个结果都为false
        matchers?.all {
            // Engine version, ROM version and device model matchers are treated as NoParamMatcher
            // and take only the context, which may be null; all others go through the
            // FallbackVerifier built from the input and this instruction.
            val matchRet = if (it.matcherName() == InstructionMatcher.ENGINE_VERSION.description ||
                it.matcherName() == InstructionMatcher.ROM_VERSION.description ||
                it.matcherName() == InstructionMatcher.DEVICE_MODEL.description
            ) {
                (it as NoParamMatcher).match(context)
            } else {
                helper.verify(it)
            }
            Logger3.debug(getName(), "matcher:${it.matcherName()} result: $matchRet")
            // all stops at the first false, so later matchers are neither evaluated nor logged.
            matchRet
        }?.let { v -> result = v }
        Logger3.info(getName(), "is all matcher pass: $result")
        return result ?: false
    }

    fun isStrategyAllowed(o: Any): Boolean {
        val params = o as Input
        val identify = (params.uri ?: params.rpkName) + params.jsThreadId
        // This identifier must match the one execute passes to markSuccess: reload keys on uri or
        // rpkName alone, and any other command appends jsThreadId.
        return if (data?.command == Command.RELOAD.description) {
            isStrategyPassed(params.uri ?: params.rpkName)
        } else {
            isStrategyPassed(identify)
        }
    }
}
