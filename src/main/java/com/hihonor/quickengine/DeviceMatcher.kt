package com.hihonor.quickengine

import android.content.Context
import android.os.Build
import com.hihonor.quickengine.instruction.model.InstructionMatcher
import org.json.JSONObject

/**
 * Matcher of the device models an instruction applies to: this device's model must be in the
 * "value" array.
 */
internal class DeviceMatcher(json: JSONObject) : NoParamMatcher() {
    private val models: List<String?>? = json.optJSONArray("value")?.toStringList()

    override fun match(context: Context?): Boolean = models?.contains(Build.MODEL) == true

    override fun description(): String = InstructionMatcher.DEVICE_MODEL.description
}
