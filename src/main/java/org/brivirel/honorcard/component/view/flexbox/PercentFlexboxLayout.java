/*
 * A FrameLayout that creates its own Yoga node and points that node back at the view through
 * setData, so code walking the layout tree can reach the view from the node. The component field
 * is a back-reference that callers set. When forced, the view takes all touches for itself.
 */
package org.brivirel.honorcard.component.view.flexbox;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaNodeFactory;

import org.brivirel.honorcard.component.Component;

/**
 * The host view of a card container: it carries the container's flex node and may keep all
 * touches to itself.
 */
public class PercentFlexboxLayout extends FrameLayout {
    private final YogaNode yogaNode;
    private Component component;
    private boolean forceInterceptTouchEvent;

    public PercentFlexboxLayout(Context context) {
        super(context);
        yogaNode = YogaNodeFactory.create();
        // This back-link is what lets the node's data be read as this view.
        yogaNode.setData(this);
    }

    public YogaNode getYogaNode() {
        return yogaNode;
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public void setForceInterceptTouchEvent(boolean force) {
        this.forceInterceptTouchEvent = force;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once this returns true, the rest of the gesture goes to this view's onTouchEvent, and a
        // child that was receiving it gets ACTION_CANCEL.
        return forceInterceptTouchEvent || super.onInterceptTouchEvent(ev);
    }
}
