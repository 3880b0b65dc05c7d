/*
 * Holds the text widget's value and its span-like children, and flattens them into one styled
 * CharSequence for a TextLayoutView. Attribute changes write textContent or the TextStyle shared
 * through spanBuilder, then call markDirty. markDirty sets spanBuilder.dirty before passing on to
 * the container, and buildText clears that flag when it rebuilds. Nested Text children are built
 * recursively inside their parent's text.
 */
package org.brivirel.widgets.text;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.hihonor.quickengine.SpannableChild;
import com.hihonor.quickengine.TextStyle;
import com.hihonor.quickengine.WebViewBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.common.utils.ColorUtil;
import org.brivirel.component.Component;
import org.brivirel.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.runtime.HapEngine;
import org.brivirel.widgets.Image;
import org.brivirel.widgets.Span;
import org.brivirel.widgets.view.text.TextLayoutView;

/**
 * The text widget: shows its value, followed by its span children, in a {@link TextLayoutView}.
 */
@WidgetAnnotation(
        name = Text.WIDGET_NAME,
        methods = {"animate", "getBoundingClientRect", "toTempFilePath", "focus"})
public class Text extends Container {
    public static final String WIDGET_NAME = "text";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_CONTENT = "content";
    public static final String ATTR_COLOR = "color";
    public static final String ATTR_FONT_SIZE = "fontSize";

    public final TextSpanBuilder spanBuilder = new TextSpanBuilder();
    public String textContent;
    public final List<Component> spanChildren = new ArrayList<>();

    public Text(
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
            // Both keys write the same field, so the one set last is what shows.
            case ATTR_VALUE:
            case ATTR_CONTENT:
                textContent = Attributes.getString(attribute, "");
                markDirty();
                return true;
            case ATTR_COLOR:
                String color = Attributes.getString(attribute);
                TextStyle style = spanBuilder.textStyle;
                // hasColor is worked out again on every set, so an empty colour clears it and
                // leaves the old color value in place.
                style.hasColor = !TextUtils.isEmpty(color);
                if (style.hasColor) {
                    style.color = ColorUtil.getColor(color);
                }
                markDirty();
                return true;
            case ATTR_FONT_SIZE:
                // The attribute is read through the engine, with 0 as the fallback.
                spanBuilder.textStyle.fontSize = Attributes.getInt(mHapEngine, attribute, 0);
                markDirty();
                return true;
            default:
                return super.setAttribute(attribute, key);
        }
    }

    /** Only spans, images and nested texts are kept; the text view draws them inline. */
    @Override
    public void addChild(Component child, int index) {
        if (child instanceof SpannableChild || child instanceof Text) {
            // An index outside the list, such as -1 or 5 when there are 3 children, appends at the
            // end instead of throwing.
            if (index < 0 || index > spanChildren.size()) {
                spanChildren.add(child);
            } else {
                spanChildren.add(index, child);
            }
            markDirty();
        }
    }

    @Override
    public void removeChild(Component child) {
        // Removing a child that was never kept leaves the dirty state as it is.
        if (spanChildren.remove(child)) {
            markDirty();
        }
    }

    /** Builds the value, then the text of each span child after it. */
    public CharSequence buildText() {
        // The flag is cleared before building, so any markDirty during the build sets it again.
        spanBuilder.dirty = false;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // An empty value adds nothing, so a text made only of spans starts at its first span.
        if (!TextUtils.isEmpty(textContent)) {
            sb.append(spanBuilder.build(textContent));
        }
        for (Component child : spanChildren) {
            if (child instanceof Span) {
                Span span = (Span) child;
                ArrayList<Spannable> childSpans = span.getChildSpannables();
                // A span with no child spannables gives its own displaySpan. Otherwise only its
                // children are appended, skipping null entries, and displaySpan is left out.
                if (childSpans.isEmpty()) {
                    if (span.displaySpan != null) {
                        sb.append(span.displaySpan);
                    }
                } else {
                    for (Spannable childSpan : childSpans) {
                        if (childSpan != null) {
                            sb.append(childSpan);
                        }
                    }
                }
            } else if (child instanceof Image) {
                if (((Image) child).imageSpan != null) {
                    sb.append(((Image) child).imageSpan);
                }
            } else if (child instanceof Text) {
                // Recursing also clears the nested text's own dirty flag.
                sb.append(((Text) child).buildText());
            }
        }
        return sb;
    }

    @Override
    public TextLayoutView createViewImpl() {
        TextLayoutView view = new TextLayoutView(mContext);
        view.setComponent(this);
        // The view gets the full text once, when it is created.
        view.showText(buildText());
        return view;
    }

    // This is the live style object, so changing it directly does not mark the widget dirty.
    public TextStyle getTextStyle() {
        return spanBuilder.textStyle;
    }

    @Override
    public void markDirty() {
        // The builder's flag is set as well as the container's own mark.
        spanBuilder.dirty = true;
        super.markDirty();
    }
}
