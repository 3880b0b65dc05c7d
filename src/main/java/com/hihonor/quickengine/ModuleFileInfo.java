/*
 * Data holder with a loaded flag that starts false and an array of BaseAdapter2 entries.
 */
package com.hihonor.quickengine;

public final class ModuleFileInfo {
    public boolean loaded = false;
    public BaseAdapter2[] entries;
}
