/*
 * Keeps one ComponentSlot per tracked component in the inherited components map and recycles slots
 * through a pool. acquire reuses a pooled slot or creates a new one. recycleTree moves the slot of
 * a component, and of each of its descendants, back into the pool.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.HashSet;

import org.brivirel.component.Component;
import org.brivirel.component.Container;

public final class ComponentHolderPool extends ComponentTrackerBase {
    public final HashSet<ComponentSlot> pool = new HashSet<>();

    @Override // com.hihonor.quickengine.ComponentTrackerBase
    public final void acquire(Component component) {
        // Acquiring a component that is already tracked keeps its current slot, so it is never
        // tracked twice.
        if (this.components.containsKey(component)) {
            return;
        }
        // Reuse a released slot when one is available
        if (!this.pool.isEmpty()) {
            // HashSet iteration order is unspecified, so which pooled slot gets reused is
            // arbitrary.
            ComponentSlot next = this.pool.iterator().next();
            next.recycled = false;
            next.component = component;
            this.components.put(component, next);
            this.pool.remove(next);
            return;
        }
        this.components.put(component, new ComponentSlot(component));
    }

    public final void recycleTree(Component component) {
        if (this.components.containsKey(component)) {
            ComponentSlot remove = this.components.remove(component);
            this.pool.add(remove);
        }
        // The walk goes depth first over the container's child list, and it visits the children
        // even when the container itself was not tracked.
        if (component instanceof Container) {
            ArrayList<Component> arrayList = (ArrayList<Component>) ((Container) component).m0;
            for (int i = 0; i < arrayList.size(); i++) {
                recycleTree(arrayList.get(i));
            }
        }
    }
}
