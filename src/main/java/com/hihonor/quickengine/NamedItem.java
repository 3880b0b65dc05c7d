/*
 * Contract for items that expose a name, declared as never null.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public interface NamedItem {
    @NotNull
    String getName();
}
