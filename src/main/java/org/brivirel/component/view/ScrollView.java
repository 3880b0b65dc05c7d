package org.brivirel.component.view;

import android.content.Context;

import com.hihonor.quickengine.ComponentGestureHost;

import org.brivirel.component.Component;

/**
 * The host view of a scrolling element of a page; touch positions inside it are offset by how far
 * it is scrolled.
 */
public class ScrollView extends android.widget.ScrollView implements ComponentGestureHost {
    private Component component;

    public ScrollView(Context context) {
        super(context);
    }

    @Override
    public Component getComponent() {
        return component;
    }

    @Override
    public void setComponent(Component component) {
        this.component = component;
    }
}
