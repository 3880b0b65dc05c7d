package com.hihonor.quickengine;

import org.brivirel.widgets.video.Video;
import org.brivirel.widgets.view.video.FlexVideoView;

/**
 * Implements FlexVideoView.VideoViewListener for the Video widget passed in.
 */
public final class VideoListener implements FlexVideoView.VideoViewListener {
    public final Video video;

    public VideoListener(Video video) {
        this.video = video;
    }
}
