/*
 * Handles the end of a page's JavaScript load for LauncherActivity. It acts only when the page is
 * still the RootView's current page, and first tells the document's component that the page
 * finished loading. If the load result is 2 and the activity has a nonzero cached install error,
 * it shows the fail view and reports the failure. It reads activity state (mInstallErrorCache,
 * mInstallErrorDetail, mLaunchStartTime) on whatever thread runs it.
 */
package org.brivirel;

import android.os.SystemClock;

import com.hihonor.quickengine.LaunchStatsReporter;
import com.hihonor.quickengine.LogBuilder;
import com.hihonor.quickengine.Logger3;

import org.brivirel.bridge.HybridView;
import org.brivirel.render.Page;
import org.brivirel.render.PageManager;
import org.brivirel.render.RootView;
import org.brivirel.render.vdom.VDocument;

public final class PageLoadFinishRunnable implements Runnable {
    final LauncherActivity.PageLoadCallback callback;
    final Page page;

    public PageLoadFinishRunnable(LauncherActivity.PageLoadCallback pageLoadCallback, Page page) {
        this.callback = pageLoadCallback;
        this.page = page;
    }

    @Override // java.lang.Runnable
    public void run() {
        LauncherActivity launcherActivity = this.callback.activity;
        Page page = this.page;
        int i = LauncherActivity.sLaunchIndex;
        HybridView hybridView = launcherActivity.getHybridView();
        if (page != null && hybridView != null && (hybridView.getWebView() instanceof RootView)) {
            Logger3.info("LauncherActivity", "handleLoadPageJsFinish page=" + page.getName() + ", result=" + page.getLoadJsResult());
            RootView rootView = (RootView) hybridView.getWebView();
            PageManager pageManager = rootView.getPageManager();
            // A finish that arrives for a page that is no longer current is dropped, so a late
            // callback cannot affect the page now shown.
            if (pageManager == null || pageManager.getCurrPage() != page) {
                return;
            }
            // The hybrid view is fetched and type-checked again before its document is read.
            HybridView hybridView2 = launcherActivity.getHybridView();
            if (hybridView2 != null && (hybridView2.getWebView() instanceof RootView)) {
                VDocument document = ((RootView) hybridView2.getWebView()).getDocument();
                if (document != null) {
                    document.getComponent().onPageLoadFinished();
                }
            }
            if (page.getLoadJsResult() == 2) {
                // A result of 2 with no cached error (0) is logged as a missing page or a
                // still-running install, and no fail view is shown yet.
                if (launcherActivity.mInstallErrorCache == 0) {
                    Logger3.info("LauncherActivity", "page not found or install is still in progress.");
                    return;
                }
                LogBuilder.appendAndLog(new StringBuilder("js load failed, start showFailView. mInstallErrorCache="),
                        launcherActivity.mInstallErrorCache, "LauncherActivity");
                launcherActivity.showFailView(launcherActivity.mInstallErrorCache, launcherActivity.mInstallErrorDetail);
                LaunchStatsReporter reporter = LaunchStatsReporter.Holder.INSTANCE;
                // Load time is elapsedRealtime minus mLaunchStartTime; for example, 5200 minus
                // 3000 reports 2200 ms.
                reporter.reportPageLoadFailed(rootView.getPackage(), SystemClock.elapsedRealtime() - launcherActivity.mLaunchStartTime, launcherActivity.mInstallErrorCache, "page load failed", launcherActivity.getReportSource());
                reporter.reportLaunchError(launcherActivity.mInstallErrorCache, rootView.getPackage(), launcherActivity.getReportSource());
                // The launch is reported as failed for the root view's package only after the fail
                // view and stats are sent.
                launcherActivity.notifyLaunchResult(rootView.getPackage(), false);
            }
        }
    }
}
