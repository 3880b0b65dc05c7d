/*
 * Holds an engine instruction's shared settings (scenario, matchers, strategy and payload) and
 * decides whether its strategy lets a run go ahead. isStrategyPassed looks up the strategy by the
 * name it reports and casts it to the matching type. It then applies a time window, an always-pass
 * rule, or a once-per-identifier check backed by an MMKV string set. Subclasses supply getName,
 * which labels every log line, and set the fields before calling isStrategyPassed.
 */
package com.hihonor.quickengine.instruction.instructions

import com.hihonor.quickengine.GlobalContextHolder
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MiscUtils2
import com.hihonor.quickengine.MmkvCache
import com.hihonor.quickengine.Matcher2
import com.hihonor.quickengine.NamedStrategy
import com.hihonor.quickengine.TimeRange
import com.hihonor.quickengine.UnLimitStrategy
import com.hihonor.quickengine.instruction.EngineInstruction
import com.hihonor.quickengine.instruction.model.InstructionStrategy
import com.hihonor.quickengine.instruction.model.Scenario
import com.hihonor.quickengine.instruction.strategy.OneShotStrategy
import com.tencent.mmkv.MMKV

/**
 * Instruction base class
 *
 */
internal abstract class BaseInstruction<INPUT, ACTION, DATA> {
    abstract fun getName(): String

    /**
     * Scenario sent with the event report when the strategy is invalid; it may stay null.
     */
    var scenario: Scenario? = null

    /**
     * Detects whether an instruction is executed.
     * When all the matches are true, the instruction is allowed to be executed.
     */
    var matchers: MutableList<Matcher2<*>>? = null

    /**
     * The strategy for controlling instruction
     */
    var strategy: NamedStrategy<*>? = null

    /**
     * Stores the data information required by the instruction, with the data type of DATA
     */
    var data: DATA? = null

    /**
     * Default MMKV instance of the quick engine
     */
    private val mmkv: Lazy<MMKV?> = lazy {
        MmkvCache.get("default_quick_engine_mmkv")
    }

    /**
     * Whether match strategy
     */
    fun isStrategyPassed(applyIdentifier: String?): Boolean {
        // A null strategy is looked up under InstructionStrategy.UNKNOWN's description, so unless
        // that equals one of the three names below, it reaches the else branch and fails.
        val strategyName = strategy?.name() ?: InstructionStrategy.UNKNOWN.description
        val result = when (strategyName) {
            /**
             * time limit strategy
             */
            InstructionStrategy.TIME_LIMIT.description -> {
                (strategy as TimeRange).let {
                    val now = System.currentTimeMillis()
                    // Both bounds are inclusive: with startTime 1000 and endTime 2000, now 2000
                    // passes and now 2001 fails.
                    now <= it.endTime && it.startTime <= now
                }
            }

            /**
             * unlimited strategy
             */
            InstructionStrategy.UN_LIMIT.description -> {
                strategy as UnLimitStrategy
                true
            }

            /**
             * onShot strategy
             */
            InstructionStrategy.ONE_SHOT.description -> {
                val oneShotStrategy = strategy as OneShotStrategy
                // if invokeId is null
                if (applyIdentifier.isNullOrEmpty()) {
                    Logger3.error(
                        OneShotStrategy.description,
                        "invokeId cannot be null in onShot strategy"
                    )
                    false
                } else {
                    val id = oneShotStrategy.instructionId
                    // if instructionId is null
                    if (id.isNullOrEmpty()) {
                        Logger3.error(
                            OneShotStrategy.description,
                            "instructionId cannot be null in onShot strategy"
                        )
                        false
                    } else {
                        val scene = MiscUtils2.concat(id, applyIdentifier)
                        // Only an explicit true blocks the run; a missing MMKV instance or an
                        // absent onShotInvoked set gives null, which is treated as not yet run.
                        val result = oneShotStrategy
                            .mmkvLazy
                            .value
                            ?.getStringSet("onShotInvoked", null)
                            ?.contains(scene)
                        if (result == true) {
                            Logger3.error(
                                OneShotStrategy.description,
                                "$applyIdentifier no need to be execute twice"
                            )
                        }
                        result != true
                    }
                }
            }

            else -> {
                // none strategy is invalid
                Logger3.error(
                    getName(),
                    "strategy:${strategy?.name()} is invalid， must be onShot/timeLimit/unLimit"
                )
                // An unrecognised strategy is logged and also reported as an instruction event for
                // this scenario before the method returns false.
                EngineInstruction.reportInstructionEvent(
                    GlobalContextHolder.appContext,
                    scenario,
                    true,
                    false,
                    "strategy:${strategy?.name()} is invalid， must be onShot/timeLimit/unLimit"
                )
                false
            }
        }
        Logger3.debug(
            getName(),
            "strategy:${strategy?.name()} result: $result"
        )
        return result
    }
}
