/*
 * Reads the quick card control configuration text from ConfigCenter, parses it as a JSON array
 * into QuickCardControlInstruction objects, and caches the resulting list under a key derived from
 * that text. Each array element has its scenario, strategy and matchers resolved by matching their
 * "description" strings against the enum values. Its "data" object is then handed to a
 * QuickCardControlHandler. Only elements whose scenario is QUICK_CARD_CONTROL are kept. A second
 * entry point builds a ModuleHandler from an event's outcome and passes it as a callback to the
 * service registered as "StatisticService".
 */
package com.hihonor.quickengine.instruction

import android.content.Context
import android.text.TextUtils
import com.hihonor.quickengine.CardMatcher
import com.hihonor.quickengine.DeviceMatcher
import com.hihonor.quickengine.EngineServices
import com.hihonor.quickengine.FeatureNameInstruction
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.ModuleDelegate
import com.hihonor.quickengine.ModuleHandler
import com.hihonor.quickengine.ModuleMatcher
import com.hihonor.quickengine.NamedStrategy
import com.hihonor.quickengine.QuickCardControlHandler
import com.hihonor.quickengine.RouterNameInstruction
import com.hihonor.quickengine.TimeRange
import com.hihonor.quickengine.VersionInstruction
import com.hihonor.quickengine.UnLimitStrategy
import com.hihonor.quickengine.configcenter.ConfigCenter
import com.hihonor.quickengine.instruction.instructions.BaseInstruction
import com.hihonor.quickengine.instruction.instructions.QuickCardControlInstruction
import com.hihonor.quickengine.instruction.matcher.EngineVersionMatcher
import com.hihonor.quickengine.instruction.matcher.RomVersionMatcher
import com.hihonor.quickengine.instruction.model.InstructionMatcher
import com.hihonor.quickengine.instruction.model.InstructionStrategy
import com.hihonor.quickengine.instruction.model.InteractionType
import com.hihonor.quickengine.instruction.model.Scenario
import com.hihonor.quickengine.instruction.strategy.OneShotStrategy
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlin.collections.arrayListOf
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object EngineInstruction {
    /**
     * Parsed lists by tag. Two callers that miss at the same time each parse the text and store a
     * list, and the later store replaces the earlier one.
     */
    private val instructionCache by lazy { ConcurrentHashMap<String, List<BaseInstruction<*, *, *>>>() }
    private val supportCommands: List<Scenario> = arrayListOf(Scenario.QUICK_CARD_CONTROL)
    private val keyTimestamps = ConcurrentHashMap<String, Long>()

    /**
     * Returns null when context is null or the configured text is empty, because a null context
     * leaves instructionJson null and TextUtils.isEmpty treats null as empty. Any scene other than
     * QUICK_CARD_CONTROL also returns null.
     */
    @JvmStatic
    @Throws(JSONException::class)
    internal fun getInstruction(context: Context?, scene: Scenario): List<BaseInstruction<*, *, *>>? {
        var instructionList: List<BaseInstruction<*, *, *>>? = null
        when (scene) {
            Scenario.QUICK_CARD_CONTROL -> {
                val instructionJson: String? = context?.let {
                    ConfigCenter.getConfigByKey(it, Scenario.QUICK_CARD_CONTROL.description, String::class.java, "")
                }
                if (TextUtils.isEmpty(instructionJson)) {
                    return null
                }
                // The key changes whenever the configured text changes, so edited config is
                // reparsed. Example: hashes 10 and 5 give the tag "15". The Int sum wraps on
                // overflow.
                val tag = (scene.description.hashCode() + (instructionJson?.hashCode() ?: 0)).toString()
                val cached = instructionCache[tag]
                if (cached != null) {
                    return cached
                } else {
                    val scenario = Scenario.QUICK_CARD_CONTROL
                    val parser = QuickCardControlHandler()
                    val parsed = ArrayList<BaseInstruction<*, *, *>>()
                    // Text that is not a JSON array gives null here, so an empty list is cached
                    // and returned rather than an exception.
                    val array = runCatching { JSONArray(instructionJson ?: "") }.getOrNull()
                    if (array != null) {
                        for (index in 0 until array.length()) {
                            // getJSONObject throws JSONException for a non-object element, and
                            // that exception leaves getInstruction as its @Throws declares.
                            val instructionObj: JSONObject? = array.getJSONObject(index)
                            if (instructionObj != null) {
                                val instruction = QuickCardControlInstruction()
                                val instructionStr: String? = instructionObj.toString()
                                val scenarioName = instructionObj.optString("scenario", "unknown") ?: "unknown"
                                // An unmatched name, including the "unknown" default, leaves
                                // scenario null, so the filter below rejects the instruction and
                                // logs a warning.
                                instruction.scenario = Scenario.values().firstOrNull { it.description == scenarioName }
                                // A missing "strategy" key throws JSONException here, ending the
                                // whole parse.
                                val strategyObj: JSONObject? = instructionObj.getJSONObject("strategy")
                                val strategyName = strategyObj?.optString("name", "unknown") ?: "unknown"
                                val strategy = InstructionStrategy.values().firstOrNull { it.description == strategyName }
                                // ONE_SHOT receives the hash of the instruction's full JSON text
                                // as its identifier, so two instructions differ in identity only
                                // when their text differs. An unrecognised name leaves strategy
                                // null.
                                instruction.strategy = when (strategy) {
                                    InstructionStrategy.ONE_SHOT ->
                                        OneShotStrategy(strategyObj, instructionStr?.hashCode()?.toString())
                                    InstructionStrategy.TIME_LIMIT -> TimeRange(strategyObj)
                                    InstructionStrategy.UN_LIMIT -> UnLimitStrategy()
                                    else -> null
                                }
                                val interactionName =
                                    instructionObj.optString("interactionType", InteractionType.SILENT.description)
                                        ?: InteractionType.SILENT.description
                                InteractionType.values().firstOrNull { it.description == interactionName }
                                val matchersArray = instructionObj.optJSONArray("matchers")
                                // Matcher names not found in InstructionMatcher map to null and
                                // are dropped by mapNotNullTo. A missing or empty "matchers" array
                                // yields null rather than an empty list.
                                instruction.matchers = if (matchersArray != null && matchersArray.length() > 0) {
                                    (0 until matchersArray.length()).mapNotNullTo(ArrayList()) { matcherIndex ->
                                        val matcherObj = matchersArray.getJSONObject(matcherIndex)
                                        val matcherName = matcherObj.optString("name")
                                        when (InstructionMatcher.values().firstOrNull { it.description == matcherName }) {
                                            InstructionMatcher.ENGINE_VERSION -> EngineVersionMatcher(matcherObj)
                                            InstructionMatcher.ROM_VERSION -> RomVersionMatcher(matcherObj)
                                            InstructionMatcher.RPK_NAME -> CardMatcher(matcherObj)
                                            InstructionMatcher.DEVICE_MODEL -> DeviceMatcher(matcherObj)
                                            InstructionMatcher.HOST_NAME -> ModuleMatcher(matcherObj)
                                            InstructionMatcher.FEATURE_NAME -> FeatureNameInstruction(matcherObj)
                                            InstructionMatcher.ROUTER_NAME -> RouterNameInstruction(matcherObj)
                                            InstructionMatcher.RPK_VERSION -> VersionInstruction(matcherObj)
                                            else -> null
                                        }
                                    }
                                } else {
                                    null
                                }
                                // optJSONObject passes null when "data" is absent or is not an
                                // object.
                                parser.parseCommand(instruction, instructionObj.optJSONObject("data"))
                                // Only instructions for the requested scenario are kept
                                if (scenario == instruction.scenario) {
                                    parsed.add(instruction)
                                } else {
                                    Logger.w(
                                        "InstructionParser",
                                        "scenario is invalid ${instruction.scenario}, should be ${scenario.description}"
                                    )
                                }
                            }
                        }
                    }
                    // An empty list is cached too, so text that yields no instructions is not
                    // reparsed on later calls.
                    instructionList = parsed
                    instructionCache[tag] = parsed
                }
            }
            else -> {}
        }
        return instructionList
    }

    /*
     * 打点
     */
    @JvmStatic
    fun reportInstructionEvent(context: Context?, event:Scenario?,first:Boolean, success:Boolean, message:String){
        // Nothing is reported when event is null.
        event?.let {
            // errorCode is "0" for success and "1" otherwise. The event's description is sent
            // under the key "scenerao", and the remaining arguments are passed through unchanged.
            val moduleHandler = ModuleHandler(context, "880902010060",mutableMapOf("scenerao" to it.description, "errorCode" to if(success) "0" else "1", "message" to message),1, first)
            // When no service is registered under this name, the nullable cast yields null and no
            // callback is set. A service of another type would make the cast throw
            // ClassCastException.
            val reportService = EngineServices.getService("StatisticService") as ModuleDelegate?
            reportService?.setCallback(moduleHandler)
        }

    }
}
