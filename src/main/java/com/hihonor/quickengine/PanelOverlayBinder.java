/*
 * Attaches a full-size panel overlay to a RootView and hooks that view's vdom and client callbacks
 * so panels can follow page changes. bindRootView runs from the constructor and keeps only a soft
 * reference to the view. On first use it builds the overlay FrameLayout and panel controller;
 * later it retargets the existing controller's 3D view. It then wraps the view's current
 * VDomActionApplier and RootViewClientListener, passing each call on to the previous one before
 * adding its own work. For action 11 it finds the page by id and notifies every registered
 * PageChangeListener.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.brivirel.analyzer.panels.NetworkPanel;
import org.brivirel.analyzer.panels.NoticePanel;
import org.brivirel.analyzer.views.View3D;
import org.brivirel.render.Page;
import org.brivirel.render.PageManager;
import org.brivirel.render.RootView;
import org.brivirel.render.VDomChangeAction;
import org.brivirel.render.jsruntime.JsThread;
import org.brivirel.render.vdom.VDocument;
import org.brivirel.runtime.HapEngine;

public final class PanelOverlayBinder {
    /**
     * The reference is soft so the binder does not keep the view alive; getRootView returns null
     * once it has been cleared.
     */
    public SoftReference<RootView> rootViewRef;
    public FrameLayout overlayLayout;
    /**
     * This is a raw list. The applier wrapper casts each entry to PageChangeListener, so any other
     * type fails with ClassCastException.
     */
    public final ArrayList pageChangeListeners = new ArrayList<>();
    public interface PageChangeListener {
        void onLayoutChanged(int i11, int i12);
        void onPageUpdated(Page page);
        void onReset();
    }
    public Context context;
    public org.brivirel.analyzer.panels.c panelController;
    /**
     * findPanelByName casts each entry to ItemChangeListeners.
     */
    public ArrayList panelItems;

    public PanelOverlayBinder(RootView view) {
        bindRootView(view);
    }

    /**
     * Scans in order and returns the first item whose name matches under TextUtils.equals, where
     * two nulls count as equal. Returns null if no item matches.
     */
    public final ItemChangeListeners findPanelByName(String name) {
        Iterator it = this.panelItems.iterator();
        while (it.hasNext()) {
            ItemChangeListeners item = (ItemChangeListeners) it.next();
            if (TextUtils.equals(item.getName(), name)) {
                return item;
            }
        }
        return null;
    }

    public final RootView getRootView() {
        SoftReference<RootView> softReference = this.rootViewRef;
        return softReference == null ? null : softReference.get();
    }

    public final void bindRootView(final RootView view) {
        this.context = view.getContext();
        this.rootViewRef = new SoftReference<>(view);
        // A second bind to a new view reuses the overlay and controller and only points them at
        // the new view.
        if (this.panelController != null) {
            View3D overlay3D = this.panelController.e;
            if (overlay3D != null) {
                this.panelController.d();
                overlay3D.setTargetView(view);
            }
            if ((NoticePanel) this.panelController.h(NoticePanel.class) != null) {
                throw null;
            }
            if ((NetworkPanel) this.panelController.h(NetworkPanel.class) != null) {
                throw null;
            }
        } else {
            // Runs on first bind only: the overlay fills its parent and carries a fixed id.
            this.overlayLayout = new FrameLayout(this.context);
            this.overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Devices at API 29 or above get extra settings from LayoutHelper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                LayoutHelper.applyApi29Settings(this.overlayLayout);
            }
            this.overlayLayout.setId(org.brivirel.runtime.R.id.panel_overlay);
            this.panelController = new org.brivirel.analyzer.panels.c(this.overlayLayout, view);
            ((AbsThreadHolder.Poster) null).thread.handler.post(new ViewTreeMessage2(7, this, view));
        }
        // The current applier is captured before being replaced so the wrapper can chain to it.
        // Binding the same view twice wraps the wrapper again, so every action passes through both
        // layers.
        final VDomActionApplier oldApplier = view.mVdomActionApplier;
        view.mVdomActionApplier = new VDomActionApplier() {

            @Override
            public void applyChangeAction(HapEngine hapEngine, Context context, JsThread thread, VDomChangeAction action, VDocument document, RootView.a options) {
                oldApplier.applyChangeAction(hapEngine, context, thread, action, document, options);
                // Only action 11 notifies listeners. It needs a live root view, a page manager and
                // a page matching action.pageId; if any of these is missing, nothing is sent.
                if (action.action == 11) {
                    PanelOverlayBinder binder = PanelOverlayBinder.this;
                    RootView root = binder.getRootView();
                    PageManager pageManager = null;
                    if (root != null) {
                        pageManager = root.getPageManager();
                    }
                    if (pageManager != null) {
                        Page page = pageManager.getPageById(action.pageId);
                        if (page != null) {
                            Iterator it = binder.pageChangeListeners.iterator();
                            while (it.hasNext()) {
                                ((PageChangeListener) it.next()).onPageUpdated(page);
                            }
                        }
                    }
                }
            }
        };
        // The client listener is chained the same way, but a missing previous client is tolerated
        // here: onIntercept then returns false and the other callbacks add nothing.
        final RootViewClientListener oldClient = view.getAndroidViewClient();
        view.setAndroidViewClient(new RootViewClientListener() {

            @Override
            public boolean onIntercept(RootView root, String str) {
                RootViewClientListener rootViewClientListener = oldClient;
                if (rootViewClientListener != null) {
                    return rootViewClientListener.onIntercept(root, str);
                }
                return false;
            }

            @Override
            public void onStart(RootView root, String str) {
                RootViewClientListener rootViewClientListener = oldClient;
                if (rootViewClientListener != null) {
                    rootViewClientListener.onStart(root, str);
                }
            }

            @Override
            public void onMessage(final RpkAppInfo appInfo2) {
                RootViewClientListener rootViewClientListener = oldClient;
                if (rootViewClientListener != null) {
                    rootViewClientListener.onMessage(appInfo2);
                }
                // After delegating, the app info is also posted on the EventBus inside a
                // DispatchRunnable5 built with code 10 and this listener.
                EventBus.post(new DispatchRunnable5(10, this, appInfo2));
            }

            @Override
            public void onReady(RootView root) {
                RootViewClientListener rootViewClientListener = oldClient;
                if (rootViewClientListener != null) {
                    rootViewClientListener.onReady(root);
                }
            }

            @Override
            public void onDestroy(RootView root) {
                RootViewClientListener rootViewClientListener = oldClient;
                if (rootViewClientListener != null) {
                    rootViewClientListener.onDestroy(root);
                }
            }
        });
    }
}
