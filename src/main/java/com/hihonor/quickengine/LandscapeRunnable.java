/*
 * Switches a game page to landscape when the page asks for it. It runs only while the page's
 * activity is valid and not already requesting landscape. It then writes the long and short screen
 * sides and the display metrics into the page's screen info, asks the navigation bar for a
 * landscape layout, and requests landscape orientation last. Every path through run is enclosed by
 * the instrumentation pre and post calls.
 */
package com.hihonor.quickengine;

import android.app.Activity;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.mobileqq.triton.filesystem.GamePackage;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.ui.BaseGameNavigationBar;
import com.tencent.qqmini.sdk.launcher.utils.LiuHaiUtils;
import com.tencent.qqmini.sdk.utils.ViewUtils;

@NBSInstrumented
public final class LandscapeRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * The page whose activity, orientation, screen info and navigation bar are read and updated.
     */
    public final ViewNode pageState;

    public LandscapeRunnable(ViewNode viewNode) {
        this.pageState = viewNode;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        Activity activity = this.pageState.activity;
        boolean isActivityInvalid = ViewUtils.isActivityInvalid(activity);
        if (!isActivityInvalid) {
            // A requested orientation of 0 is landscape, so an activity already in landscape is
            // skipped.
            boolean toLandscape = this.pageState.orientation == GamePackage.Orientation.LANDSCAPE && activity.getRequestedOrientation() != 0;
            QMLog.d("GamePage", "adjustView: toLandscape =" + toLandscape + ", orientation = " + activity.getRequestedOrientation());
            if (!toLandscape) {
                // An early return must still make the post-run instrumentation call, so that every
                // pre call has a matching post call.
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            qm_m.qm_a.qm_b.qm_a.qm_B.a screenInfo = this.pageState.screenInfo;
            if (screenInfo != null) {
                int screenWidth = ViewUtils.getScreenWidth();
                int screenHeight = ViewUtils.getScreenHeight();
                // In landscape the longer side is the width; a notch adds the status bar height
                screenInfo.a = screenWidth > screenHeight ? screenWidth : screenHeight + (LiuHaiUtils.isLiuHaiUseValid() ? LiuHaiUtils.getStatusBarHeight(screenInfo.getContext()) : 0);
                // The short side is kept for b. For example, 1080x2340 gives a = 2340 plus the
                // status bar height when the notch check passes, and b = 1080. The status bar
                // height is added only when the height is the longer side.
                if (screenWidth > screenHeight) {
                    screenWidth = screenHeight;
                }
                screenInfo.b = screenWidth;
                screenInfo.c = AppLoaderFactory.g().getContext().getResources().getDisplayMetrics();
            }
            BaseGameNavigationBar baseGameNavigationBar = this.pageState.navigationBar;
            if (baseGameNavigationBar != null) {
                baseGameNavigationBar.requestLandscapeLayout();
            }
            // Orientation is requested only after the screen info and navigation bar hold
            // landscape values.
            activity.setRequestedOrientation(0);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
