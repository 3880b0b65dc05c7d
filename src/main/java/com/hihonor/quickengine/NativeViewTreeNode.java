package com.hihonor.quickengine;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A native view as a node of a walked tree; a view group has its child views as children.
 */
public final class NativeViewTreeNode implements ViewTreeWalker.TreeNode {
    public final View view;

    public NativeViewTreeNode(View view) {
        this.view = view;
    }

    @Override
    public Object getValue() {
        return view;
    }

    @Override
    public List<ViewTreeWalker.TreeNode> getChildren() {
        List<ViewTreeWalker.TreeNode> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(new NativeViewTreeNode(group.getChildAt(i)));
            }
        }
        return children;
    }
}
