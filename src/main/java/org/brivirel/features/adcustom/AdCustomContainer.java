/*
 * Serves as the root FrameLayout of a custom ad component and exposes that component and its
 * gesture handler through the ComponentHost and ComponentGestureHost interfaces. Both fields are
 * public and can be set directly or through the setters. The getters return null until something
 * assigns them, and nothing here checks that the two values belong together.
 */
package org.brivirel.features.adcustom;

import android.content.Context;
import android.widget.FrameLayout;

import com.hihonor.quickengine.GestureHandler;
import com.hihonor.quickengine.ComponentHost;
import com.hihonor.quickengine.ComponentGestureHost;

import org.brivirel.component.Component;

/**
 * 自定义广告组件的根容器
 */
public class AdCustomContainer extends FrameLayout implements
        ComponentGestureHost, ComponentHost {
    public Component component;
    public GestureHandler gesture;

    public AdCustomContainer(Context context) {
        super(context);
    }

    @Override
    public Component getComponent() {
        return component;
    }

    @Override
    public GestureHandler getGesture() {
        return gesture;
    }

    @Override
    public void setComponent(Component component) {
        this.component = component;
    }

    @Override
    public void setGesture(GestureHandler gesture) {
        this.gesture = gesture;
    }
}
