/*
 * Base node of a component tree, holding a tag, attributes, parent and child links, visibility and
 * attach flags, and a map of subscriptions. Subclasses supply createNode. refreshSubscriptions
 * walks the subscription map twice. The first pass records, for each target's string form, whether
 * any subscription on that target matches the given parameters. The second pass unsubscribes every
 * entry whose target recorded no match.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.brivirel.component.Component;

public abstract class ComponentNode {
    /**
     * Several keys may share one target; refreshSubscriptions groups them by
     * key.target.toString().
     */
    public final ConcurrentHashMap<SubscriptionRegistry.SubscriptionKey, Subscription> subscriptions = new ConcurrentHashMap<>();
    public Component component;
    public Map<String, EntryGroup> attributes;
    public boolean attached;
    public ComponentNode parent;
    public String tagName;
    public boolean visible;
    public String name;
    public org.brivirel.component.f renderer;
    public String[] eventNames;
    public String lastEvent;
    public final ComponentRegistry styleManager;
    public final TouchHelper touchHelper;
    public final List<ComponentNode> children;
    public String label;

    public abstract RenderNode createNode();

    public ComponentNode(String tag) {
        List<ComponentNode> newChildren = ErrorReporter.newArrayList();
        this.children = newChildren;
        this.touchHelper = new TouchHelper();
        this.styleManager = new ComponentRegistry();
        this.name = null;
        this.eventNames = null;
        this.visible = false;
        this.attached = false;
        this.tagName = tag;
    }

    /**
     * It is synchronized like getParent, so the flag is written under the node's monitor.
     */
    public final synchronized void setAttached(boolean attached) {
        this.attached = attached;
    }

    public interface Subscription {
        /**
         * Whether the subscription applies to the given parameter map; refreshSubscriptions uses
         * this to decide which targets stay subscribed.
         */
        boolean matches(Map<String, Boolean> map);

        void unsubscribe();
    }

    public synchronized ComponentNode getParent() {
        return this.parent;
    }

    /**
     * Unsubscribes every subscription whose group has no matching subscription
     * for the given parameters.
     */
    public final void refreshSubscriptions(Map<String, Boolean> currentParameters) {
        HashMap<String, Boolean> hashMap = new HashMap<>();
        ConcurrentHashMap<SubscriptionRegistry.SubscriptionKey, Subscription> concurrentHashMap = this.subscriptions;
        for (Map.Entry<SubscriptionRegistry.SubscriptionKey, Subscription> entry : concurrentHashMap.entrySet()) {
            SubscriptionRegistry.SubscriptionKey key = entry.getKey();
            Subscription value = entry.getValue();
            boolean matches = value.matches(currentParameters);
            String str = key.target.toString();
            // A TRUE is never overwritten, so one matching subscription keeps its whole target.
            // Example: if target A has one matching and one non-matching subscription, neither is
            // unsubscribed; if target B has only non-matching ones, all of them are.
            if (matches) {
                hashMap.put(str, Boolean.TRUE);
            } else {
                if (!hashMap.containsKey(str)) {
                    hashMap.put(str, Boolean.FALSE);
                }
                if (!hashMap.get(str).booleanValue()) {
                    hashMap.put(str, Boolean.FALSE);
                }
            }
        }
        for (Map.Entry<SubscriptionRegistry.SubscriptionKey, Subscription> entry : concurrentHashMap.entrySet()) {
            // unsubscribe is called on each such entry, but the entry itself is left in the map.
            if (!hashMap.get(entry.getKey().target.toString()).booleanValue()) {
                concurrentHashMap.get(entry.getKey()).unsubscribe();
            }
        }
    }
}
