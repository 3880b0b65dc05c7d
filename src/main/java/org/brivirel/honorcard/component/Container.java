/*
 * Keeps child components in an ArrayList in the order they were added. It tracks only this list:
 * it neither attaches host views nor sets the child's parent, which is fixed by the child's
 * constructor.
 */
package org.brivirel.honorcard.component;

import android.content.Context;

import com.hihonor.quickengine.HostBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.brivirel.honorcard.runtime.HapEngine;

/**
 * A component that holds child components in order. Stand-in for the card runtime's renderer.
 */
public abstract class Container extends Component {
    protected final List<Component> mChildren = new ArrayList<>();

    protected Container(HapEngine hapEngine, Context context, Container parent, int ref,
            HostBridge bridge, Map savedState) {
        super(hapEngine, context, parent, ref, bridge, savedState);
    }

    public void addChild(Component child) {
        // Duplicates are not checked, so adding the same child twice lists it twice.
        mChildren.add(child);
    }

    public void removeChild(Component child) {
        // Only the first matching entry is removed.
        mChildren.remove(child);
    }

    public Component getChildAt(int index) {
        // An index out of range gives null instead of throwing.
        return index >= 0 && index < mChildren.size() ? mChildren.get(index) : null;
    }

    public int getChildCount() {
        return mChildren.size();
    }
}
