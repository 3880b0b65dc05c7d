package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Map;

/**
 * The style side of one page of a lite card: its rendered elements by vid and its style sheets by
 * key. The view model adds elements while it compiles; removed elements leave it when their
 * remove action is sent.
 */
public final class RenderActionDocument {
    private final Map<Integer, RenderActionNode> nodes = new HashMap<>();
    private final Map<Integer, CssStyleSheet> styleSheets = new HashMap<>();

    public synchronized RenderActionNode createNode(int vid, String type) {
        RenderActionNode node = new RenderActionNode(this, vid, type);
        nodes.put(vid, node);
        return node;
    }

    public synchronized RenderActionNode getNode(int vid) {
        return nodes.get(vid);
    }

    /** Drops the element and its rendered descendants. */
    public void removeNode(int vid) {
        RenderActionNode node;
        synchronized (this) {
            node = nodes.remove(vid);
        }
        if (node == null) {
            return;
        }
        RenderActionNode parent = node.getParent();
        if (parent != null) {
            parent.children.remove(node);
        }
        RenderActionNode[] children;
        synchronized (node.children) {
            children = node.children.toArray(new RenderActionNode[0]);
        }
        for (RenderActionNode child : children) {
            removeNode(child.vid);
        }
    }

    public synchronized CssStyleSheet getStyleSheet(int id) {
        return styleSheets.get(id);
    }

    public synchronized void registerStyleSheet(int id, CssStyleSheet styleSheet) {
        styleSheets.put(id, styleSheet);
    }
}
