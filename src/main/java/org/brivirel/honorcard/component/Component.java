package org.brivirel.honorcard.component;

import android.content.Context;
import android.view.View;

import com.facebook.yoga.YogaNode;
import com.hihonor.quickengine.HostBridge;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.brivirel.honorcard.runtime.HapEngine;

/**
 * One element of a card's page and the Android view that shows it (the host view). Stand-in for
 * the card runtime's renderer: a plain class with only the members that the widgets and their
 * helpers use.
 */
public abstract class Component {
    public final HapEngine mHapEngine;
    public final Context mContext;
    public final Container mParent;
    public final int mRef;
    public final int ref;
    public final HostBridge mBridge;
    public String name;
    public View mHostView;
    public YogaNode mYogaNode;
    public int mPageId = -1;
    /** The page's decor (status bar and content insets) on the page's root component; null elsewhere. */
    public org.brivirel.render.DecorLayout decorLayout;
    /** The events that the page listens to on this component. */
    protected final Set<String> mDomEvents = new HashSet<>();

    protected Component(HapEngine hapEngine, Context context, Container parent, int ref,
            HostBridge bridge, Map savedState) {
        this.mHapEngine = hapEngine;
        this.mContext = context;
        this.mParent = parent;
        this.mRef = ref;
        this.ref = ref;
        this.mBridge = bridge;
    }

    /**
     * Makes the host view; called once, by getHostView.
     */
    protected abstract View createView();

    /**
     * The host view, made on first use.
     */
    public View getHostView() {
        if (mHostView == null) {
            mHostView = createView();
        }
        return mHostView;
    }

    public Container getParent() {
        return mParent;
    }

    /**
     * The component at the top of this one's parents: the page's root, whose host view is the
     * card's RootView; this component itself when it has no parent.
     */
    public Component getRootComponent() {
        Component component = this;
        while (component.mParent != null) {
            component = component.mParent;
        }
        return component;
    }

    /**
     * The page of the component: its own when set, else its parent's; -1 when none is known.
     */
    public int getPageId() {
        if (mPageId != -1 || mParent == null) {
            return mPageId;
        }
        return mParent.getPageId();
    }

    public HapEngine getHapEngine() {
        return mHapEngine;
    }

    public String getPackageName() {
        return mHapEngine == null ? null : mHapEngine.getPackage();
    }

    /**
     * Applies one attribute; true when the component took it. The base takes none.
     */
    public boolean setAttribute(Object value, String key) {
        return false;
    }

    /**
     * The page listens to this event on the component; true when it was not listened to yet.
     */
    public boolean addEvent(String event) {
        return mDomEvents.add(event);
    }

    /**
     * The page no longer listens to this event; true when it was listened to.
     */
    public boolean removeEvent(String event) {
        return mDomEvents.remove(event);
    }

    /**
     * Runs a method that the card's script calls on the component; the base knows none.
     */
    public void invokeMethod(String methodName, Map<String, Object> args) {
    }

    /**
     * Sets the flex basis on the component's layout node, when it has one.
     */
    public void setFlexBasis(float flexBasis) {
        if (mYogaNode != null) {
            mYogaNode.setFlexBasis(flexBasis);
        }
    }

    public int getWidth() {
        return mHostView == null ? 0 : mHostView.getWidth();
    }

    public int getHeight() {
        return mHostView == null ? 0 : mHostView.getHeight();
    }
}
