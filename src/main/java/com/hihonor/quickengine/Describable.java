/*
 * Contract for objects that give a non-null text description of themselves.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public interface Describable {
    @NotNull
    String getDescription();
}
