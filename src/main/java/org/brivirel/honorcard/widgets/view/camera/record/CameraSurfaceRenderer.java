/*
 * Renders the camera preview from an external-texture SurfaceTexture on the GL thread, crops it to
 * the CameraView's measured size, and hands each frame and the GL context to a VideoEncoder.
 * onSurfaceCreated reads the encoder's context readiness to set the recording state.
 * onSurfaceChanged fits the viewport and texture coordinates, creates the SurfaceTexture, filter
 * and texture once, and posts them to the VideoRecorder handler. onDrawFrame latches the newest
 * camera image and, on the first recording frame, sends the current EGL context to the encoder; it
 * then passes the texture to the encoder and draws it through the GlFilter. The callbacks share
 * state through public fields that other classes can also read and set.
 */
package org.brivirel.honorcard.widgets.view.camera.record;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.hihonor.quickengine.GlUtil;
import com.hihonor.quickengine.CameraHolder;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.VideoRecorder;

import java.lang.ref.Reference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.brivirel.honorcard.widgets.view.camera.CameraView;
import org.brivirel.honorcard.widgets.view.camera.record.gles.Drawable2d;
import org.brivirel.honorcard.widgets.view.camera.record.gles.GlFilter;
import org.brivirel.honorcard.widgets.view.camera.record.gles.Texture2dProgram;

public final class CameraSurfaceRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "CameraSurfaceRender";
    /**
     * Recording state
     */
    public boolean isRecording;
    /**
     * Cache the transformation matrix of surface texture
     */
    public final float[] transformMatrix = new float[16];
    /**
     * Cache display matrix
     */
    public final float[] displayMatrix = new float[16];
    /**
     * Whether the preview starts
     */
    public volatile boolean isPreviewing;
    /**
     * surfacetexture for preview
     */
    public volatile SurfaceTexture surfaceTexture;
    /**
     * CameraView
     */
    public CameraView cameraView = null;
    /**
     * The width of surfaceview
     */
    public int viewWidth;
    /**
     * The height of surfaceview
     */
    public int viewHeight;
    /**
     * Whether binding the camera failed
     */
    public boolean bindCameraFailed;
    /**
     * Whether the gl error occurs
     */
    public boolean glError;
    /**
     * Correction ratio of display ratio
     */
    public float scaleY;
    /**
     * Horizontal counterpart of scaleY: the fraction of the surface width kept on screen, 1 when
     * nothing is cropped.
     */
    public float scaleX;
    /**
     * Becomes true on the first onDrawFrame that gets past the early returns for a missing
     * texture, an invalid EGL state or an invalid camera; it is never cleared here.
     */
    public boolean hasFrame;
    public GlFilter filter;
    public int textureId;
    public VideoRecorder.VideoRecorderHandler handler;
    /**
     * 2 means the encoder context was ready and has not yet been sent, 1 means it has been sent,
     * and 0 means it was not ready when the surface was created; the initial value is -1.
     */
    public int recordState;
    public boolean filterChanged;
    /**
     * Both start at -1, and onDrawFrame skips drawing until both are positive.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * The initial -1 makes the first drawn frame install the TEXTURE_EXT program and then set this
     * to 0.
     */
    public int filterType;
    public final VideoEncoder encoder;

    public CameraSurfaceRenderer(VideoRecorder.VideoRecorderHandler videoRecordMode,
        VideoEncoder videoEncoder) {
        isPreviewing = false;
        viewWidth = 0;
        viewHeight = 0;
        bindCameraFailed = false;
        glError = false;
        scaleY = 1f;
        scaleX = 1f;
        hasFrame = false;
        handler = videoRecordMode;
        encoder = videoEncoder;
        textureId = -1;
        recordState = -1;
        isRecording = false;
        filterChanged = false;
        previewWidth = -1;
        previewHeight = -1;
        filterType = -1;
        // The CameraView comes from the VideoRecorder that the handler holds by reference. If the
        // reference or its referent is gone, cameraView stays null, so onSurfaceChanged only logs
        // and onDrawFrame stops at its camera check.
        Reference<?> modeWeakReference = videoRecordMode.getWeakVideoRecordMode();
        if (modeWeakReference != null) {
            CameraHolder videoRecordMode1 = (VideoRecorder) modeWeakReference.get();
            if (videoRecordMode1 == null) {
                return;
            }
            CameraView cameraView1 = videoRecordMode1.cameraView;
            if (cameraView1 != null) {
                cameraView = cameraView1;
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        boolean isEncoderContextReady;
        // The flag is copied to a local so encoder.lock is held only for the read.
        synchronized (encoder.lock) {
            isEncoderContextReady = encoder.isContextReady;
        }
        // recordState 2 makes the next onDrawFrame send the EGL context to the encoder.
        isRecording = isEncoderContextReady;
        if (isEncoderContextReady) {
            recordState = 2;
        } else {
            recordState = 0;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        View view = cameraView;
        float value;
        float[] textureCoordsArray;
        if (view == null) {
            Logger3.e(TAG, "VIDEO_RECORD_TAG :initMatrix layout is null.");
        } else {
            Matrix.setIdentityM(displayMatrix, 0);
            // Handles a surface with the view's width that is at least as tall, e.g. a 1080x1920
            // view on a 1080x2160 surface gives a viewport at y = 120 of 1080x1920. scaleY becomes
            // 1920 / 2160 ≈ 0.889 and V runs from about 0.056 to 0.944, cropping top and bottom
            // equally. A shorter surface leaves everything untouched.
            if (width == view.getMeasuredWidth()) {
                float resultHeight = (float) height / (float) view.getMeasuredHeight();
                if (resultHeight >= 1) {
                    GLES20.glViewport(0, (height - view.getMeasuredHeight()) / 2,
                        view.getMeasuredWidth(), view.getMeasuredHeight());
                    scaleY = (float) view.getMeasuredHeight() / (float) height;
                    value = scaleY;
                    // The four (u, v) pairs center a scaleX by value window in texture space; the
                    // eight trailing zeros pad the array.
                    textureCoordsArray = new float[]{
                        (1 - scaleX) / 2, (1 - value) / 2,
                        (1 - scaleX) / 2 + scaleX, (1 - value) / 2,
                        (1 - scaleX) / 2, (1 - value) / 2 + value,
                        (1 - scaleX) / 2 + scaleX, (1 - value) / 2 + value,
                        0, 0, 0, 0, 0, 0, 0, 0,};
                    // The static Drawable2d.textureCoords takes the cropped coordinates for every
                    // Drawable2d user.
                    Drawable2d.textureCoords = GlUtil.createFloatBuffer(textureCoordsArray);
                    initSurfaceTexture();
                }
            } else if (width != view.getMeasuredWidth()
                && height == view.getMeasuredHeight()) {
                float resultWidth = (float) width / (float) view.getMeasuredWidth();
                if (resultWidth >= 1) {
                    GLES20.glViewport((width - view.getMeasuredWidth()) / 2, 0,
                        view.getMeasuredWidth(), view.getMeasuredHeight());
                    scaleX = (float) view.getMeasuredWidth() / (float) width;
                    value = scaleY;
                    textureCoordsArray = new float[]{
                        (1 - scaleX) / 2, (1 - value) / 2,
                        (1 - scaleX) / 2 + scaleX, (1 - value) / 2,
                        (1 - scaleX) / 2, (1 - value) / 2 + value,
                        (1 - scaleX) / 2 + scaleX, (1 - value) / 2 + value,
                        0, 0, 0, 0, 0, 0, 0, 0,};
                    Drawable2d.textureCoords = GlUtil.createFloatBuffer(textureCoordsArray);
                    initSurfaceTexture();
                }
            }
        }
        this.viewWidth = width;
        this.viewHeight = height;
        // Message 2 reports the full surface size, not the cropped viewport, and is not sent
        // without a handler or texture.
        if (handler == null || surfaceTexture == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 2;
        Bundle bundle = new Bundle();
        msg.obj = surfaceTexture;
        bundle.putInt("width", viewWidth);
        bundle.putInt("height", viewHeight);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onDrawFrame(GL10 gl) {
        if (surfaceTexture == null) {
            return;
        }

        // With a null encoder the texture is not latched here, but the frame still continues
        // below.
        if (encoder != null) {
            if (!encoder.eglValid) {
                Logger3.i(TAG, "VIDEO_RECORD_TAG :onDrawFrame mIsEGLvalid  is false.");
                return;
            }

            boolean isCameraValid = cameraView != null && cameraView.cameraValid;
            if (!isCameraValid) {
                Logger3.i(TAG, "VIDEO_RECORD_TAG :onDrawFrame isCameraValid false.");
                return;
            }

            if (isPreviewing && !bindCameraFailed && !glError) {
                if (isRecording) {
                    // The update runs unguarded only when attachment matches the context surface
                    // (attached with a surface, detached without one); otherwise a failed update
                    // is only logged and the previous image is kept.
                    if (encoder.contextSurface != null ? encoder.contextSurfaceAttached
                        : !encoder.contextSurfaceAttached) {
                        surfaceTexture.updateTexImage();
                    } else {
                        Logger3.i(TAG, "VIDEO_RECORD_TAG :onDrawFrame isContextSurfaceAttached false.");
                        try {
                            surfaceTexture.updateTexImage();
                        } catch (Exception e) {
                            Logger3.i(TAG, "VIDEO_RECORD_TAG :onDrawFrame isContextSurfaceAttached false error");
                            Logger3
                                .a(TAG, "VIDEO_RECORD_TAG :onDrawFrame isContextSurfaceAttached false error : "
                                    + e.getMessage());
                        }
                    }
                } else {
                    surfaceTexture.updateTexImage();
                }
            } else {
                //这里用try-catch，若发生异常则记录日志，并且丢弃这一帧的处理
                boolean err = false;
                try {
                    Logger3.i(TAG, "VIDEO_RECORD_TAG :onDrawFrame updateTexImage mIsBindCamera false.");
                    surfaceTexture.updateTexImage();
                } catch (Exception e) {
                    err = true;
                    bindCameraFailed = true;
                    Logger3.i(TAG, "VIDEO_RECORD_TAG :onDrawFrame mIsBindCamera false error");
                    Logger3
                        .a(TAG, "VIDEO_RECORD_TAG :onDrawFrame mIsBindCamera false error : " + e.getMessage());
                }

                // A successful update clears bindCameraFailed, so the next frame returns to the
                // normal path.
                if (!err) {
                    bindCameraFailed = false;
                }
            }
        }

        if (isRecording) {
            switch (recordState) {
                // The context is read on the GL thread and sent as message 4; moving to state 1
                // stops later frames from sending it again.
                case 2:
                    if (encoder != null) {
                        EGLContext eglcontext = EGL14.eglGetCurrentContext();
                        encoder.getHandler()
                            .sendMessage(encoder.getHandler()
                                .obtainMessage(4, eglcontext));
                    }
                    recordState = 1;
                    break;
                case 0:
                    Logger3.e(TAG, "VIDEO_RECORD_TAG :startVideoRecord mCameraView or outPutFile is null.");
                    break;
                default:
                    break;
            }
        }
        // The encoder gets the texture id and SurfaceTexture on every previewing frame, whether or
        // not recording is active.
        if (isPreviewing && encoder != null) {
            encoder.setTextureId(textureId);
            encoder.frameAvailable(surfaceTexture);
        }
        if (!hasFrame) {
            hasFrame = true;
        }
        if (previewWidth <= 0 || previewHeight <= 0) {
            Logger3.e(TAG, "Drawing before incoming texture size set; skipping");
            return;
        }
        // This runs once, while filterType is not 0. A new TEXTURE_EXT program is built before the
        // old one is released, and only if the type differs.
        if (filterType != 0) {
            Texture2dProgram.ProgramType programType = Texture2dProgram.ProgramType.TEXTURE_EXT;
            Logger3.d(TAG, "Updating filter to 0");
            if (programType != filter.program.programType) {
                Texture2dProgram program = new Texture2dProgram(programType);
                filter.program.release();
                filter.program = program;
                filterChanged = true;
            }
            filterType = 0;
        }
        // The preview size is pushed to the filter only after a program change.
        if (filterChanged) {
            filter.setTextureSize(previewWidth, previewHeight);
            filterChanged = false;
        }
        surfaceTexture.getTransformMatrix(transformMatrix);
        filter.draw(displayMatrix, transformMatrix, textureId);
        // A GL error from this draw sends the next frame's update through the try-catch branch;
        // the flag is recomputed on every draw.
        glError = filter.isGLError();
        if (glError) {
            Logger3.i(TAG, "VIDEO_RECORD_TAG :onDrawFrame mIsGlError true.");
        }
    }

    public void initSurfaceTexture() {
        // Runs only while no texture exists and a handler is set; message 0 hands the new
        // SurfaceTexture to the recorder's handler.
        if (surfaceTexture == null && handler != null) {
            Texture2dProgram.ProgramType programType = Texture2dProgram.ProgramType.TEXTURE_EXT;
            filter = new GlFilter(new Texture2dProgram(programType));
            textureId = filter.genTexture();
            surfaceTexture = new SurfaceTexture(textureId);
            handler.sendMessage(handler.obtainMessage(0, surfaceTexture));
        }
    }

    public void stopRecording(boolean finishing) {
        Logger3.d(TAG, "VIDEO_RECORD_TAG :stopRecording: was " + isRecording + " now false");
        // Only the flag changes; recordState and the encoder are left as they are.
        isRecording = false;
        Logger3.e(TAG, "VIDEO_RECORD_TAG :stopVideoRecord mVideoEncoder or mOutputFile null.");
    }
}
