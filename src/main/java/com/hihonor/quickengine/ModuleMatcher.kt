package com.hihonor.quickengine

import com.hihonor.quickengine.instruction.model.InstructionMatcher
import org.json.JSONObject

/**
 * Matcher of the host (module) names an instruction applies to, as its "value" array lists them.
 */
internal class ModuleMatcher(json: JSONObject) : Matcher2<String>() {
    val values: List<String?>? = json.optJSONArray("value")?.toStringList()

    fun match(hostName: String?): Boolean = hostName != null && values?.contains(hostName) == true

    override fun description(): String = InstructionMatcher.HOST_NAME.description
}
