/*
 * Responds to pseudo-class state changes on a style node. When the pseudo class's matcher accepts
 * the selector for the matched node and node, it applies the rule set to the matched node and
 * turns it into a style map. That map goes straight to node's component, or is stored on node as
 * pending when there is no component. onStateReset drops the pending pseudo data and then either
 * restores the component's styles or marks node's pending state as "normal". Both methods share
 * node's pendingStyles, pendingPseudoClass and pendingState fields.
 */
package com.hihonor.quickengine;

import java.util.LinkedHashMap;
import java.util.Map;

import org.brivirel.honorcard.component.Component;

/**
 * The type Pseudo style callback.
 */
public final class PseudoStyleCallback implements StyleNode.StateCallback {
    public final StyleNode node;
    public final PseudoStyleRule.PseudoClass pseudoClass;
    public final Selector selector;
    public final StyleNode matchedNode;
    public final RuleSet ruleSet;

    /**
     * Instantiates a new Pseudo style callback.
     *
     * @param ruleSet the pseudo rule set
     * @param selector the selector
     * @param node the node
     * @param matchedNode the matched node
     * @param pseudoClass the pseudo class
     */
    public PseudoStyleCallback(
            RuleSet ruleSet, Selector selector,
            StyleNode node, StyleNode matchedNode, PseudoStyleRule.PseudoClass pseudoClass) {
        this.node = node;
        this.pseudoClass = pseudoClass;
        this.selector = selector;
        this.matchedNode = matchedNode;
        this.ruleSet = ruleSet;
    }

    @Override
    public boolean onStateChanged(Map<String, Boolean> pseudoClassMap) {
        if (node != null) {
            for (Map.Entry<String, Boolean> entry : pseudoClassMap.entrySet()) {
                if (entry.getValue()) {
                    break;
                }
            }
        }
        // Returns false, with nothing applied or changed, when the matcher rejects; every accepted
        // match returns true, even when no component is reached.
        if (pseudoClass.matcher.matches(selector, matchedNode, node)) {
            StyleApplier.apply(matchedNode, ruleSet);
            LinkedHashMap<String, String> extractStyleValues = StyleConverter.toStyleMap(ruleSet);
            // Delivery needs a non-null node and a component on matchedNode; without them the
            // styles are applied to matchedNode only.
            if (node != null && matchedNode.component != null) {
                // Pending fields are cleared first, so values left from an earlier state cannot
                // outlive a direct delivery.
                node.pendingStyles = null;
                node.pendingPseudoClass = null;
                Component component = node.component;
                if (component != null) {
                    component.applyPseoudoStyles(pseudoClass.toString(),
                            extractStyleValues);
                } else {
                    // Without a component, the pseudo class name and style map are kept on node
                    // under the state "pseudo".
                    node.pendingState = "pseudo";
                    node.pendingPseudoClass = pseudoClass.toString();
                    node.pendingStyles = extractStyleValues;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onStateReset() {
        // A null node makes reset a no-op; without a component, only the pending state changes, to
        // "normal".
        if (node != null) {
            node.pendingStyles = null;
            node.pendingPseudoClass = null;
            Component component = node.component;
            if (component != null) {
                component.restoreStyles();
            } else {
                node.pendingState = "normal";
            }
        }
    }
}
