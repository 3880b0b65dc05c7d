/*
 * Reports info type 6 by turning the configuration orientation into a code stored in value.
 */
package com.hihonor.quickengine;

public final class OrientationAdapter extends InfoCollector {
    @Override
    public final int getType() {
        return 6;
    }

    @Override
    public final void collect(LayoutContext layoutContext) {
        int i = layoutContext.context.getResources().getConfiguration().orientation;
        // 1 gives 7, 2 gives 8, and any other value gives 2 if DebugFlags.isEnabled(), else 1.
        this.value = i != 1 ? i != 2 ? DebugFlags.isEnabled() ? 2 : 1 : 8 : 7;
    }
}
