package org.brivirel.render;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;

/**
 * The progress bar at the top of a page while its script loads. Once started, the bar creeps
 * towards 90% until the page is done.
 */
public class PageLoadingDecor {
    public final DecorLayout decorLayout;
    public final DisplayConfig displayConfig;
    public boolean progressDisabled;
    public ProgressBarHolder progressHolder;

    public PageLoadingDecor(DecorLayout decorLayout, DisplayConfig displayConfig) {
        this.decorLayout = decorLayout;
        this.displayConfig = displayConfig;
    }

    /**
     * Whether the page shows a title bar, which the progress bar then sits below.
     */
    public static final class DisplayConfig {
        private final boolean titleBar;

        public DisplayConfig(boolean titleBar) {
            this.titleBar = titleBar;
        }

        public boolean hasTitleBar() {
            return titleBar;
        }
    }

    public static final class ProgressBarHolder {
        private static final int MSG_STEP = 1;
        private static final int STEP = 10;
        private static final int MAX_WHILE_LOADING = 90;
        private static final long STEP_DELAY_MS = 500L;

        public final HwProgressBar progressBar;
        public boolean started;
        public final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != MSG_STEP || progressBar == null || !started) {
                    return;
                }
                int next = Math.min(MAX_WHILE_LOADING, progressBar.getProgress() + STEP);
                progressBar.setProgress(next);
                if (next < MAX_WHILE_LOADING) {
                    sendEmptyMessageDelayed(MSG_STEP, STEP_DELAY_MS);
                }
            }
        };

        public ProgressBarHolder(HwProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        /**
         * Fills the bar and stops it.
         */
        public void finish() {
            started = false;
            handler.removeMessages(MSG_STEP);
            if (progressBar != null) {
                progressBar.setProgress(progressBar.getMax());
            }
        }
    }
}
