/*
 * Link widget built on Text: its own text content plus the spans of Span and Image children form
 * one character sequence, with a clickable span that opens href and dispatches click events. When
 * its parent is a Text the link is nested: it creates no view and forwards dirty marks to the
 * parent Text instead of marking its own builder. Otherwise it behaves like a standalone text
 * view. Children are kept in spanChildren rather than passed to the base container, and a touch
 * listener toggles the host view's pressed state.
 */
package org.brivirel.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import com.hihonor.quickengine.PageEventDispatcher;
import com.hihonor.quickengine.SpannableChild;
import com.hihonor.quickengine.TextStyle;
import com.hihonor.quickengine.WebViewBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Component;
import org.brivirel.component.Container;
import org.brivirel.component.constants.Attributes;
import org.brivirel.runtime.HapEngine;
import org.brivirel.widgets.text.Text;
import org.brivirel.widgets.view.text.TextLayoutView;

/** The link widget */
@WidgetAnnotation(
        name = A.WIDGET_NAME,
        methods = {"animate", "getBoundingClientRect", "toTempFilePath", "focus"})
public class A extends Text {
    public static final String WIDGET_NAME = "a";
    // Attribute key set to "true" once the link's href has been opened.
    public static final String VISITED = "visited";
    public static final String ATTR_HREF = "href";
    public static final int DEFAULT_VALUE = 0;

    public String href;
    // Fixed in the constructor from the parent's type; it decides whether a view is created and
    // where dirty marks go.
    public boolean nested = false;

    public A(
            HapEngine hapEngine,
            Context context,
            Container parent,
            int id,
            WebViewBridge callback,
            Map<String, Object> data) {
        super(hapEngine, context, parent, id, callback, data);
        if (parent instanceof Text) {
            nested = true;
        }
    }

    @Override
    public boolean setAttribute(Object attribute, String key) {
        switch (key) {
            case A.ATTR_HREF:
                String newHref = Attributes.getString(attribute);
                // The flag is set before markDirtyUpward, so a nested link also marks its parent
                // dirty, and the next build adds a click span for the new href.
                spanBuilder.dirty = true;
                href = newHref;
                markDirtyUpward();
                return true;
            default:
                return super.setAttribute(attribute, key);
        }
    }

    @Override
    public void addChild(Component child, int index) {
        // Only SpannableChild children are kept and the base addChild is not called; every child
        // still triggers upward dirty marking.
        if (child instanceof SpannableChild) {
            spanChildren.add(child);
            markDirty();
        }
        markDirtyUpward();
    }

    @Override
    public void removeChild(Component child) {
        if (child instanceof SpannableChild) {
            spanChildren.remove(child);
            markDirty();
        }
        markDirtyUpward();
    }

    @Override
    public CharSequence buildText() {
        // Cleared at the start, so any dirty mark made during or after this build calls for
        // another rebuild.
        spanBuilder.dirty = false;
        CharSequence sequence = "";
        if (!TextUtils.isEmpty(textContent)) {
            sequence = spanBuilder.build(textContent);
            // At this point the click span covers only the link's own text content.
            applyClickSpan((SpannableString) sequence);
        }
        if (spanChildren.isEmpty()) {
            return sequence;
        }
        // Children's spans are appended after the own text, in spanChildren order.
        SpannableStringBuilder sb = new SpannableStringBuilder(sequence);
        boolean isTextEmpty = TextUtils.isEmpty(textContent);
        for (Component child : spanChildren) {
            if (child instanceof Span) {
                Span span = (Span) child;

                ArrayList<?> childrenSpan = span.getChildSpannables();
                // A Span with no child spannables contributes its displaySpan; otherwise each
                // non-null child spannable is appended in turn.
                if (childrenSpan == null || childrenSpan.isEmpty()) {
                    if (span.displaySpan != null) {
                        sb.append(span.displaySpan);
                    }
                } else {
                    for (int i = 0; i < childrenSpan.size(); i++) {
                        Spannable childSpan = (Spannable) childrenSpan.get(i);
                        if (childSpan != null) {
                            sb.append(childSpan);
                        }
                    }
                }
            } else if (child instanceof Image) {
                Image img = (Image) child;
                if (img.imageSpan != null) {
                    sb.append(img.imageSpan);
                }
            }
        }
        String display = sb.toString();
        // With own text present the click span is already on it; without it, the span goes over
        // the children's text instead. Example: empty textContent and one Span showing "Go" gives
        // sb "Go" and a click span from 0 to 2.
        if (!TextUtils.isEmpty(display) && isTextEmpty) {
            applyClickSpan(sb);
        }
        return sb;
    }

    @Override
    public TextLayoutView createViewImpl() {
        // A nested link draws no view of its own.
        if (nested) {
            return null;
        }
        return super.createViewImpl();
    }

    @Override
    public TextStyle getTextStyle() {
        // Uses the parent Text's style, and null when the parent is not a Text.
        if (getParent() instanceof Text) {
            return ((Text) getParent()).spanBuilder.textStyle;
        }
        return null;
    }

    @Override
    public void markDirty() {
        if (nested) {
            Container parent = this.mParent;
            if (parent instanceof Text) {
                ((Text) parent).markDirty();
            }
        } else {
            spanBuilder.dirty = true;
        }
    }

    @Override
    public void markDirtyUpward() {
        if (nested) {
            Container parent = this.mParent;
            if (parent instanceof Text) {
                Text component = ((Text) parent);
                // The parent is marked dirty only if this link's spans changed, but upward marking
                // always continues from the parent.
                if (spanBuilder.dirty) {
                    component.markDirty();
                }
                component.markDirtyUpward();
            }
        } else {
            super.markDirtyUpward();
        }
    }

    public void applyClickSpan(Spannable sb) {
        // Captured when the span is built, so a click listener registered later needs a rebuild to
        // take effect.
        final boolean hasClick = mDomEvents.contains("click");
        if (!TextUtils.isEmpty(href) || hasClick) {
            // One span over the whole range; with INCLUSIVE_EXCLUSIVE, text inserted at the start
            // joins the span and text at the end does not.
            sb.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Forward the click event to the page.
                            if (hasClick && mParent instanceof Text) {
                                // Sent only when a click listener is registered and the link sits
                                // inside a Text.
                                PageEventDispatcher.of(getCallback())
                                        .dispatch(
                                                getPageId(),
                                                mRef,
                                                "click",
                                                null);
                            }
                            // Open the link and mark it visited.
                            if (!TextUtils.isEmpty(href)) {
                                mCallback.loadUrl(href);
                                Map<String, Object> data =
                                        new HashMap<>();
                                data.put(VISITED, "true");
                                // After the visit the visited attribute is applied and dirty marks
                                // go upward from this link.
                                applyAttrs(data, true);
                                markDirtyUpward();
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {}
                    },
                    0,
                    sb.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Registered on every call, even with no href or click; it only toggles the host's pressed
        // state and returns false so other handlers still receive the event.
        addTouchListener(
                2, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                ((TextLayoutView) mHost).setPressed(true);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_OUTSIDE:
                                ((TextLayoutView) mHost).setPressed(false);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
    }
}
