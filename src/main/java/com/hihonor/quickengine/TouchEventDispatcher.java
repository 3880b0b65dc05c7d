/*
 * Turns Android touch input on one component into page events for the script side. onTouch is the
 * entry point: on newer platform versions it first offers a copy of the event to the component and
 * its ancestors, then feeds the GestureDetector and maps action codes to touchstart, touchmove,
 * touchend and touchcancel. dispatchEvent builds a payload of touches and changedTouches in design
 * pixels and hands it to fireEvent, which passes it to the page's PageEventDispatcher and flushes
 * at once when immediate. Click and longpress come from the gesture callbacks and from
 * accessibility actions. Only types added by registerEvent and absent from blockedEvents are sent.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.brivirel.common.utils.DisplayUtil;
import org.brivirel.component.Component;
import org.brivirel.component.view.ScrollView;
import org.brivirel.render.RootView;
import org.brivirel.render.vdom.DocComponent;
import org.brivirel.render.vdom.VDocument;
import org.brivirel.render.vdom.VElement;
import org.brivirel.runtime.HapEngine;
import org.brivirel.runtime.ProviderManager;

public final class TouchEventDispatcher implements GestureHandler, GestureDetector.OnGestureListener {
    public final HapEngine hapEngine;
    /**
     * Types accepted by registerEvent; dispatchEvent, onDown, onLongPress and onSingleTapUp
     * consult it.
     */
    public final HashSet<String> registeredEvents;
    /**
     * Types suppressed even when registered; checked by dispatchEvent, onDown and onSingleTapUp.
     */
    public final HashSet<String> blockedEvents;
    public Component component;
    public final GestureDetector gestureDetector;
    public final int minPlatformVersion;
    /**
     * Looked up by the component's callback in PageEventDispatcher.dispatchers, so components of
     * one page can share it and its activeRef.
     */
    public PageEventDispatcher eventDispatcher;
    public final RouterManager routerManager;
    public boolean watchingClick;
    public boolean watchingLongPress;
    /**
     * The component or ancestor that handled the last down in onTouch's parent walk; later events
     * stop climbing at it, and up or cancel clears it.
     */
    public Component touchTarget;
    /**
     * visibleRect, globalOffset, tmpPoint and location are scratch objects reused by every call,
     * so the coordinate helpers expect a single thread.
     */
    public final Rect visibleRect = new Rect();
    public final Point globalOffset = new Point();
    public final PointF tmpPoint = new PointF();
    public final int[] location = new int[2];
    /**
     * Set by onLongPress and cleared on down, pointer down, cancel, or when the release tap fires;
     * lets dispatchEvent turn a release after a long press into a click.
     */
    public boolean longPressed = false;
    /**
     * View-local coordinates of the last up or pointer up, truncated to ints, tested against the
     * view's size in dispatchEvent.
     */
    public int touchEndX = 0;
    public int touchEndY = 0;

    public TouchEventDispatcher(HapEngine hapEngine, Component component, Context context) {
        this.hapEngine = hapEngine;
        this.component = component;
        this.gestureDetector = new GestureDetector(context, this);
        this.registeredEvents = new HashSet<>();
        this.blockedEvents = new HashSet<>();
        WebViewBridge callback = this.component.getCallback();
        HashMap hashMap = PageEventDispatcher.dispatchers;
        // Reuses the dispatcher registered for this component's callback; a new one is created
        // only when none is stored or the stored value is null.
        this.eventDispatcher = hashMap.containsKey(callback) ? (PageEventDispatcher) hashMap.get(callback) : null;
        if (this.eventDispatcher == null) {
            this.eventDispatcher = PageEventDispatcher.create(this.component.getCallback());
        }
        final View hostView = this.component.getHostView();
        if (hostView != null) {
            hostView.setAccessibilityDelegate(new View.AccessibilityDelegate() {

                // Clicks and long clicks are both replayed as a touch at the view's center
                @Override
                public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
                    // The default handling still runs and its result is returned; the synthetic
                    // event is sent in addition.
                    boolean performAccessibilityAction = super.performAccessibilityAction(view, action, bundle);
                    if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                        // A 200 x 100 view whose screen location is (30, 40) gets its event at
                        // (130, 90).
                        hostView.getLocationOnScreen(TouchEventDispatcher.this.location);
                        // The synthetic ACTION_UP event sits at the view's center in
                        // screen coordinates, is fired immediately, and is then recycled because
                        // it was obtained.
                        MotionEvent obtain = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, (float) (hostView.getMeasuredWidth() / 2 + TouchEventDispatcher.this.location[0]), (float) (hostView.getMeasuredHeight() / 2 + TouchEventDispatcher.this.location[1]), 0);
                        TouchEventDispatcher.this.dispatchEvent("click", obtain, true);
                        obtain.recycle();
                    } else if (action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                        // Unlike onLongPress, this path does not set longPressed, so no click
                        // follows on release.
                        hostView.getLocationOnScreen(TouchEventDispatcher.this.location);
                        MotionEvent obtain2 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, (float) (hostView.getMeasuredWidth() / 2 + TouchEventDispatcher.this.location[0]), (float) (hostView.getMeasuredHeight() / 2 + TouchEventDispatcher.this.location[1]), 0);
                        TouchEventDispatcher.this.dispatchEvent("longpress", obtain2, true);
                        obtain2.recycle();
                    }
                    return performAccessibilityAction;
                }
            });
        }
        this.minPlatformVersion = this.hapEngine.getMinPlatformVersion();
        this.eventDispatcher.minPlatformVersion = this.minPlatformVersion;
        // fireEvent tolerates a null result here.
        this.routerManager = (RouterManager) ProviderManager.getDefault().getProvider("routerManageProvider");
    }

    /**
     * Uses the event's coordinates relative to the view it was delivered to, scaling both axes by
     * the design width alone.
     */
    public final PointF getOffsetPoint(MotionEvent motionEvent, int index) {
        return new PointF(DisplayUtil.getDesignPxByWidth(motionEvent.getX(index), this.hapEngine.getDesignWidth()), DisplayUtil.getDesignPxByWidth(motionEvent.getY(index), this.hapEngine.getDesignWidth()));
    }

    /**
     * Builds one touch record in the shape scripts read, with boxed Integer and Float values.
     */
    public static HashMap createTouchInfo(int identifier, PointF pagePoint, PointF clientPoint, PointF offsetPoint) {
        HashMap hashMap = new HashMap();
        hashMap.put("identifier", Integer.valueOf(identifier));
        hashMap.put("pageX", Float.valueOf(pagePoint.x));
        hashMap.put("pageY", Float.valueOf(pagePoint.y));
        hashMap.put("clientX", Float.valueOf(clientPoint.x));
        hashMap.put("clientY", Float.valueOf(clientPoint.y));
        hashMap.put("offsetX", Float.valueOf(offsetPoint.x));
        hashMap.put("offsetY", Float.valueOf(offsetPoint.y));
        return hashMap;
    }

    public final void fireClick(MotionEvent motionEvent) {
        // Sent without a flush; dispatchEvent still upgrades it to immediate when the component
        // sits inside a dialog.
        dispatchEvent("click", motionEvent, false);
    }

    /**
     * Adds the visible rect's global offset and the host view's own scroll to the view-local
     * point, then subtracts the root decor's top content inset. E.g. y 20 in an unscrolled view
     * offset 300 down, under an 80 px top inset, gives 240 before design scaling. Unlike
     * getPagePoint, the left inset is kept.
     */
    public final PointF getClientPoint(MotionEvent motionEvent, int index) {
        float x = motionEvent.getX(index);
        float y = motionEvent.getY(index);
        PointF pointF = this.tmpPoint;
        pointF.set(x, y);
        this.visibleRect.set(0, 0, 0, 0);
        this.globalOffset.set(0, 0);
        View hostView = this.component.getHostView();
        if (hostView != null) {
            hostView.getGlobalVisibleRect(this.visibleRect, this.globalOffset);
            pointF.offset((float) this.globalOffset.x, (float) this.globalOffset.y);
            pointF.offset((float) hostView.getScrollX(), (float) hostView.getScrollY());
        }
        DocComponent rootComponent = this.component.getRootComponent();
        if (rootComponent != null) {
            pointF.offset(0.0f, (float) (-rootComponent.decorLayout.getContentInsets().top));
        }
        // A new PointF is returned because tmpPoint is overwritten by the next call.
        return new PointF(DisplayUtil.getDesignPxByWidth(pointF.x, this.hapEngine.getDesignWidth()), DisplayUtil.getDesignPxByWidth(pointF.y, this.hapEngine.getDesignWidth()));
    }

    /**
     * The router is told of every event before the component check, even one then dropped for a
     * null component.
     */
    public final void fireEvent(String type, Map<String, Object> map, boolean immediate) {
        RouterManager routerManager = this.routerManager;
        if (routerManager != null) {
            routerManager.onEvent();
        }
        if (this.component != null) {
            if (immediate) {
                this.eventDispatcher.fireEvent(this.component.getPageId(), this.component.getRef(), type, map);
                // Immediate events are flushed right after being fired; others are left in the
                // dispatcher.
                this.eventDispatcher.flush();
                return;
            }
            this.eventDispatcher.fireEvent(this.component.getPageId(), this.component.getRef(), type, map);
        }
    }

    /**
     * Same window translation as getClientPoint, then removes both left and top content insets
     * and, for components that are not fixed, adds the page scroll view's scroll. E.g. window (50,
     * 400), insets (0, 80), page scrolled 600 down gives (50, 920) before scaling.
     */
    public final PointF getPagePoint(MotionEvent motionEvent, int index) {
        float x = motionEvent.getX(index);
        float y = motionEvent.getY(index);
        PointF pointF = this.tmpPoint;
        pointF.set(x, y);
        this.visibleRect.set(0, 0, 0, 0);
        this.globalOffset.set(0, 0);
        View hostView = this.component.getHostView();
        if (hostView != null) {
            hostView.getGlobalVisibleRect(this.visibleRect, this.globalOffset);
            pointF.offset((float) this.globalOffset.x, (float) this.globalOffset.y);
            pointF.offset((float) hostView.getScrollX(), (float) hostView.getScrollY());
        }
        float pageX = pointF.x;
        float pageY = pointF.y;
        DocComponent rootComponent = this.component.getRootComponent();
        if (rootComponent != null) {
            Rect contentInsets = rootComponent.decorLayout.getContentInsets();
            float insetX = pageX - ((float) contentInsets.left);
            float insetY = pageY - ((float) contentInsets.top);
            // non-fixed components also move with the page's scroll view
            if (!this.component.isFixed()) {
                VDocument document = ((RootView) rootComponent.getHostView()).getDocument();
                if (document != null) {
                    // Looks up the element with id -2 and casts its host view to ScrollView.
                    VElement elementById = document.getElementById(-2);
                    if (elementById != null) {
                        ScrollView scrollView = (ScrollView) elementById.getComponent().getHostView();
                        insetX += (float) scrollView.getScrollX();
                        insetY += (float) scrollView.getScrollY();
                    }
                }
            }
            pageY = insetY;
            pageX = insetX;
        }
        return new PointF(DisplayUtil.getDesignPxByWidth(pageX, this.hapEngine.getDesignWidth()), DisplayUtil.getDesignPxByWidth(pageY, this.hapEngine.getDesignWidth()));
    }

    /**
     * One record per active pointer in pointer-index order; identifier is the pointer id, which
     * stays stable across events while indexes may shift.
     */
    public final ArrayList getTouches(MotionEvent motionEvent) {
        ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
        int pointerCount = motionEvent.getPointerCount();
        for (int index = 0; index < pointerCount; index++) {
            arrayList.add(createTouchInfo(motionEvent.getPointerId(index), getPagePoint(motionEvent, index), getClientPoint(motionEvent, index), getOffsetPoint(motionEvent, index)));
        }
        return arrayList;
    }

    /**
     * Returns whether the detector or a dispatched event handled the input; false when there is no
     * component or host view, when another component holds the active ref, or when the component
     * is disabled.
     */
    public final boolean onTouch(MotionEvent motionEvent) {
        if (this.component == null || this.component.getHostView() == null) {
            return false;
        }
        // Active-state and parent-chain handling run only when the minimum platform version is at
        // least 1040.
        if (this.minPlatformVersion >= 1040) {
            Component component2 = this.component;
            component2.triggerActiveState(motionEvent);
            // An activeRef other than -1 that names another component stops this one before the
            // detector sees the event.
            int activeRef = this.eventDispatcher.activeRef;
            if (activeRef != -1 && activeRef != this.component.getRef()) {
                return false;
            }
            // Masks 0 and 5 are ACTION_DOWN and ACTION_POINTER_DOWN; only downs may claim
            // touchTarget.
            boolean isDown = motionEvent.getActionMasked() == 0 || motionEvent.getActionMasked() == 5;
            // The copy is offset while climbing so the caller's event keeps its coordinates; it is
            // recycled on every exit.
            MotionEvent obtain = MotionEvent.obtain(motionEvent);
            // pass the event up the parent chain, translated into each parent's coordinates
            while (component2 != null) {
                View hostView = component2.getHostView();
                if (hostView == null) {
                    obtain.recycle();
                    return false;
                }
                // A component that handles a down becomes the target and the climb stops; handling
                // a move or up does not stop it.
                if (component2.onTouch(hostView, obtain) && isDown) {
                    this.touchTarget = component2;
                    break;
                }
                if (this.touchTarget == component2) {
                    break;
                }
                component2 = component2.getParent();
                if (component2 != null) {
                    View hostView2 = component2.getHostView();
                    if (hostView2 != null) {
                        // Converts child to parent coordinates: a child at left 50 in a parent
                        // scrolled 20 adds 30 to x.
                        obtain.offsetLocation((float) (hostView.getLeft() - hostView2.getScrollX()), (float) (hostView.getTop() - hostView2.getScrollY()));
                    }
                }
            }
            obtain.recycle();
            // ACTION_UP or ACTION_CANCEL ends the gesture, so the next down starts a fresh climb.
            if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3) {
                this.touchTarget = null;
            }
        }
        // A disabled component still gets active-state and parent-chain handling above, but no
        // gestures or touch events.
        if (this.component.isDisabled()) {
            return false;
        }
        // The detector runs first, so onLongPress and onSingleTapUp can fire from this event
        // before its touch event is dispatched.
        boolean onTouchEvent = this.gestureDetector.onTouchEvent(motionEvent);
        String type;
        // MotionEvent action masks: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down, 6 pointer up;
        // any other action sends nothing.
        switch (motionEvent.getActionMasked()) {
            case 0:
                this.longPressed = false;
                type = "touchstart";
                break;
            case 1:
                // getX() is the first pointer's position, even when another finger lifts.
                this.touchEndX = (int) motionEvent.getX();
                this.touchEndY = (int) motionEvent.getY();
                type = "touchend";
                break;
            case 2:
                type = "touchmove";
                break;
            case 3:
                this.longPressed = false;
                type = "touchcancel";
                break;
            case 5:
                this.longPressed = false;
                type = "touchstart";
                break;
            case 6:
                this.touchEndX = (int) motionEvent.getX();
                this.touchEndY = (int) motionEvent.getY();
                type = "touchend";
                break;
            default:
                type = "";
                break;
        }
        // The bitwise | makes dispatchEvent run even when the detector already returned true.
        return !TextUtils.isEmpty(type) ? onTouchEvent | dispatchEvent(type, motionEvent, false) : onTouchEvent;
    }

    /**
     * Empty types are ignored and repeats are harmless because the set keeps one copy. Registering
     * click makes the host view clickable, except when DebugFlags reports enabled.
     */
    public final void registerEvent(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (!DebugFlags.isEnabled() && "click".equals(type)) {
            View hostView = this.component.getHostView();
            if (hostView != null) {
                hostView.setClickable(true);
            }
        }
        this.registeredEvents.add(type);
    }

    /**
     * Builds and sends one event when its type is registered and not blocked, returning true then
     * even if preConsumeEvent swallows it; otherwise returns false and sends nothing.
     */
    public final boolean dispatchEvent(String type, MotionEvent motionEvent, boolean immediate) {
        boolean inDialog = false;
        if (this.registeredEvents.contains(type) && !this.blockedEvents.contains(type)) {
            HashMap hashMap = new HashMap();
            // touchend and touchcancel omit touches; changedTouches still describes the pointer
            // involved.
            if (!"touchend".equals(type) && !"touchcancel".equals(type)) {
                hashMap.put("touches", getTouches(motionEvent));
            }
            // A move reports every pointer as changed; downs, ups and cancel report only the
            // pointer at getActionIndex; other actions get no changedTouches.
            if (motionEvent.getActionMasked() == 2) {
                hashMap.put("changedTouches", getTouches(motionEvent));
            } else if (motionEvent.getActionMasked() == 0 || motionEvent.getActionMasked() == 5 || motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 6 || motionEvent.getActionMasked() == 3) {
                int actionIndex = motionEvent.getActionIndex();
                int pointerId = motionEvent.getPointerId(actionIndex);
                PointF pagePoint = getPagePoint(motionEvent, actionIndex);
                PointF clientPoint = getClientPoint(motionEvent, actionIndex);
                PointF offsetPoint = getOffsetPoint(motionEvent, actionIndex);
                ArrayList arrayList = new ArrayList();
                arrayList.add(createTouchInfo(pointerId, pagePoint, clientPoint, offsetPoint));
                hashMap.put("changedTouches", arrayList);
            }
            // events of components inside a dialog are always flushed right away
            if (!immediate) {
                Component component2 = this.component;
                if (component2 != null) {
                    Component parent = component2.getParent();
                    while (true) {
                        if (parent == null) {
                            inDialog = false;
                            break;
                        } else if (parent instanceof DialogComponent) {
                            inDialog = true;
                            break;
                        } else {
                            parent = parent.getParent();
                        }
                    }
                }
                if (inDialog) {
                    immediate = true;
                }
            }
            // a touch released inside the view after a long press still counts as a tap
            if (this.longPressed && "touchend".equals(type) && this.touchEndX >= 0 && this.touchEndX < this.component.getHostView().getWidth() && this.touchEndY >= 0 && this.touchEndY < this.component.getHostView().getHeight() && this.watchingClick && !this.watchingLongPress) {
                // Cleared first so one long press yields at most one click; onSingleTapUp then
                // fires it and may dismiss a dialog. Requires watchingClick set and
                // watchingLongPress clear; a release at x 120 on a 100 px wide view does not
                // qualify.
                this.longPressed = false;
                onSingleTapUp(motionEvent);
            }
            // For click and longpress, the first touch's fields except identifier are also copied
            // to the top level, so pageX, clientX and offsetX sit beside touches.
            if (TextUtils.equals("click", type) || TextUtils.equals("longpress", type) || TextUtils.equals("click", type) || TextUtils.equals("longpress", type)) {
                List list = (List) hashMap.get("touches");
                if (!(list == null || list.isEmpty())) {
                    Map map = (Map) list.get(0);
                    map.remove("identifier");
                    hashMap.putAll(map);
                }
            }
            // preConsumeEvent returning true lets the component swallow the event; with no
            // component the event goes to fireEvent, which then drops it.
            if (this.component != null ? !this.component.preConsumeEvent(type, hashMap, immediate) : true) {
                fireEvent(type, hashMap, immediate);
            }
            return true;
        }
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // Works on a copy so registeredEvents is left intact; true when at least one type is still
        // allowed. The result feeds gestureDetector.onTouchEvent and so onTouch's return on a
        // down.
        HashSet hashSet = new HashSet(this.registeredEvents);
        hashSet.removeAll(this.blockedEvents);
        return !hashSet.isEmpty();
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Flings and scrolls are left unconsumed; only taps and long presses become events here.
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        // longPressed is set whenever longpress is registered, even when blocking makes the
        // dispatch send nothing; the event is flushed immediately.
        if (this.registeredEvents.contains("longpress")) {
            dispatchEvent("longpress", motionEvent, true);
            this.longPressed = true;
        }
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        DialogComponent dialogComponent = null;
        // No click without a host view or a registered, unblocked click type; false tells the
        // detector the tap was not used.
        if (this.component == null || this.component.getHostView() == null || !this.registeredEvents.contains("click") || this.blockedEvents.contains("click")) {
            return false;
        }
        if (this.component.isRegisterClickEventComponent()) {
            // Constant 0 is SoundEffectConstants.CLICK, played only for components flagged as
            // registering a click.
            this.component.getHostView().playSoundEffect(0);
        }
        fireClick(motionEvent);
        DocComponent rootComponent = this.component.getRootComponent();
        if (rootComponent != null) {
            // a tap dismisses the dialog the component belongs to
            Component component2 = this.component;
            // The component itself counts when it is a DialogComponent; otherwise the nearest
            // DialogComponent ancestor is dismissed. Nothing is dismissed when rootComponent is
            // null.
            if (component2 instanceof DialogComponent) {
                dialogComponent = (DialogComponent) component2;
            } else {
                Component parent = component2.getParent();
                while (true) {
                    if (parent == null) {
                        break;
                    } else if (parent instanceof DialogComponent) {
                        dialogComponent = (DialogComponent) parent;
                        break;
                    } else {
                        parent = parent.getParent();
                    }
                }
            }
            if (dialogComponent != null) {
                dialogComponent.dismiss();
            }
        }
        return true;
    }
}
