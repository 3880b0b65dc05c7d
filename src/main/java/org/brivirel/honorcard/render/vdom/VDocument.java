package org.brivirel.honorcard.render.vdom;

import java.util.ArrayDeque;
import java.util.Deque;

import org.brivirel.honorcard.component.Component;

/**
 * The root of a card page's virtual DOM; its component is the page's document component.
 */
public class VDocument extends VGroup {
    public static final int ID_DOC = -1;

    public VDocument(Component component) {
        super(ID_DOC, "doc", component);
    }

    /**
     * Null when no node of this document has the id.
     */
    public VElement getElementById(int vId) {
        Deque<VElement> queue = new ArrayDeque<>();
        queue.add(this);
        while (!queue.isEmpty()) {
            VElement element = queue.poll();
            if (element.getVId() == vId) {
                return element;
            }
            if (element instanceof VGroup) {
                queue.addAll(((VGroup) element).getChildren());
            }
        }
        return null;
    }
}
