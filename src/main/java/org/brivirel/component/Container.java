/*
 * Keeps a component's children in order and mirrors each change in the host view. addChild stores
 * the child, has it create its view and places that view through addChildView, which subclasses
 * can override; removeChild detaches the view again. Both mark the container dirty, and destroy
 * tears the children down before the container itself.
 */
package org.brivirel.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.quickengine.WebViewBridge;

import org.brivirel.runtime.HapEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A component with children; their host views go into this one's host view in the same order.
 */
public abstract class Container extends Component {
    protected final List<Component> mChildren = new ArrayList<>();

    protected Container(HapEngine hapEngine, Context context, Container parent, int ref,
            WebViewBridge callback, Map<String, Object> savedState) {
        super(hapEngine, context, parent, ref, callback, savedState);
    }

    /**
     * An index outside the children appends.
     */
    public void addChild(Component child, int index) {
        // An out-of-range index is clamped to the end: with 3 children, both -1 and 7 become 3.
        if (index < 0 || index > mChildren.size()) {
            index = mChildren.size();
        }
        mChildren.add(index, child);
        View childView = child.createView();
        // A view that already has a parent is left where it is, since ViewGroup.addView would
        // throw for it.
        if (childView != null && childView.getParent() == null) {
            addChildView(childView, index);
        }
        markDirty();
    }

    /** Puts a child's host view into this one's host view at the index; widgets put it elsewhere. */
    public void addChildView(View childView, int index) {
        // The host can hold fewer views than the list has children, because some views are
        // skipped, so the index is capped at its view count: index 2 with one view inserts at 1.
        if (mHost instanceof ViewGroup) {
            ((ViewGroup) mHost).addView(childView, Math.min(index, ((ViewGroup) mHost).getChildCount()));
        }
    }

    public void removeChild(Component child) {
        if (mChildren.remove(child)) {
            View childView = child.getHostView();
            if (mHost instanceof ViewGroup && childView != null) {
                ((ViewGroup) mHost).removeView(childView);
            }
            markDirty();
        }
    }

    public List<Component> getChildren() {
        return mChildren;
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public Component getChildAt(int index) {
        return index >= 0 && index < mChildren.size() ? mChildren.get(index) : null;
    }

    @Override
    public void destroy() {
        // Iterates a copy so that a child leaving the list while it is destroyed cannot break the
        // loop.
        for (Component child : new ArrayList<>(mChildren)) {
            child.destroy();
        }
        mChildren.clear();
        super.destroy();
    }
}
