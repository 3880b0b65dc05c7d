package com.hihonor.quickengine;

/**
 * Walks a tree depth first, root before its children, and folds every node into the
 * accumulator's value.
 */
public final class TreeTraversal {
    private TreeTraversal() {
    }

    /** The accumulator's value after all nodes of the tree; the root has depth 1. */
    @SuppressWarnings("unchecked")
    public static <T> T traverse(ViewTreeWalker.TreeNode root, ViewTreeWalker.Accumulator accumulator) {
        Object value = accumulator.getInitialValue();
        if (root != null) {
            value = visit(root, 1, accumulator, value);
        }
        return (T) value;
    }

    private static Object visit(ViewTreeWalker.TreeNode node, int depth, ViewTreeWalker.Accumulator accumulator,
            Object value) {
        Object result = accumulator.accumulate(depth, node.getValue(), value);
        for (ViewTreeWalker.TreeNode child : node.getChildren()) {
            result = visit(child, depth + 1, accumulator, result);
        }
        return result;
    }
}
