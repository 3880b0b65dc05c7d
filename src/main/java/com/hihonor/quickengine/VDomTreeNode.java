package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.List;

/**
 * A vdom element of an app page (org.brivirel.render.vdom) or of a card page
 * (org.brivirel.honorcard.render.vdom) as a node of a walked tree; groups have their elements as
 * children.
 */
public final class VDomTreeNode implements ViewTreeWalker.TreeNode {
    public final Object element;

    public VDomTreeNode(Object element) {
        this.element = element;
    }

    @Override
    public Object getValue() {
        return element;
    }

    @Override
    public List<ViewTreeWalker.TreeNode> getChildren() {
        List<?> elements = null;
        if (element instanceof org.brivirel.render.vdom.VGroup) {
            elements = ((org.brivirel.render.vdom.VGroup) element).getChildren();
        } else if (element instanceof org.brivirel.honorcard.render.vdom.VGroup) {
            elements = ((org.brivirel.honorcard.render.vdom.VGroup) element).getChildren();
        }
        List<ViewTreeWalker.TreeNode> children = new ArrayList<>();
        if (elements != null) {
            for (Object child : elements) {
                children.add(new VDomTreeNode(child));
            }
        }
        return children;
    }
}
