package org.brivirel.honorcard.render.vdom;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.honorcard.component.Component;

/**
 * A node with children.
 */
public class VGroup extends VElement {
    private final List<VElement> children = new ArrayList<>();

    public VGroup(int vId, String tagName, Component component) {
        super(vId, tagName, component);
    }

    public void addChild(VElement child) {
        addChild(-1, child);
    }

    /**
     * Puts the child at the index among the children; at the end when the index is -1 or past it.
     */
    public void addChild(int index, VElement child) {
        child.parent = this;
        children.add(index < 0 || index > children.size() ? children.size() : index, child);
    }

    public void removeChild(VElement child) {
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    public List<VElement> getChildren() {
        return children;
    }
}
