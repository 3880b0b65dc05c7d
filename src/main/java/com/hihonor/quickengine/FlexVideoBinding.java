/*
 * Listener for a FlexVideoView that keeps the Video and the view it was made for, with both
 * references fixed at construction.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.widgets.video.Video;
import org.brivirel.honorcard.widgets.view.video.FlexVideoView;

public final class FlexVideoBinding implements FlexVideoView.VideoListener {

    public final FlexVideoView flexVideoView;
    public final Video video;

    public FlexVideoBinding(Video video, FlexVideoView flexVideoView) {
        this.video = video;
        this.flexVideoView = flexVideoView;
    }
}
