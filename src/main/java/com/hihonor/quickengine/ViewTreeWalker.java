package com.hihonor.quickengine;

import java.util.List;

/**
 * The parts of the inspector's tree walk: a node of a walked tree (a vdom or a native view tree)
 * and the accumulator that folds each node into one result.
 */
public final class ViewTreeWalker {
    private ViewTreeWalker() {
    }

    /** A node of a walked tree: the object it stands for and its child nodes. */
    public interface TreeNode {
        Object getValue();

        List<TreeNode> getChildren();
    }

    /** Folds the nodes of a tree, root first, into one value. */
    public abstract static class Accumulator {
        /** The value before the first node. */
        public abstract Object getInitialValue();

        /**
         * Folds one node into the value so far. depth is 1 for the root and grows by one per
         * level.
         */
        public abstract Object accumulate(int depth, Object node, Object accumulated);
    }
}
