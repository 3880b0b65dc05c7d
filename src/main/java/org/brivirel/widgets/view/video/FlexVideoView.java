package org.brivirel.widgets.view.video;

import android.content.Context;
import android.widget.FrameLayout;

import org.brivirel.component.Component;

/**
 * Stand-in for the video view: playing video is a renderer's and a device's work, so the view
 * shows nothing. It keeps the component it belongs to and the listener of the video widget.
 */
public class FlexVideoView extends FrameLayout {
    /** Listens to the video view for its widget. */
    public interface VideoViewListener {
    }

    private Component component;
    private VideoViewListener listener;

    public FlexVideoView(Context context) {
        super(context);
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public Component getComponent() {
        return component;
    }

    public void setListener(VideoViewListener listener) {
        this.listener = listener;
    }

    public VideoViewListener getListener() {
        return listener;
    }
}
