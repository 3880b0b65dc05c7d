/*
 * Groups a camera view and its owning component with a surface view of type T and a visibility
 * flag, which stay null and false until set.
 */
package com.hihonor.quickengine;

import android.view.SurfaceView;

import org.brivirel.component.Component;
import org.brivirel.widgets.view.camera.CameraView;

public class CameraSurface<T extends SurfaceView> {

    public final Component component;

    public CameraView cameraView;

    public T surfaceView;

    public boolean visible;

    public CameraSurface(CameraView cameraView, Component component) {
        this.cameraView = cameraView;
        this.component = component;
    }
}
