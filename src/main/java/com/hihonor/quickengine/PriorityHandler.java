package com.hihonor.quickengine;

/**
 * Fixed priority of 10. Releasing only drops the held session reference.
 */
public final class PriorityHandler extends MediaItem {
    @Override
    public final int getPriority() {
        return 10;
    }

    @Override
    public final void releaseSession(RuleContext ruleContext) {
        this.session = null;
    }
}
