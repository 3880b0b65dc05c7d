/*
 * Defines the public set of instruction scenarios, each pairing an enum constant with a fixed text
 * identifier that getDescription returns.
 */
package com.hihonor.quickengine.instruction.model

import com.hihonor.quickengine.Describable

/**
 * The different scenarios.
 *
 * Extends [Describable] to provide a clear, human-readable identifier.
 */
enum class Scenario(private val descriptionText: String) : Describable {
    FEATURE("instruction_feature"),
    WIDGET("instruction_widget"),
    ROUTER("instruction_router"),
    QUICK_APP_LAUNCH("instruction_quickAppLaunch"),
    QUICK_CARD_INIT("instruction_quickCardInit"),
    QUICK_APP_CONTROL("instruction_quickAppControl"),
    QUICK_CARD_CONTROL("instruction_quickCardControl"),
    ENGINE("instruction_engine"),
    COMMON("instruction_common"),
    /**
     * UNKNOWN is the only constant whose identifier lacks the instruction_ prefix.
     */
    UNKNOWN("unknown"),
    ;

    override fun getDescription(): String = descriptionText
}
