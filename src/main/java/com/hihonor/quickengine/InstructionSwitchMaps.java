/*
 * Builds two lookup tables from enum ordinals to dense case numbers, one for InstructionStrategy
 * and one for InstructionMatcher, so a switch can index by ordinal. Both tables are filled once in
 * the static initializer and are public and shared.
 */
package com.hihonor.quickengine;

import com.hihonor.quickengine.instruction.model.InstructionMatcher;
import com.hihonor.quickengine.instruction.model.InstructionStrategy;

/**
 * 说明: InstructionSwitchMaps
 *
 */
public final class InstructionSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The table is sized by the current constant count, and any constant not listed keeps 0.
        // Each store catches NoSuchFieldError, so a constant absent at run time leaves its slot at
        // 0 instead of failing class initialization. For example, TIME_LIMIT's ordinal slot
        // receives 2.
        int[] strategyMapping = new int[InstructionStrategy.values().length];
        try {
            strategyMapping[InstructionStrategy.ONE_SHOT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            strategyMapping[InstructionStrategy.TIME_LIMIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            strategyMapping[InstructionStrategy.UN_LIMIT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = strategyMapping;

        // Matchers use the same scheme, numbered 1 through 8 in listed order.
        int[] matcherMapping = new int[InstructionMatcher.values().length];
        try {
            matcherMapping[InstructionMatcher.ENGINE_VERSION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            matcherMapping[InstructionMatcher.ROM_VERSION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            matcherMapping[InstructionMatcher.DEVICE_MODEL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            matcherMapping[InstructionMatcher.FEATURE_NAME.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            matcherMapping[InstructionMatcher.ROUTER_NAME.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            matcherMapping[InstructionMatcher.RPK_NAME.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            matcherMapping[InstructionMatcher.RPK_VERSION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            matcherMapping[InstructionMatcher.HOST_NAME.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = matcherMapping;
    }
}
