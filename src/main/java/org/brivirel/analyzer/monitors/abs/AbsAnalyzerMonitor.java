package org.brivirel.analyzer.monitors.abs;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.quickengine.AnalyzerMonitor;

/**
 * The base of the analyzer's monitors. Each measures one value under its name; between
 * {@link #start} and {@link #stop} the analyzer polls {@link #loop}, and the monitor sends what
 * it measures down the pipeline it was started with.
 */
public abstract class AbsAnalyzerMonitor<T> {
    /** The name the analyzer shows the monitor's values under. */
    public final String name;
    /** The analyzer's flag for this monitor, kept as given. */
    public final boolean flag;
    private Context context;
    private AnalyzerMonitor.Pipeline<T> pipeline;

    public AbsAnalyzerMonitor(String name) {
        this(name, false);
    }

    public AbsAnalyzerMonitor(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    /**
     * Measures once and reports, when there is a pipeline to report to; a monitor that reports
     * on its own events has nothing to do here.
     */
    public void loop() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void start(Context context, AnalyzerMonitor.Pipeline<T> pipeline) {
        this.context = context;
        this.pipeline = pipeline;
        onStart();
    }

    public void stop() {
        onStop();
        this.pipeline = null;
    }

    /** The pipeline of a started monitor; null while it is stopped. */
    public AnalyzerMonitor.Pipeline<T> getPipeline() {
        return pipeline;
    }

    public Context getContext() {
        return context;
    }

    /** Whether this app's process is in the foreground, so that its values are worth showing. */
    public boolean isAppVisible() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    public void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
