/*
 * Exposes AdButton under the "picture-ad-button" widget name with the same four script methods; it
 * adds nothing, so sizing, labeling and click handling are exactly AdButton's.
 */
package org.brivirel.widgets.ad;

import android.content.Context;

import com.hihonor.quickengine.WebViewBridge;

import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Container;
import org.brivirel.runtime.HapEngine;

@WidgetAnnotation(
        name = "picture-ad-button",
        methods = {"animate", "getBoundingClientRect", "toTempFilePath", "focus"})
public class PictureAdButton extends AdButton {

    public PictureAdButton(
            HapEngine hapEngine,
            Context context,
            Container parent,
            int componentId,
            WebViewBridge bridge,
            Map<String, Object> attrs) {
        super(hapEngine, context, parent, componentId, bridge, attrs);
    }
}
