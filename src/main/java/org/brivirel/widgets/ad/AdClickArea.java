/*
 * Registers the "ad-clickable-area" widget as a Div with no behavior of its own; the constructor
 * hands every argument to Div unchanged, so layout and events are those of Div.
 */
package org.brivirel.widgets.ad;

import android.content.Context;

import com.hihonor.quickengine.WebViewBridge;

import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Container;
import org.brivirel.runtime.HapEngine;
import org.brivirel.widgets.Div;

@WidgetAnnotation(name = "ad-clickable-area")
public class AdClickArea extends Div {

    public AdClickArea(
            HapEngine hapEngine,
            Context context,
            Container parent,
            int componentId,
            WebViewBridge bridge,
            Map<String, Object> attrs) {
        super(hapEngine, context, parent, componentId, bridge, attrs);
    }
}
