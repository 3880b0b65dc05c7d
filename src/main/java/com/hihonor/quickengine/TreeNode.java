/*
 * Generic tree node with a parent link, a child list created on first use and an expanded flag
 * that starts as true.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;

public final class TreeNode<T> {
    public final T data;
    public TreeNode parent;
    public ArrayList children;
    public boolean expanded;

    public TreeNode(T data) {
        this.data = data;
        this.expanded = true;
    }

    public final void addChild(TreeNode<T> child) {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(child);
        // The parent link is set here, so children added through this method point back to this
        // node.
        child.parent = this;
    }

    public final ArrayList getDescendants() {
        if (this.children == null || this.children.size() <= 0) {
            // A leaf returns a new empty list.
            return new ArrayList(0);
        } else {
            // Pre-order: each child comes before its own descendants. For example, A with children
            // B (which has child C) and D gives B, C, D.
            ArrayList descendants = new ArrayList();
            for (TreeNode node : (ArrayList<TreeNode>) this.children) {
                descendants.add(node);
                descendants.addAll(node.getDescendants());
            }
            return descendants;
        }
    }
}
