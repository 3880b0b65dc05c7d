package com.hihonor.quickengine.instruction.model

import com.hihonor.quickengine.Describable

/**
 * The execution strategies of an instruction.
 *
 * Extends [Describable] to provide a clear, human-readable identifier.
 */
internal enum class InstructionStrategy(private val descriptionText: String) : Describable {
    /**
     * Each entry's identifier is its description string, not its constant name.
     */
    ONE_SHOT("oneShot"),
    TIME_LIMIT("timeLimit"),
    UN_LIMIT("unLimit"),
    UNKNOWN("unknown"),
    ;

    override fun getDescription(): String = descriptionText
}
