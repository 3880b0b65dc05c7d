package com.hihonor.quickengine

import com.hihonor.quickengine.instruction.model.InstructionMatcher
import org.json.JSONObject

/**
 * Matcher of the card (rpk) names an instruction applies to, as its "value" array lists them.
 */
internal class CardMatcher(json: JSONObject) : Matcher2<String>() {
    val values: List<String?>? = json.optJSONArray("value")?.toStringList()

    fun match(rpkName: String?): Boolean = rpkName != null && values?.contains(rpkName) == true

    override fun description(): String = InstructionMatcher.RPK_NAME.description
}
