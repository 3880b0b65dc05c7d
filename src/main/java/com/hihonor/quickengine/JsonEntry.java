package com.hihonor.quickengine;

/**
 * One declaration of a component: a camel-case name, the state it applies in (the part after a
 * colon, null for none) and its value. Entries are keyed by name and state, e.g. "color:active".
 */
public final class JsonEntry {
    public final String name;
    public final String qualifier;
    public final boolean dynamic;
    public final Object value;

    public JsonEntry(String name, String qualifier, boolean dynamic, Object value) {
        this.name = name;
        this.qualifier = qualifier;
        this.dynamic = dynamic;
        this.value = value;
    }

    public String getKey() {
        return qualifier == null ? name : name + ":" + qualifier;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return qualifier;
    }

    public Object getValue() {
        return value;
    }
}
