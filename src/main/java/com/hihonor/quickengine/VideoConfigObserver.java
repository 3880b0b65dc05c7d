/*
 * Reacts to a change in the watched auto-play settings by reloading them on the work executor
 * rather than the observer's handler thread, then telling VideoConfig's observers.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import org.brivirel.honorcard.widgets.video.AutoPlayConfigLoader;
import org.brivirel.honorcard.widgets.video.VideoConfig;

/**
 * Watches the auto-play settings: on a change it reloads them into VideoConfig and tells the
 * config's observers.
 */
public final class VideoConfigObserver extends ContentObserver {
    public final VideoConfig videoConfig;
    public final Context context;

    public VideoConfigObserver(VideoConfig videoConfig, Context context, Handler handler) {
        super(handler);
        this.videoConfig = videoConfig;
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // selfChange and uri are not read, so every change reloads the whole config; loading comes
        // before the mark and the notify so observers read the new values.
        AppExecutors.Work.executor.execute(() -> {
            new AutoPlayConfigLoader(videoConfig, context).run();
            VideoConfig.markAutoPlayChanged(videoConfig);
            videoConfig.notifyObservers();
        });
    }
}
