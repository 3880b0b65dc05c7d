package com.hihonor.quickengine;

import org.brivirel.widgets.video.Video;
import org.brivirel.widgets.view.video.FlexVideoView;

/**
 * Implements FlexVideoView.i for the Video widget passed in.
 */
public final class VideoListener implements FlexVideoView.i {
    public final Video video;

    public VideoListener(Video video) {
        this.video = video;
    }
}
