package com.hihonor.quickengine;

/**
 * A matcher of an engine instruction (engine version, ROM version, feature name, ...): it tells
 * whether the instruction applies here. description() gives the matcher's name as the
 * instruction JSON writes it; T is the type of the values it matches.
 */
public abstract class Matcher2<T> {
    public abstract String description();

    /** The matcher's name, as description() gives it. */
    public final String matcherName() {
        return description();
    }
}
