package org.brivirel.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.hihonor.quickengine.SpannableChild;
import com.hihonor.quickengine.WebViewBridge;

import java.util.ArrayList;
import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Component;
import org.brivirel.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.runtime.HapEngine;

/**
 * The span widget: a piece of text that its text parent draws inline. Its own value is its
 * displaySpan; nested spans give their text in order.
 */
@WidgetAnnotation(name = Span.WIDGET_NAME)
public class Span extends Container implements SpannableChild {
    public static final String WIDGET_NAME = "span";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_CONTENT = "content";

    public Spannable displaySpan;

    public Span(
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
            case ATTR_VALUE:
            case ATTR_CONTENT:
                displaySpan = new SpannableString(Attributes.getString(attribute, ""));
                markDirtyUpward();
                return true;
            default:
                return super.setAttribute(attribute, key);
        }
    }

    @Override
    public void addChild(Component child, int index) {
        if (child instanceof Span) {
            super.addChild(child, index);
            markDirtyUpward();
        }
    }

    /** The texts of the nested spans, in order; null or empty when there are none. */
    public ArrayList<Spannable> getChildSpannables() {
        ArrayList<Spannable> spannables = new ArrayList<>();
        for (Component child : getChildren()) {
            spannables.add(((Span) child).displaySpan);
        }
        return spannables;
    }

    @Override
    protected View createViewImpl() {
        // Drawn by the text parent.
        return null;
    }
}
