/*
 * Provides the "oaid-div" container component, which is laid out by a percent flexbox. It claims
 * the onoaidsuccess and onoaidfail events for itself and passes all other events to Container. It
 * also holds the OAID broadcast receiver so it can be unregistered later.
 */
package org.brivirel.honorcard.widgets.ad;

import android.content.Context;
import android.view.View;

import com.hihonor.quickengine.ComponentClickListener;
import com.hihonor.quickengine.HostBridge;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.OaidResultReceiver;
import com.hihonor.quickengine.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

import org.brivirel.honorcard.bridge.annotation.WidgetAnnotation;
import org.brivirel.honorcard.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.honorcard.component.view.flexbox.PercentFlexboxLayout;
import org.brivirel.honorcard.runtime.HapEngine;

/**
 * This is an instrumented class. Tool will automatically instrument instrumentable class and method.
 * Normally you do not need to modify the instrumented classes or methods.
 */
@NBSInstrumented
@WidgetAnnotation(name = OaidDiv.COMP_NAME,
        methods = {"animate", "getBoundingClientRect", "toTempFilePath", "focus"})
public class OaidDiv extends Container {
    public static final String COMP_NAME = "oaid-div";

    private static final String RESULT_EVENT = "onoaidsuccess";
    private static final String ERROR_EVENT = "onoaidfail";
    private static final String TAG = "OaidDiv";
    
    public long lastTime = 0L;
    // The registered receiver, kept so that unregisterOaidReceiver can remove it; null when none
    // is registered.
    public OaidResultReceiver receiver;

    public OaidDiv(
            HapEngine hapEngine,
            Context context,
            Container container,
            int index,
            HostBridge hostBridge,
            Map map) {
        
        super(hapEngine, context, container, index, hostBridge, map);
    }

    @Override
    public final View createView() {
        // The flexbox view provides the Yoga node the container uses for layout, and its clicks go
        // through a ComponentClickListener built with the constant 9.
        PercentFlexboxLayout percentfv = new PercentFlexboxLayout(mContext);
        percentfv.setComponent(this);
        mYogaNode = percentfv.getYogaNode();
        percentfv.setOnClickListener(new ComponentClickListener(this,9));

        return percentfv;
    }

    @Override
    public final boolean addEvent(String eventType) {
        Logger3.debug(TAG, "addEvent event is " + eventType);
        
        // The oaid result events are handled by this component itself
        if (!RESULT_EVENT.equals(eventType) && !ERROR_EVENT.equals(eventType)) {
            return super.addEvent(eventType);
        }
        // Returning true reports the two oaid events as accepted without passing them to
        // Container.
        return true;
    }

    @Override
    public final boolean removeEvent(String event) {
        Logger3.debug(TAG, "removeEvent event is " + event);
        // Mirrors addEvent, so the two oaid events are never removed through Container either.
        if (!RESULT_EVENT.equals(event) && !ERROR_EVENT.equals(event)) {
            return super.removeEvent(event);
        }
        return true;
    }

    @Override
    public final boolean setAttribute(Object value, String key) {
        boolean result;
        switch (key) {
            case "enablevideofullscreencontainer":
                // This key is reported as handled and is never passed to Container.
                Attributes.getBoolean(value, Boolean.FALSE);
                result = true;
                break;
            default:
                result = super.setAttribute(value, key);
        }

        return result;
    }

    public final void unregisterOaidReceiver(Context context, String pkg) {
        // The null check makes repeated calls harmless, and clearing the field means only the
        // first call unregisters.
        if (this.receiver != null) {
            Utils.logDebug("unregisterReceiver pkg is ", pkg, TAG);
            context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }
}
