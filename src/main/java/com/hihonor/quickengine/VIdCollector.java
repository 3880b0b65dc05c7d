/*
 * Accumulator for a view tree walk. It adds the vId of each element deeper than 14 levels to a
 * list owned by the caller, and returns the greatest depth seen, starting from 1.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.honorcard.render.vdom.VElement;

public final class VIdCollector extends ViewTreeWalker.Accumulator {
    public final List collectedIds;

    public VIdCollector(ArrayList ids) {
        this.collectedIds = ids;
    }

    @Override
    public final Object getInitialValue() {
        return 1;
    }

    @Override
    public final Object accumulate(int depth, Object node, Object accumulated) {
        VElement element = (VElement) node;
        Integer currentMax = (Integer) accumulated;
        // elements nested deeper than 14 levels are recorded
        if (depth > 14) {
            this.collectedIds.add(element.getVId());
        }
        // For depths 3 and then 16, the result goes 1, 3, 16, and only the depth-16 element's id
        // is added.
        return Integer.valueOf(Math.max(currentMax.intValue(), depth));
    }
}
