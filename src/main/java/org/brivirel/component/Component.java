/*
 * Ties one page element to its Android view and its Yoga layout node. createView builds the host
 * view lazily through the subclass's createViewImpl. Attribute strings arrive through applyAttrs,
 * which records each one and hands it to setAttribute. Keys the base does not handle are kept in
 * mStyleDomData and reported as not taken, so subclasses can override setAttribute and fall back
 * to it. Page-level data is found by walking parents up to a DocComponent. The size, margin and
 * flex setters write to the node, and markDirty asks for a new layout.
 */
package org.brivirel.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaValue;
import com.hihonor.quickengine.WebViewBridge;

import org.brivirel.bridge.HybridView;
import org.brivirel.common.utils.ColorUtil;
import org.brivirel.component.constants.Attributes;
import org.brivirel.render.Page;
import org.brivirel.render.vdom.DocComponent;
import org.brivirel.runtime.HapEngine;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One element of an app's page and the Android view that shows it (the host view). Attributes
 * and styles come in as strings from the page's script; what a widget does not take itself is
 * applied here to the host view and its flex node. Stand-in for the runtime's renderer: only
 * the members that the widgets and their helpers use.
 */
public abstract class Component {
    public final HapEngine mHapEngine;
    public final Context mContext;
    public final Container mParent;
    public final int mRef;
    public final WebViewBridge mCallback;
    /**
     * Null until createView succeeds; every method that touches the view checks it first.
     */
    public View mHost;
    /**
     * May be null; the layout setters then do nothing and the getters return fixed values.
     */
    public YogaNode mNode;
    /**
     * Keys that setAttribute did not handle, with their raw values.
     */
    protected final Map<String, Object> mStyleDomData = new HashMap<>();
    protected final Map<String, Object> mAttrsDomData = new HashMap<>();
    /**
     * Event names the page's script registered on this element, such as "click" or "touchstart".
     */
    protected final Set<String> mDomEvents = new HashSet<>();
    private boolean mDirty;
    private boolean mDisabled;
    private boolean mFixed;
    private String mBackgroundColor;
    private String mBackgroundPosition;
    /**
     * One listener per type key; the combined listener that attachTouchListeners installs reads
     * this map.
     */
    private final Map<Integer, View.OnTouchListener> mTouchListeners = new HashMap<>();

    protected Component(HapEngine hapEngine, Context context, Container parent, int ref,
            WebViewBridge callback, Map<String, Object> savedState) {
        this.mHapEngine = hapEngine;
        this.mContext = context;
        this.mParent = parent;
        this.mRef = ref;
        this.mCallback = callback;
    }

    /**
     * Makes the host view once; later calls return the same view.
     */
    public final View createView() {
        if (mHost == null) {
            mHost = createViewImpl();
            // Listeners added before the view existed are attached now that it does.
            if (mHost != null && !mTouchListeners.isEmpty()) {
                attachTouchListeners();
            }
            if (mHost != null) {
                // The parent is passed only if the new view already has one; a freshly created
                // view usually gives null.
                onHostViewAttached(mHost.getParent() instanceof ViewGroup ? (ViewGroup) mHost.getParent() : null);
            }
        }
        return mHost;
    }

    /**
     * May return null, in which case mHost stays null and the next createView tries again.
     */
    protected abstract View createViewImpl();

    public void onHostViewAttached(ViewGroup parent) {
    }

    public View getHostView() {
        return mHost;
    }

    public HapEngine getHapEngine() {
        return mHapEngine;
    }

    public Container getParent() {
        return mParent;
    }

    public int getRef() {
        return mRef;
    }

    public WebViewBridge getCallback() {
        return mCallback;
    }

    /**
     * The top of this component's tree, when that is a page's document.
     */
    public DocComponent getRootComponent() {
        Component component = this;
        while (component.mParent != null) {
            component = component.mParent;
        }
        // The loop stops at the element with no parent. If that is not a DocComponent, the page id
        // is -1 and the page and hybrid view are null.
        return component instanceof DocComponent ? (DocComponent) component : null;
    }

    public int getPageId() {
        DocComponent root = getRootComponent();
        return root == null ? -1 : root.pageId;
    }

    public Page getPage() {
        DocComponent root = getRootComponent();
        return root == null ? null : root.page;
    }

    public HybridView getHybridView() {
        DocComponent root = getRootComponent();
        return root == null ? null : root.hybridView;
    }

    /**
     * Takes the attributes and styles in the given order; force marks a full update.
     */
    public void applyAttrs(Map<String, Object> attrs, boolean force) {
        if (attrs == null) {
            return;
        }
        // Every value is recorded in mAttrsDomData before it is applied, including keys
        // setAttribute does not take; the force flag is not read here.
        for (Map.Entry<String, Object> entry : attrs.entrySet()) {
            mAttrsDomData.put(entry.getKey(), entry.getValue());
            setAttribute(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Returns whether the attribute was taken.
     */
    public boolean setAttribute(Object attribute, String key) {
        switch (key) {
            case "width":
                setWidth(Attributes.getString(attribute));
                return true;
            case "height":
                setHeight(Attributes.getString(attribute));
                return true;
            case "disabled":
                mDisabled = Attributes.getBoolean(attribute, false);
                // The enabled state reaches the view only if the view exists at this point.
                if (mHost != null) {
                    mHost.setEnabled(!mDisabled);
                }
                return true;
            case "position":
                mFixed = "fixed".equals(Attributes.getString(attribute));
                return true;
            case "backgroundColor":
                mBackgroundColor = Attributes.getString(attribute);
                applyBackground();
                return true;
            case "backgroundPosition":
                setBackgroundPosition(Attributes.getString(attribute));
                return true;
            case "opacity":
                if (mHost != null) {
                    // A value that is not a number gives full opacity: "0.5" sets alpha 0.5, while
                    // "abc" sets 1.
                    mHost.setAlpha(parseFloat(Attributes.getString(attribute, "1"), 1f));
                }
                return true;
            default:
                // Unhandled keys are kept and reported as not taken, so an overriding setAttribute
                // can handle them after calling this one.
                mStyleDomData.put(key, attribute);
                return false;
        }
    }

    private static float parseFloat(String text, float defaultValue) {
        try {
            // Surrounding spaces are allowed; any NumberFormatException returns the default.
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void setWidth(String width) {
        if (mNode != null && width != null && !width.isEmpty()) {
            // "50%" becomes a percent width of 50. Other strings go through Attributes.getFloat
            // with 0 as the default; null, empty or no node leaves the width unchanged.
            if (width.endsWith("%")) {
                mNode.setWidthPercent(parseFloat(width.substring(0, width.length() - 1), 0f));
            } else {
                mNode.setWidth(Attributes.getFloat(mHapEngine, width, 0));
            }
        }
    }

    public void setHeight(String height) {
        if (mNode != null && height != null && !height.isEmpty()) {
            if (height.endsWith("%")) {
                mNode.setHeightPercent(parseFloat(height.substring(0, height.length() - 1), 0f));
            } else {
                mNode.setHeight(Attributes.getFloat(mHapEngine, height, 0));
            }
        }
    }

    public void setMinMaxWidthHeight(String key, String value) {
        if (mNode == null) {
            return;
        }
        // NaN as the default marks a value that could not be converted, and such a value leaves
        // the node unchanged. Unknown keys are ignored as well.
        float px = Attributes.getFloat(mHapEngine, value, Float.NaN);
        if (Float.isNaN(px)) {
            return;
        }
        switch (key) {
            case "minWidth":
                mNode.setMinWidth(px);
                break;
            case "maxWidth":
                mNode.setMaxWidth(px);
                break;
            case "minHeight":
                mNode.setMinHeight(px);
                break;
            case "maxHeight":
                mNode.setMaxHeight(px);
                break;
            default:
                break;
        }
    }

    /**
     * Margins by side name ("marginLeft", ...), in real px.
     */
    public void setMargin(String side, float value) {
        if (mNode == null) {
            return;
        }
        switch (side) {
            case "marginLeft":
                mNode.setMargin(YogaEdge.LEFT, value);
                break;
            case "marginTop":
                mNode.setMargin(YogaEdge.TOP, value);
                break;
            case "marginRight":
                mNode.setMargin(YogaEdge.RIGHT, value);
                break;
            case "marginBottom":
                mNode.setMargin(YogaEdge.BOTTOM, value);
                break;
            default:
                // Any other side name sets all four edges at once.
                mNode.setMargin(YogaEdge.ALL, value);
                break;
        }
        markDirty();
    }

    /**
     * The margin of a side by name ("marginLeft", ...; other names give the left one), in real px.
     */
    public float getMargin(String side) {
        if (mNode == null) {
            return 0f;
        }
        YogaEdge edge;
        switch (side) {
            case "marginTop":
                edge = YogaEdge.TOP;
                break;
            case "marginRight":
                edge = YogaEdge.RIGHT;
                break;
            case "marginBottom":
                edge = YogaEdge.BOTTOM;
                break;
            default:
                edge = YogaEdge.LEFT;
                break;
        }
        YogaValue margin = mNode.getMargin(edge);
        // An undefined margin comes back as NaN and is reported as 0.
        return margin == null || Float.isNaN(margin.value) ? 0f : margin.value;
    }

    /**
     * The laid-out height in px: the host view's once it is laid out, else the layout node's.
     */
    public int getHeight() {
        // The view's height is 0 until it has been laid out, so the node's computed height is used
        // until then. For example, 120.6 rounds to 121, and NaN gives 0.
        if (mHost != null && mHost.getHeight() > 0) {
            return mHost.getHeight();
        }
        return mNode == null || Float.isNaN(mNode.getLayoutHeight()) ? 0 : Math.round(mNode.getLayoutHeight());
    }

    /**
     * Without a node, these getters return 0 for grow, 1 for shrink and NaN for basis.
     */
    public float getFlexGrow() {
        return mNode == null ? 0f : mNode.getFlexGrow();
    }

    public float getFlexShrink() {
        return mNode == null ? 1f : mNode.getFlexShrink();
    }

    public float getFlexBasis() {
        YogaValue basis = mNode == null ? null : mNode.getFlexBasis();
        return basis == null ? Float.NaN : basis.value;
    }

    public void setFlexGrow(float flexGrow) {
        if (mNode == null) {
            return;
        }
        mNode.setFlexGrow(flexGrow);
        markDirty();
    }

    public void setFlexShrink(float flexShrink) {
        if (mNode == null) {
            return;
        }
        mNode.setFlexShrink(flexShrink);
        markDirty();
    }

    public void setFlexBasis(float flexBasis) {
        if (mNode == null) {
            return;
        }
        mNode.setFlexBasis(flexBasis);
        markDirty();
    }

    public void setBackgroundPosition(String position) {
        this.mBackgroundPosition = position;
    }

    public String getBackgroundPosition() {
        return mBackgroundPosition;
    }

    public void applyBackground() {
        if (mHost != null && mBackgroundColor != null) {
            // A string that is not a color paints transparent. A color set before the host exists
            // is applied only when applyBackground runs again.
            mHost.setBackground(new ColorDrawable(ColorUtil.getColor(mBackgroundColor)));
        }
    }

    /**
     * Returns whether the event was taken; taken events are sent to the page's script.
     */
    public boolean addEvent(String event) {
        return mDomEvents.add(event);
    }

    /**
     * Keeps one touch listener per type, a later one of the same type replacing the earlier; the
     * host view calls them all, and a touch is taken when one of them takes it.
     */
    public void addTouchListener(int type, View.OnTouchListener listener) {
        mTouchListeners.put(type, listener);
        if (mHost != null) {
            attachTouchListeners();
        }
    }

    private void attachTouchListeners() {
        // One listener wraps them all. Because |= does not short-circuit, every listener sees each
        // event even after one has taken it, in the map's unspecified order.
        mHost.setOnTouchListener((view, event) -> {
            boolean handled = false;
            for (View.OnTouchListener listener : mTouchListeners.values()) {
                handled |= listener.onTouch(view, event);
            }
            return handled;
        });
    }

    public boolean removeEvent(String event) {
        return mDomEvents.remove(event);
    }

    public boolean isRegisterClickEventComponent() {
        return mDomEvents.contains("click");
    }

    /**
     * Whether the component takes this touch event: it does when the page registered the
     * matching touch event (touchstart, touchmove, touchend, touchcancel) on it.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger going down counts as touchstart, and lifting it counts as
                // touchend.
                return mDomEvents.contains("touchstart");
            case MotionEvent.ACTION_MOVE:
                return mDomEvents.contains("touchmove");
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                return mDomEvents.contains("touchend");
            case MotionEvent.ACTION_CANCEL:
                return mDomEvents.contains("touchcancel");
            default:
                return false;
        }
    }

    /**
     * Shows the :active state while a finger is down on the host view.
     */
    public void triggerActiveState(MotionEvent event) {
        // A disabled component never shows the pressed state.
        if (mHost == null || mDisabled) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHost.setPressed(true);
                break;
            // Only the last finger going up, or a cancel, clears the pressed state; lifting one of
            // several fingers leaves it on.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHost.setPressed(false);
                break;
            default:
                break;
        }
    }

    /**
     * Lets a component answer an event itself before it goes to the script; the base does not.
     */
    public boolean preConsumeEvent(String type, Map<String, Object> data, boolean immediately) {
        return false;
    }

    public void invokeMethod(String methodName, Map<String, Object> args) {
        // Only "focus" is handled; other method names do nothing here.
        if ("focus".equals(methodName) && mHost != null) {
            mHost.requestFocus();
        }
    }

    public boolean isDisabled() {
        return mDisabled;
    }

    public boolean isFixed() {
        return mFixed;
    }

    public void markDirty() {
        mDirty = true;
        // Yoga accepts dirty() only on nodes that have a measure function; other nodes are left to
        // Yoga, which dirties them itself when their style changes.
        if (mNode != null && mNode.isMeasureDefined()) {
            mNode.dirty();
        }
        if (mHost != null) {
            mHost.requestLayout();
        }
    }

    public void markDirtyUpward() {
        Component component = this;
        while (component != null) {
            // Flags this component and every ancestor, but asks only this host view for a new
            // layout and dirties no Yoga node.
            component.mDirty = true;
            component = component.mParent;
        }
        if (mHost != null) {
            mHost.requestLayout();
        }
    }

    public boolean isDirty() {
        return mDirty;
    }

    public void destroy() {
        mDomEvents.clear();
        // The view is removed from its parent but mHost is kept, so a later createView returns the
        // same detached view.
        if (mHost != null && mHost.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHost.getParent()).removeView(mHost);
        }
    }
}
