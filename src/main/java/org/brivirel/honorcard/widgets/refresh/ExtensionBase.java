package org.brivirel.honorcard.widgets.refresh;

import android.content.Context;
import android.view.View;

import com.hihonor.quickengine.HostBridge;

import java.util.Map;

import org.brivirel.honorcard.component.Container;
import org.brivirel.honorcard.runtime.HapEngine;

/**
 * A refresh header or footer of a card: a container whose children are shown in a
 * RefreshExtensionView.
 */
public class ExtensionBase extends Container {

    public ExtensionBase(
            HapEngine hapEngine,
            Context context,
            Container container,
            int id,
            HostBridge hostBridge,
            Map<String, Object> nativeWidgetInfo) {
        super(hapEngine, context, container, id, hostBridge, nativeWidgetInfo);
    }

    @Override
    protected View createView() {
        return new RefreshExtensionView(mContext);
    }
}
