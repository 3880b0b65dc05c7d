package org.brivirel.widgets.video;

import android.content.Context;
import android.view.View;

import com.hihonor.quickengine.VideoListener;
import com.hihonor.quickengine.WebViewBridge;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Component;
import org.brivirel.component.Container;
import org.brivirel.runtime.HapEngine;
import org.brivirel.widgets.view.video.FlexVideoView;

/**
 * Stand-in for the video widget: its view is a plain {@link FlexVideoView}, since playing video is
 * a renderer's and a device's work. It cleans the video cache of the app: files older than an
 * hour go, and earliestCacheTime keeps the oldest file that stays (Long.MAX_VALUE for none).
 */
@WidgetAnnotation(name = Video.WIDGET_NAME)
public class Video extends Component {
    public static final String WIDGET_NAME = "video";
    private static final String CACHE_DIR = "video";
    private static final Executor CLEANER = Executors.newSingleThreadExecutor();

    public volatile long earliestCacheTime = Long.MAX_VALUE;

    public Video(
            HapEngine hapEngine,
            Context context,
            Container parent,
            int id,
            WebViewBridge callback,
            Map<String, Object> data) {
        super(hapEngine, context, parent, id, callback, data);
    }

    @Override
    protected View createViewImpl() {
        FlexVideoView videoView = new FlexVideoView(mContext);
        videoView.setComponent(this);
        videoView.setListener(new VideoListener(this));
        cleanCache();
        return videoView;
    }

    /** Deletes the video cache files that are older than an hour, off the main thread. */
    public void cleanCache() {
        File[] files = new File(mContext.getCacheDir(), CACHE_DIR).listFiles();
        if (files != null && files.length > 0) {
            CLEANER.execute(new CacheCleanupTask(this, files, System.currentTimeMillis()));
        }
    }
}
