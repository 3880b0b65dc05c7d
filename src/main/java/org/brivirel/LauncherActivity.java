package org.brivirel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.SourceInfo;

import org.brivirel.bridge.RouteRequest;
import org.brivirel.distribution.PreviewInfo;
import org.brivirel.render.Page;
import org.brivirel.render.RootView;
import org.brivirel.runtime.RuntimeActivity;

/**
 * The activity that launches an app: it keeps the launch's start time, its source and the last
 * install error, and shows the failure views. A page shows its loading view while its script
 * loads; a launch whose package must be downloaded (PACKAGE_LOAD_TYPE 1) asks the distribution
 * manager for it, and when that fails the page's failed load shows the failure view. Stand-in
 * for the runtime's launcher host.
 */
public class LauncherActivity extends RuntimeActivity {
    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";
    public static final String EXTRA_LINK_TYPE = "EXTRA_LINK_TYPE";

    /**
     * The launcher slot of this process.
     */
    public static int sLaunchIndex;

    public String linkType;
    public long mLaunchStartTime;
    public int mInstallErrorCache;
    public String mInstallErrorDetail;
    public boolean mLoadingVisible;
    public TextView mLoadingText;
    public View.OnClickListener failedViewClickListener = v -> finish();
    private Boolean lastLaunchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLaunchStartTime = SystemClock.elapsedRealtime();
        String name = getClass().getName();
        sLaunchIndex = Math.max(0, Character.digit(name.charAt(name.length() - 1), 10));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBridgeAttached(RouteRequest request) {
        ((RootView) getHybridView().getWebView()).loadPageJsListener = new PageLoadCallback(this);
        AppExecutors.Work.executor.execute(new ActiveAppTask(this, request.pkg));
        org.brivirel.distribution.AppDistributionManager distribution = org.brivirel.distribution.AppDistributionManager.Holder.INSTANCE;
        Bundle extras = getExtras();
        if (extras.getInt("PACKAGE_LOAD_TYPE") == 1 && distribution.getPackageStatus(request.pkg) != org.brivirel.distribution.AppDistributionManager.STATUS_READY) {
            mInstallErrorCache = distribution.installPackage(request.pkg, extras.getInt("installVersion", -1), request.uri,
                    SourceInfo.parse(getReportSource()));
        }
        super.onBridgeAttached(request);
    }

    @Override
    public void restoreExtras(Bundle extras) {
        super.restoreExtras(extras);
        linkType = extras == null ? null : extras.getString(EXTRA_LINK_TYPE);
    }

    /**
     * Where the launch came from, as the launching intent gave it.
     */
    public String getReportSource() {
        Bundle extras = getExtras();
        String source = extras == null ? null : extras.getString(EXTRA_SOURCE);
        return source == null ? "" : source;
    }

    /**
     * The app this launcher slot shows.
     */
    public String getActiveAppId() {
        return getPackage();
    }

    public void notifyLaunchResult(String pkg, boolean success) {
        if (TextUtils.equals(pkg, getPackage())) {
            lastLaunchResult = success;
        }
    }

    public Boolean getLastLaunchResult() {
        return lastLaunchResult;
    }

    /**
     * Shows the failure view for an install error unless one is shown already.
     */
    public void showFailView(int errorCode, String detail) {
        mInstallErrorCache = errorCode;
        mInstallErrorDetail = detail;
        showFailedView(errorCode);
    }

    /**
     * Returns false when a failure view is on screen already; the base shows none.
     */
    public boolean showFailedView(int failedCount) {
        return false;
    }

    /**
     * Shows an error page; the base leaves the screen as it is.
     */
    public void showError(int errorCode, PreviewInfo previewInfo) {
        mInstallErrorCache = errorCode;
    }

    /**
     * Returns true when the missing activity has been dealt with; the base deals with none.
     */
    public boolean handleActivityNotFound(int quickAppErrorCode, int magicApiLevel, PreviewInfo previewInfo) {
        return false;
    }

    public boolean isPreviewInfoValid(PreviewInfo previewInfo) {
        return previewInfo != null && !TextUtils.isEmpty(previewInfo.getName());
    }

    /**
     * Hands the start and the end of a page's script load to the main thread.
     */
    public static class PageLoadCallback implements RootView.LoadPageJsListener {
        public final LauncherActivity activity;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public PageLoadCallback(LauncherActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadPageJsStart(Page page) {
            mainHandler.post(new ShowLoadingRunnable(this, page));
        }

        @Override
        public void onLoadPageJsFinish(Page page) {
            mainHandler.post(new PageLoadFinishRunnable(this, page));
        }
    }
}
