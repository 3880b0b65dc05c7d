package com.hihonor.quickengine;

/**
 * Collects the parts of a JsonEntry; build() makes the entry.
 */
public final class JsonEntryBuilder {
    public String name;
    public String qualifier;
    public boolean dynamic;
    public Object value;

    public JsonEntry build() {
        return new JsonEntry(name, qualifier, dynamic, value);
    }
}
