package org.brivirel.render.vdom;

import org.brivirel.component.Component;

/**
 * A node of a page's virtual DOM and the component that shows it.
 */
public class VElement {
    private final int vId;
    private final String tagName;
    protected Component component;
    VGroup parent;

    public VElement(int vId, String tagName, Component component) {
        this.vId = vId;
        this.tagName = tagName;
        this.component = component;
    }

    public int getVId() {
        return vId;
    }

    public String getTagName() {
        return tagName;
    }

    public Component getComponent() {
        return component;
    }

    public VGroup getParent() {
        return parent;
    }
}
