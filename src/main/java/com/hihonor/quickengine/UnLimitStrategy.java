/*
 * Names itself with the description of InstructionStrategy.UN_LIMIT, read once when the class is
 * initialised and returned unchanged by name().
 */
package com.hihonor.quickengine;

import com.hihonor.quickengine.instruction.model.InstructionStrategy;

import org.jetbrains.annotations.NotNull;

public final class UnLimitStrategy implements NamedStrategy {

    @NotNull
    public static final String NAME = InstructionStrategy.UN_LIMIT.getDescription();

    @Override
    @NotNull
    public final String name() {
        return NAME;
    }
}
