/*
 * Starts the page-loading progress bar when a page begins loading its JavaScript. It proceeds only
 * if the page is the RootView's current page, the document exists and progress is not disabled. It
 * creates the bar on first use, caches it in the loading decor's progressHolder, resets it to 0
 * and sends message 1 to the holder's handler after 500 ms. Because the holder is cached, later
 * page loads reuse the same bar instead of adding another view.
 */
package org.brivirel;

import android.widget.RelativeLayout;

import com.hihonor.quickengine.Logger3;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;

import org.brivirel.bridge.HybridView;
import org.brivirel.render.DecorLayout;
import org.brivirel.render.Page;
import org.brivirel.render.PageLoadingDecor;
import org.brivirel.render.PageManager;
import org.brivirel.render.RootView;
import org.brivirel.render.vdom.VDocument;
import org.brivirel.runtime.R;
import org.brivirel.runtime.RuntimeActivity;

public final class ShowLoadingRunnable implements Runnable {
    final LauncherActivity.PageLoadCallback callback;
    final Page page;

    public ShowLoadingRunnable(LauncherActivity.PageLoadCallback pageLoadCallback, Page page) {
        this.callback = pageLoadCallback;
        this.page = page;
    }

    @Override // java.lang.Runnable
    public void run() {
        RuntimeActivity runtimeActivity = this.callback.activity;
        Page page = this.page;
        int i = LauncherActivity.sLaunchIndex;
        HybridView hybridView = runtimeActivity.getHybridView();
        if (page != null && hybridView != null && (hybridView.getWebView() instanceof RootView)) {
            Logger3.info("LauncherActivity", "handleLoadPageJsStart page=" + page.getName() + ", result=" + page.getLoadJsResult());
            PageManager pageManager = ((RootView) hybridView.getWebView()).getPageManager();
            // A start signal for a page that is no longer current is ignored, so an old navigation
            // cannot show a bar.
            if (pageManager == null || pageManager.getCurrPage() != page) {
                return;
            }
            HybridView hybridView2 = runtimeActivity.getHybridView();
            if (hybridView2 == null || !(hybridView2.getWebView() instanceof RootView)) {
                return;
            }
            VDocument document = ((RootView) hybridView2.getWebView()).getDocument();
            if (document == null) {
                return;
            }
            PageLoadingDecor loadingDecor = document.getComponent().pageDecor.loadingDecor;
            // When progress is disabled, no bar is ever added to the decor layout.
            if (loadingDecor.progressDisabled) {
                return;
            }
            if (!loadingDecor.progressDisabled && loadingDecor.progressHolder == null) {
                // Lazily add the progress bar below the title bar, or below the status bar without one
                DecorLayout decorLayout = loadingDecor.decorLayout;
                HwProgressBar bar = new HwProgressBar(decorLayout.getContext(), 0);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) decorLayout.getResources().getDimension(R.dimen.page_loading_progress_height));
                bar.setProgressDrawable(decorLayout.getResources().getDrawable(R.drawable.page_loading_progress));
                bar.setId(R.id.progress_bar_view);
                // The bar is anchored under android.R.id.title when the display config has a title
                // bar; otherwise it sits under the status bar view.
                params.addRule(RelativeLayout.BELOW, loadingDecor.displayConfig.hasTitleBar() ? android.R.id.title : R.id.status_bar_view);
                bar.setIndeterminate(false);
                // A determinate bar with max 100 takes progress values from 0 to 100.
                bar.setMax(100);
                decorLayout.addView(bar, params);
                // Caching the holder makes later runs skip creation, so the bar is added to the
                // layout only once.
                loadingDecor.progressHolder = new PageLoadingDecor.ProgressBarHolder(bar);
            }
            PageLoadingDecor.ProgressBarHolder progressHolder = loadingDecor.progressHolder;
            // The holder is marked started before the null check, so it counts as started even
            // when it has no bar.
            progressHolder.started = true;
            com.hihonor.uikit.hwprogressbar.widget.HwProgressBar hwProgressBar = progressHolder.progressBar;
            if (hwProgressBar == null) {
                return;
            }
            hwProgressBar.setProgress(0);
            // The reset to 0 comes first, so the delayed message 1 always begins from an empty
            // bar.
            progressHolder.handler.sendEmptyMessageDelayed(1, 500L);
        }
    }
}
