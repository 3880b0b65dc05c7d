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
        child.parent = this;
        children.add(child);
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
