package org.brivirel;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.brivirel.distribution.PreviewInfo;
import org.brivirel.runtime.RuntimeActivity;

/**
 * The activity that launches an app: it keeps the launch's start time, its source and the last
 * install error, and shows the failure views. Stand-in for the runtime's launcher host.
 */
public class LauncherActivity extends RuntimeActivity {
    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";
    public static final String EXTRA_LINK_TYPE = "EXTRA_LINK_TYPE";

    /**
     * The launcher slot of this process.
     */
    public static int sLaunchIndex;

    public boolean isRecreate;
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
        super.onCreate(savedInstanceState);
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
     * Called on the main thread when a page's script has loaded or failed to load.
     */
    public static class PageLoadCallback {
        public final LauncherActivity activity;

        public PageLoadCallback(LauncherActivity activity) {
            this.activity = activity;
        }
    }
}
