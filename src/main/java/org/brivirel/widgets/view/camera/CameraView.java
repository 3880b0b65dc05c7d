package org.brivirel.widgets.view.camera;

import android.content.Context;
import android.widget.FrameLayout;

import com.hihonor.quickengine.UriSelection;

import org.brivirel.component.Component;

/**
 * Stand-in for the camera preview view: the camera is a device, so the view shows nothing. It
 * carries the listener types that the camera's results use.
 */
public class CameraView extends FrameLayout {
    /** Told the result of a taken photo. */
    public interface OnPhotoTakeListener {
        void onPhotoTaken(UriSelection uriSelection);
    }

    /** Told the result of a recorded video. */
    public interface OnVideoRecordListener {
        void onVideoRecorded(UriSelection uriSelection);
    }

    private Component component;

    public CameraView(Context context) {
        super(context);
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public Component getComponent() {
        return component;
    }
}
