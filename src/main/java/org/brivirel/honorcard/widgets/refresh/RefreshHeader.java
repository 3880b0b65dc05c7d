/*
 * Registers a widget under the tag name refresh-header that exposes the four listed methods, and
 * leaves all behaviour to ExtensionBase by passing each constructor argument straight through.
 */
package org.brivirel.honorcard.widgets.refresh;

import android.content.Context;

import com.hihonor.quickengine.HostBridge;

import java.util.Map;

import org.brivirel.honorcard.bridge.annotation.WidgetAnnotation;
import org.brivirel.honorcard.component.Container;
import org.brivirel.honorcard.runtime.HapEngine;

@WidgetAnnotation(
        name = "refresh-header",
        methods = {"animate", "getBoundingClientRect", "toTempFilePath", "focus"})
public class RefreshHeader extends ExtensionBase {

    public RefreshHeader(
            HapEngine hapEngine,
            Context context,
            Container container,
            int id,
            HostBridge hostBridge,
            Map<String, Object> nativeWidgetInfo) {
        super(hapEngine, context, container, id, hostBridge, nativeWidgetInfo);
    }
}
