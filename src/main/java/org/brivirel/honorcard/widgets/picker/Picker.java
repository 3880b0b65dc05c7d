package org.brivirel.honorcard.widgets.picker;

import android.content.Context;

import com.hihonor.quickengine.CardConfigurationManager;
import com.hihonor.quickengine.ConfigState;
import com.hihonor.quickengine.HostBridge;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.brivirel.component.constants.Attributes;
import org.brivirel.honorcard.component.Component;
import org.brivirel.honorcard.component.Container;
import org.brivirel.honorcard.runtime.HapEngine;
import org.brivirel.widgets.view.text.TextLayoutView;

/**
 * The base of a card's picker: shows its value as text; a tap, or the "show" method, opens the
 * dialog of the picker's type (showPicker), and onPickerFinished tells that the dialog closed.
 */
public abstract class Picker extends Component {
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_CONTENT = "content";
    public static final String METHOD_SHOW = "show";

    /** Shows the text again when the configuration (language, 12/24 hours) changes. */
    public ConfigChangeListener configChangeListener;
    public String text = "";
    /** True from "show" until the dialog closed, so that "show" opens one dialog at a time. */
    public boolean isPickerShowing;

    protected Picker(HapEngine hapEngine, Context context, Container parent, int ref,
            HostBridge bridge, Map savedState) {
        super(hapEngine, context, parent, ref, bridge, savedState);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public TextLayoutView createView() {
        TextLayoutView view = new TextLayoutView(mContext);
        view.showText(text);
        return view;
    }

    @Override
    public boolean setAttribute(Object value, String key) {
        if (ATTR_VALUE.equals(key) || ATTR_CONTENT.equals(key)) {
            text = Attributes.getString(value, "");
            if (mHostView instanceof TextLayoutView) {
                ((TextLayoutView) mHostView).showText(text);
            }
            return true;
        }
        return super.setAttribute(value, key);
    }

    @Override
    public void invokeMethod(String methodName, Map<String, Object> args) {
        if (METHOD_SHOW.equals(methodName)) {
            if (!isPickerShowing) {
                isPickerShowing = true;
                showPicker();
            }
            return;
        }
        super.invokeMethod(methodName, args);
    }

    /** Opens the dialog of the picker's type. */
    public abstract void showPicker();

    /** The dialog closed, with or without a pick. */
    public void onPickerFinished() {
        isPickerShowing = false;
    }

    public static final class ConfigChangeListener implements CardConfigurationManager.ConfigListener {
        private final WeakReference<Picker> picker;

        public ConfigChangeListener(Picker picker) {
            this.picker = new WeakReference<>(picker);
        }

        @Override
        public void onConfigChanged(ConfigState state) {
            Picker target = picker.get();
            if (target == null) {
                CardConfigurationManager.SingletonHolder.INSTANCE.removeListener(this);
            } else if (target.mHostView instanceof TextLayoutView) {
                ((TextLayoutView) target.mHostView).showText(target.text);
            }
        }
    }
}
