/*
 * Sets a QuickCardControlInstruction's data to the JSON "command" field, paired with the fixed
 * value 2. A null JSON leaves the data as it was, and an instruction of any other type throws
 * ClassCastException.
 */
package com.hihonor.quickengine

import com.hihonor.quickengine.instruction.instructions.BaseInstruction
import com.hihonor.quickengine.instruction.instructions.QuickCardControlInstruction
import org.json.JSONObject

class QuickCardControlHandler {
    internal fun parseCommand(instruction: BaseInstruction<*, *, *>, json: JSONObject?) {
        val inst = instruction as QuickCardControlInstruction
        if (json != null) {
            val command = json.optString("command") ?: ""
            val data2 = QuickCardControlInstruction.CommandData(command, 2)
            inst.data = data2
        }
    }
}
