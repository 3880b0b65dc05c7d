package org.brivirel.honorcard.render.vdom;

import java.util.LinkedHashMap;
import java.util.Map;

import org.brivirel.honorcard.component.Component;

/**
 * A node of a card page's virtual DOM and the component that shows it.
 */
public class VElement {
    private final int vId;
    private final String tagName;
    protected Component component;
    VGroup parent;
    private RecyclerItem recyclerItem;
    /** The attributes that the element shows now. */
    public final Map<String, Object> attrsDomData = new LinkedHashMap<>();

    /**
     * The list item that stands for the element while its component is recycled.
     */
    public interface RecyclerItem {
        void invokeMethod(String methodName, Map<String, Object> args);
    }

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

    public RecyclerItem getRecyclerItem() {
        return recyclerItem;
    }

    public void setRecyclerItem(RecyclerItem recyclerItem) {
        this.recyclerItem = recyclerItem;
    }
}
