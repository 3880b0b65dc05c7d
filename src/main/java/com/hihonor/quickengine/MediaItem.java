package com.hihonor.quickengine;

/**
 * One feature of a media query rule (density, orientation, ...): apply reads the feature's
 * current value from the rule context, and the matcher tells whether that value satisfies the
 * rule. An item with no value or no matcher never matches.
 */
public abstract class MediaItem {
    public Object value;
    public IConditionMatcher matcher;

    /** The kind of feature this item reads. */
    public abstract int getType();

    /** Reads the feature's current value into value. */
    public abstract void apply(RuleContext context);
}
