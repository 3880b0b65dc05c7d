/*
 * Adds a non-null name getter and a ModuleHandler callback setter to NamedItem.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public interface ModuleDelegate extends NamedItem {
    @NotNull
    String getName2();

    void setCallback(@NotNull ModuleHandler moduleHandler);
}
