package com.hihonor.quickengine.instruction.model

import com.hihonor.quickengine.Describable

/**
 * Represents the defined types of predicates used within instruction rules.
 * These types are used to specify the conditions under which a rule should be applied.
 *
 * Extends [Describable] to provide a clear, human-readable identifier.
 */
internal enum class InstructionMatcher(private val descriptionText: String) : Describable {
    /**
     * Each description is the identifier that a matcher returns from description(); ENGINE_VERSION
     * and ROM_VERSION back the two version matchers.
     */
    ENGINE_VERSION("engineVersion"),

    ROM_VERSION("romVersion"),
    DEVICE_MODEL("deviceModel"),
    FEATURE_NAME("featureName"),
    ROUTER_NAME("routerName"),
    RPK_NAME("rpkName"),
    RPK_VERSION("rpkVersion"),
    HOST_NAME("hostName"),
    ;

    override fun getDescription(): String = descriptionText
}
