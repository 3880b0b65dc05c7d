package org.brivirel.widgets;

import android.content.Context;
import android.view.View;

import com.hihonor.quickengine.WebViewBridge;

import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Component;
import org.brivirel.component.Container;
import org.brivirel.runtime.HapEngine;
import org.brivirel.widgets.view.camera.CameraView;

/**
 * Stand-in for the camera widget: the camera is a device, so its view is a plain
 * {@link CameraView}. A result releases the callback ids of its request through
 * {@link #releaseCallbacks(Camera, Map)}.
 */
@WidgetAnnotation(name = Camera.WIDGET_NAME)
public class Camera extends Component {
    public static final String WIDGET_NAME = "camera";
    /** The result code of a request that succeeded. */
    public static final int CODE_SUCCESS = 200;

    public Camera(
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
        CameraView cameraView = new CameraView(mContext);
        cameraView.setComponent(this);
        return cameraView;
    }

    /** Releases the callback ids of a request once its result was sent, so none fires twice. */
    public static void releaseCallbacks(Camera camera, Map callbacks) {
        if (callbacks != null) {
            callbacks.clear();
        }
    }
}
