/*
 * Builds an OutLinkLayout as this container's view and passes markup attributes to it. createView
 * makes the layout and adopts its Yoga node. setAttribute turns each value into a string and
 * matches the key against the constants below, calling the matching OutLinkLayout setter. The
 * casts assume mHostView is that layout. Every call ends in the parent's setAttribute, whether or
 * not anything was forwarded.
 */
package org.brivirel.honorcard.widgets.view.outlink;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.quickengine.HostBridge;
import com.hihonor.quickengine.Logger3;

import java.util.Map;

import org.brivirel.honorcard.bridge.annotation.WidgetAnnotation;
import org.brivirel.honorcard.component.Component;
import org.brivirel.honorcard.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.runtime.HapEngine;

@WidgetAnnotation(name = "out-link-view")
public class OutLinkView extends Container {

    private static final String TAG = "OutLinkView";
    /**
     * Attribute keys compared against the key given to setAttribute; each one leads to one
     * OutLinkLayout setter.
     */
    private static final String LINK_TYPE = "linkType";
    private static final String URIS = "uris";
    private static final String CLICK_INTERVAL = "clickInterval";
    private static final String CLICK_AREA = "clickArea";
    private static final String EXTRA_DATA = "extraData";
    private static final String TRACE_URL = "traceUrl";

    /***
     * Construction method
     * @param engine HapEngine
     * @param context  context
     * @param parent  parent container
     * @param index index
     * @param hostView hostView
     * @param attrs params
     */
    public OutLinkView(HapEngine engine, Context context, Container parent, int index,
            HostBridge hostView, Map attrs) {
        super(engine, context, parent, index, hostView, attrs);
    }

    /**
     * createView
     * @return view
     */
    @Override
    public final View createView() {
        OutLinkLayout view = new OutLinkLayout(mContext);
        view.setComponent(this);
        // The container keeps the layout's own Yoga node as mYogaNode.
        mYogaNode = view.getYogaNode();
        return view;
    }

    /**
     * setAttribute
     * @param key key
     * @param value value
     * @return boolean
     */
    @Override
    public final boolean setAttribute(Object value, String key) {
        // Values that are missing or not strings become "", which sends them to the else branch
        // below.
        String attributeValue = Attributes.getString(value, "");
        // Forwarding needs both a non-empty value and an existing host view; otherwise the layout
        // is left untouched.
        if (!TextUtils.isEmpty(attributeValue) && mHostView != null) {
            // For linkType, the context, callback, page id, ref, component and package name are
            // set on the layout before setLinkType is called.
            if (LINK_TYPE.equals(key)) {
                ((OutLinkLayout) mHostView)
                        .setApplicationContext(getHapEngine().getApplicationContext());
                ((OutLinkLayout) mHostView).setCallback(mBridge);
                ((OutLinkLayout) mHostView).setPageId(getPageId());
                ((OutLinkLayout) mHostView).setRef(mRef);
                ((OutLinkLayout) mHostView).setComponent(this);
                ((OutLinkLayout) mHostView).setPkgName(getPackageName());
                Component rootComponent = getRootComponent();
                // The root view is passed on only when the root component's host view is a
                // RootView; otherwise setView is skipped.
                if (rootComponent != null && rootComponent.getHostView() instanceof RootView) {
                    ((OutLinkLayout) mHostView).setView(
                            (RootView) rootComponent.getHostView());
                }
                ((OutLinkLayout) mHostView).setLinkType(attributeValue);
            }
            if (URIS.equals(key)) {
                ((OutLinkLayout) mHostView).setUris(attributeValue);
            }
            if (CLICK_INTERVAL.equals(key)) {
                // For example, "250" sets an interval of 250, while "abc" is only logged and
                // leaves the previous interval unchanged.
                try {
                    ((OutLinkLayout) mHostView)
                            .setClickInterval(Integer.parseInt(attributeValue));
                } catch (NumberFormatException e) {
                    Logger3.error(TAG, "NumberFormatException when parse the clickInterval");
                }
            }
            if (CLICK_AREA.equals(key)) {
                ((OutLinkLayout) mHostView).setClickArea(attributeValue);
            }
            if (EXTRA_DATA.equals(key)) {
                ((OutLinkLayout) mHostView).setExtraData(attributeValue);
            }
            if (TRACE_URL.equals(key)) {
                ((OutLinkLayout) mHostView).setTraceUrl(attributeValue);
            }
            // The parent still receives every attribute, including the ones handled above.
            return super.setAttribute(value, key);
        } else {
            // Covers both an empty value and a missing host view, even though the message mentions
            // only attrs.
            Logger3.error(TAG, "attrs is empty");
            return super.setAttribute(value, key);
        }
    }

}
