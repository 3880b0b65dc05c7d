/*
 * Div widget: a Container whose view is a PercentFlexboxLayout, with one extra boolean attribute
 * for video fullscreen containers while all other attributes go to the base class.
 */
package org.brivirel.widgets;

import android.content.Context;
import android.view.View;

import com.hihonor.quickengine.WebViewBridge;

import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.component.view.flexbox.PercentFlexboxLayout;
import org.brivirel.runtime.HapEngine;

/**
 * The div widget
 */
@WidgetAnnotation(
        name = Div.WIDGET_NAME,
        methods = {"animate", "getBoundingClientRect", "toTempFilePath", "focus"})
public class Div extends Container {
    public static final String WIDGET_NAME = "div";
    // Attribute key that setAttribute reads into videoFullscreenContainer.
    protected static final String ENABLE_VIDEO_FULLSCREEN_CONTAINER = "enablevideofullscreencontainer";
    public boolean videoFullscreenContainer = false;

    public Div(
            HapEngine hapEngine,
            Context context,
            Container parent,
            int id,
            WebViewBridge callback,
            Map<String, Object> data) {
        super(hapEngine, context, parent, id, callback, data);
    }

    @Override
    public boolean setAttribute(Object attribute, String key) {
        switch (key) {
            case ENABLE_VIDEO_FULLSCREEN_CONTAINER:
                // Parsed with false passed as the fallback; this key is consumed here and true
                // returned.
                videoFullscreenContainer = Attributes.getBoolean(attribute, false);
                return true;
            default:
                return super.setAttribute(attribute, key);
        }
    }

    @Override
    public View createViewImpl() {
        PercentFlexboxLayout containerView = new PercentFlexboxLayout(mContext);
        // The layout is tied to this component and its yoga node becomes mNode, so the component's
        // layout node is the one this view uses.
        containerView.setComponent(this);
        mNode = containerView.getYogaNode();
        return containerView;
    }

}
