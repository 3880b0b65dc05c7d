/*
 * Bundles several unrelated deferred actions into a single Runnable, chosen by the integer type
 * given at construction, so callers can post varied work through one class. Each case reads target
 * and argument as its own types. Case 6 forwards a download-complete broadcast. Case 7 shows or
 * replaces a banner view in an activity's content area. Case 12 sends a profiler record, case 13
 * builds a card page, and any other type loads a URL into a web view.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.brivirel.bridge.CallbackHybridFeature;
import org.brivirel.features.Request;
import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.jsruntime.Profiler;
import org.brivirel.honorcard.render.lite.JsonCardFrontend;
import org.brivirel.widgets.view.NestedWebView;

/**
 * Runs one of several deferred actions, selected by {@code type}.
 */
public final class RunnableDispatcher implements Runnable {
    /**
     * Only 6, 7, 12 and 13 have their own cases; every other value takes the web view URL path.
     */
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
        // ClassCastException only when run. Any type not listed falls to the default case.
        switch (type) {
            case 6: {
                Request.DownloadHandler.CompleteReceiver receiver = (Request.DownloadHandler.CompleteReceiver) target;
                Intent intent = (Intent) argument;
                // Yields -1 when the broadcast has no download id, and that -1 is passed on
                // unchanged.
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
                // When the activity is finishing or destroyed, a warning is logged and an error
                // reported, and no view is touched.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    View content = recordRequest.activity.findViewById(android.R.id.content);
                    // Content that is not a ViewGroup counts as absent and takes the error branch
                    // below.
                    if (!(content instanceof ViewGroup)) {
                        content = null;
                    }
                    ViewGroup viewGroup = (ViewGroup) content;
                    if (viewGroup == null) {
                        Logger3.error("BannerAdInstance", "showView: viewGroup is null");
                        recordRequest.reportError(" showView: viewGroup is null");
                    } else {
                        View displayView = recordRequest.displayView;
                        android.view.ViewTreeObserver.OnDrawListener listener = recordRequest.drawListener;
                        // The same view again is only re-shown if hidden; visibility 0 is VISIBLE,
                        // so an already visible view causes no work.
                        if (view == displayView) {
                            Logger3.info("BannerAdInstance", "showView: view is same as displayView");
                            if (recordRequest.displayView.getVisibility() != 0) {
                                Logger3.info("BannerAdInstance", "showView: view is changed to visible");
                                // The draw listener is attached before the view turns visible so
                                // the first new draw is observed; the follow-up runs on a worker
                                // thread.
                                recordRequest.displayView.getViewTreeObserver().addOnDrawListener(listener);
                                recordRequest.displayView.setVisibility(View.VISIBLE);
                                AppExecutors.Work.executor.execute(recordRequest::execute);
                            }
                        } else {
                            // A different view replaces the current one; removing the old view is
                            // also reported as an error.
                            if (displayView != null) {
                                Logger3.info("BannerAdInstance", "showView: remove exist displayView");
                                recordRequest.reportError(" showView: remove exist displayView");
                                viewGroup.removeView(recordRequest.displayView);
                            }
                            // Margins apply only inside a FrameLayout, e.g. margin left 16 and top
                            // 32 give a wrap-content view offset by 16 and 32. Other groups ignore
                            // the margin.
                            if (viewGroup instanceof FrameLayout) {
                                FrameLayout viewGroup1 = (FrameLayout) viewGroup;
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                RecordRequest.Margin margin = recordRequest.margin;
                                params.leftMargin = margin.left;
                                RecordRequest.Margin margin1 = recordRequest.margin;
                                params.topMargin = margin1.top;
                                viewGroup1.addView(view, params);
                                viewGroup1.bringChildToFront(view);
                            } else {
                                viewGroup.addView(view);
                                viewGroup.bringChildToFront(view);
                            }
                            // The new view becomes the tracked one, and its visible rect is reset
                            // so measuring starts from empty before the worker runs process.
                            recordRequest.displayView = view;
                            recordRequest.visibleRect.setEmpty();
                            recordRequest.displayView.getViewTreeObserver().addOnDrawListener(listener);
                            AppExecutors.Work.executor.execute(recordRequest::process);
                        }
                    }
                } else {
                    Logger3.warn("BannerAdInstance", "showView: activity is destroyed");
                    recordRequest.reportError(" showView: activity is destroyed");
                }
                break;
            }
            case 12: {
                Profiler.ProfilerModule module = (Profiler.ProfilerModule) target;
                // Reports under the name "record" with the argument string and the module's card
                // id.
                Profiler.report(Profiler.create("record", (String) argument, module.cardId));
                break;
            }
            case 13:
                // Builds the given page from the frontend's source.
                JsonCardFrontend.readSourceAndCreatePage((JsonCardFrontend) target, (Page) argument);
                break;
            default:
                ((NestedWebView) target).loadUrl((String) argument);
                break;
        }
    }
}
