package com.hihonor.quickengine;

/**
 * Media item of type 10, which has no value to read: applying clears it, so it never matches.
 */
public final class PriorityHandler extends MediaItem {
    @Override
    public final int getType() {
        return 10;
    }

    @Override
    public final void apply(RuleContext ruleContext) {
        this.value = null;
    }
}
