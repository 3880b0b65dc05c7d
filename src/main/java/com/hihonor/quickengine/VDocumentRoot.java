/*
 * Root node of a virtual node tree that keeps an id-to-node index for the whole tree; registerNode
 * and unregisterNode walk a subtree recursively to add or remove every node in it.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Iterator;

import org.brivirel.render.vdom.VDocument;

public final class VDocumentRoot extends ContainerNode {
  public VDocument document;
  public final HashMap<Integer, VNode> nodesById = new HashMap<>();

  public VDocumentRoot(VDocument doc) {
    super((VDocument)null, -1, (String)null);
    // The root is its own root, having been built with a null document and id -1.
    super.root = this;
    this.document = doc;
  }

  public VNode getNode(int nodeId) {
    // Unknown ids return null.
    return (VNode)this.nodesById.get(nodeId);
  }

  public void registerNode(VNode node) {
    // A repeated id replaces the earlier node.
    this.nodesById.put(node.nodeId, node);
    if (node instanceof ContainerNode) {
      Iterator iterator = ((ContainerNode)node).children.iterator();

      while(iterator.hasNext()) {
        VNode child = (VNode) iterator.next();
        this.registerNode(child);
      }
    }

  }

  public void unregisterNode(VNode node) {
    this.nodesById.remove(node.nodeId);
    if (node instanceof ContainerNode) {
        Iterator iterator = ((ContainerNode) node).children.iterator();
      while(iterator.hasNext()) {
        VNode child = (VNode) iterator.next();
        this.unregisterNode(child);
      }
    }

  }
}
