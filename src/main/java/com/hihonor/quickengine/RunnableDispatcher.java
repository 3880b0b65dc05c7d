package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.dialog.InstallNotifyActivity;

import java.util.List;
import java.util.Map;

import org.brivirel.analyzer.panels.NoticePanel;
import org.brivirel.bridge.CallbackHybridFeature;
import org.brivirel.features.Request;
import org.brivirel.honorcard.analyzer.panels.InspectorPanel;
import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.jsruntime.Profiler;
import org.brivirel.honorcard.render.lite.JsonCardFrontend;
import org.brivirel.widgets.view.NestedWebView;

/**
 * Runs one of several deferred actions, selected by {@code type}.
 */
public final class RunnableDispatcher implements Runnable {
    public final int type;

    public final Object target;

    public final Object argument;

    /**
     * RunnableDispatcher
     *
     * @param objectType selects the action to run
     * @param object the object the action works on
     * @param argument the action argument
     */
    public RunnableDispatcher(int objectType, Object object, Object argument) {
        type = objectType;
        target = object;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Each case casts target and argument to its own types. A mismatched pair fails with
        // ClassCastException only when run. Any type outside 0–15 falls to the default case.
        switch (type) {
            case 0:
                InstallNotifyActivity.b((InstallNotifyActivity) target, (View) argument);
                break;
            case 1:
                com.hihonor.adsdk.base.download.marketdownload.b.a(
                        (com.hihonor.adsdk.base.download.marketdownload.b) target, (List) argument);
                break;
            case 2:
                com.hihonor.adsdk.base.init.b.b((com.hihonor.adsdk.base.init.b) target, (Context) argument);
                break;
            case 3:
                com.hihonor.adsdk.common.video.exo.b.a.C((com.hihonor.adsdk.common.video.exo.b.a) target,
                        (Exception) argument);
                break;
            case 4:
                com.hihonor.adsdk.picturetextad.i.e.n((com.hihonor.adsdk.picturetextad.i.e) target, (BaseAd) argument);
                break;
            case 5: {
                PanelOverlayBinder panelOverlayBinder = (PanelOverlayBinder) target;
                org.brivirel.analyzer.panels.c panelController = panelOverlayBinder.panelController;
                if (panelController != null) {
                    panelController.i(NoticePanel.class, new PanelCallback(9));
                    NoticePanel panel = (NoticePanel) panelController.h(NoticePanel.class);
                    if (panel != null) {
                        throw new NullPointerException();
                    }
                }
                break;
            }
            case 6: {
                Request.DownloadHandler.CompleteReceiver receiver = (Request.DownloadHandler.CompleteReceiver) target;
                Intent intent = (Intent) argument;
                // Yields -1 when the intent carries no download id.
                long downloadId = intent.getLongExtra("extra_download_id", -1L);
                CallbackHybridFeature feature = receiver.outer.outer;
                // The call is made while holding the lock of the enclosing feature.
                synchronized (feature.lock) {
                    receiver.outer.onDownloadComplete(downloadId);
                }
                break;
            }
            case 7: {
                RecordRequest recordRequest = (RecordRequest) target;
                View view = (View) argument;
                Activity activity = recordRequest.activity;
                // Both checks come before touching the view tree. A finishing or destroyed
                // activity is only logged and reported.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    View content = recordRequest.activity.findViewById(android.R.id.content);
                    // A content view that is not a ViewGroup is treated as missing.
                    if (!(content instanceof ViewGroup)) {
                        content = null;
                    }
                    ViewGroup viewGroup = (ViewGroup) content;
                    if (viewGroup == null) {
                        Logger3.error("BannerAdInstance", "showView: viewGroup is null");
                        Settings2.Holder.INSTANCE.reportEvent(recordRequest.appId, recordRequest.adUnitId, recordRequest.requestId,
                                recordRequest.slotId, recordRequest.adType, recordRequest.getTraceId(), " showView: viewGroup is null", recordRequest.extra);
                    } else {
                        View displayView = recordRequest.displayView;
                        DisplayDrawListener listener = recordRequest.drawListener;
                        // Re-showing the same view only matters when it is hidden (0 is VISIBLE).
                        // The draw listener is added before it becomes visible, so its first draw
                        // is seen.
                        if (view == displayView) {
                            Logger3.info("BannerAdInstance", "showView: view is same as displayView");
                            if (recordRequest.displayView.getVisibility() != 0) {
                                Logger3.info("BannerAdInstance", "showView: view is changed to visible");
                                recordRequest.displayView.getViewTreeObserver().addOnDrawListener(listener);
                                recordRequest.displayView.setVisibility(0);
                                Handler2.instance.executor.execute(new ActionRunnable(recordRequest, 11));
                            }
                        } else {
                            // The previous banner is removed first, so at most one displayView
                            // stays attached.
                            if (displayView != null) {
                                Logger3.info("BannerAdInstance", "showView: remove exist displayView");
                                Settings2.Holder.INSTANCE.reportEvent(recordRequest.appId, recordRequest.adUnitId, recordRequest.requestId,
                                        recordRequest.slotId, recordRequest.adType, recordRequest.getTraceId(), " showView: remove exist displayView", recordRequest.extra);
                                viewGroup.removeView(recordRequest.displayView);
                            }
                            // A FrameLayout gets wrap_content (-2) params offset by the left and
                            // top margins. Other containers use default params and ignore margin.
                            if (viewGroup instanceof FrameLayout) {
                                FrameLayout viewGroup1 = (FrameLayout) viewGroup;
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                                RecordRequest.Margin margin = recordRequest.margin;
                                params.leftMargin = margin.left;
                                RecordRequest.Margin margin1 = recordRequest.margin;
                                params.topMargin = margin1.top;
                                viewGroup1.addView(view, params);
                                // Keeps the banner above content that was already in the
                                // container.
                                viewGroup1.bringChildToFront(view);
                            } else {
                                viewGroup.addView(view);
                                viewGroup.bringChildToFront(view);
                            }
                            recordRequest.displayView = view;
                            // The visible rect belonged to the previous view, so it is reset for
                            // the new one.
                            recordRequest.visibleRect.setEmpty();
                            recordRequest.displayView.getViewTreeObserver().addOnDrawListener(listener);
                            Handler2.instance.executor.execute(new DispatchRunnable3(recordRequest, 10));
                        }
                    }
                } else {
                    Logger3.warn("BannerAdInstance", "showView: activity is destroyed");
                    Settings2.Holder.INSTANCE.reportEvent(recordRequest.appId, recordRequest.adUnitId, recordRequest.requestId,
                            recordRequest.slotId, recordRequest.adType, recordRequest.getTraceId(), " showView: activity is destroyed", recordRequest.extra);
                }
                break;
            }
            case 8: {
                AnalyzerContext analyzerContext = (AnalyzerContext) target;
                // argument must be a RootView, and the overlay is attached to its parent.
                View rootView = (RootView) argument;
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null && analyzerContext.overlayView != null) {
                    // Any existing panel_overlay is removed before adding, so repeated runs do not
                    // stack duplicate overlays.
                    parent.removeView(parent.findViewById(org.brivirel.honorcard.runtime.R.id.panel_overlay));
                    parent.addView(analyzerContext.overlayView);
                }
                break;
            }
            case 9:
                NamedTaskExecutor.handleCallback((NamedTaskExecutor) target, (NamedTask.Callback2) argument);
                break;
            case 10: {
                InspectorPanel panel = (InspectorPanel) target;
                throw new NullPointerException();
            }
            case 11: {
                org.brivirel.honorcard.render.jsruntime.m jsThread = (org.brivirel.honorcard.render.jsruntime.m) target;
                Object[] args = (Object[]) argument;
                // Sent as message code 28 carrying the args array.
                jsThread.c.obtainMessage(28, args).sendToTarget();
                break;
            }
            case 12: {
                Profiler.a module = (Profiler.a) target;
                Profiler.d(Profiler.b("record", (String) argument, module.a));
                break;
            }
            case 13:
                JsonCardFrontend.f((JsonCardFrontend) target, (Page) argument);
                break;
            case 14: {
                org.brivirel.honorcard.widgets.canvas.a callback = (org.brivirel.honorcard.widgets.canvas.a) target;
                callback.b_3.R((Map) argument);
                break;
            }
            case 15: {
                org.brivirel.render.RootView.a holder = (org.brivirel.render.RootView.a) target;
                ListenerHolder listener = (ListenerHolder) argument;
                // Appends the listener. A listener added twice is held twice.
                holder.this$0.f_3.add(listener);
                break;
            }
            default:
                ((NestedWebView) target).loadUrl((String) argument);
                break;
        }
    }
}
