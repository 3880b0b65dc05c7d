package com.hihonor.quickengine.instruction.model

import com.hihonor.quickengine.Describable

/**
 * The interaction types of an instruction.
 *
 * Extends [Describable] to provide a clear, human-readable identifier.
 */
internal enum class InteractionType(private val descriptionText: String) : Describable {
    /**
     * Each entry's identifier is its description string, not its constant name.
     */
    SILENT("silent"),
    TOAST("toast"),
    CONFIRM("confirm"),
    ALERT("alert"),
    UNKNOWN("unknown"),
    ;

    override fun getDescription(): String = descriptionText
}
