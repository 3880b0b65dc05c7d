/*
 * Folds over VElement nodes, adding the vId of each node passed at a depth over 14 to the shared
 * list while tracking the greatest depth seen, starting from 1.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.render.vdom.VElement;

public final class VIdCollector2 extends ViewTreeWalker.Accumulator {
    public final List collectedIds;

    public VIdCollector2(ArrayList ids) {
        this.collectedIds = ids;
    }

    @Override
    public final Object accumulate(int depth, Object node, Object accumulator) {
        VElement element = (VElement) node;
        Integer current = (Integer) accumulator;
        if (depth > 14) {
            Integer vId = element.getVId();
            this.collectedIds.add(vId);
        }
        // E.g. calls at depths 3 and 20 add only the second node's vId and leave 20 as the running
        // result.
        return Integer.valueOf(Math.max(current.intValue(), depth));
    }

    @Override
    public final Object getInitialValue() {
        return 1;
    }
}
