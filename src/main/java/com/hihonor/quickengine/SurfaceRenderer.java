/*
 * Receives frames drawn into a Surface backed by a SurfaceTexture on an external GL texture, and
 * prepares the shader program and transform used to draw that texture. The constructor issues
 * GLES20 calls, so a GL context must be current on the constructing thread. Frame callbacks run on
 * a private HandlerThread and raise frameAvailable under frameLock. awaitNewImage waits for that
 * flag, clears it and latches the frame with updateTexImage. updateRenderMatrix derives the
 * texture transform from a MediaFormat and a rotation, and release frees the surface, texture and
 * thread.
 */
package com.hihonor.quickengine;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.util.Arrays;

public final class SurfaceRenderer implements SurfaceTexture.OnFrameAvailableListener {

    public Surface surface;
    public TextureRenderer renderer;
    public HandlerThread handlerThread;
    public SurfaceTexture surfaceTexture;
    /**
     * Shared by the frame thread and the waiting thread; frameAvailable is read and written only
     * while this lock is held.
     */
    public final Object frameLock;
    public boolean frameAvailable;

    public SurfaceRenderer() {
        Object lock = new Object();
        this.frameLock = lock;
        TextureRenderer textureRenderer = new TextureRenderer();
        this.renderer = textureRenderer;
        // 35633: GL_VERTEX_SHADER, 35632: GL_FRAGMENT_SHADER
        int vertexShader = TextureRenderer.loadShader(35633, "uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n");
        int glCreateProgram;
        // A zero shader handle counts as failure: later stages are skipped and the program stays
        // 0, which the check below turns into a RuntimeException.
        if (vertexShader != 0) {
            int fragmentShader = TextureRenderer.loadShader(35632, "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n");
            if (fragmentShader != 0) {
                glCreateProgram = GLES20.glCreateProgram();
                TextureRenderer.checkGlError("glCreateProgram");
                if (glCreateProgram == 0) {
                    Logger3.error("TextureRender", "Could not create program");
                }
                GLES20.glAttachShader(glCreateProgram, vertexShader);
                TextureRenderer.checkGlError("glAttachShader");
                GLES20.glAttachShader(glCreateProgram, fragmentShader);
                TextureRenderer.checkGlError("glAttachShader");
                GLES20.glLinkProgram(glCreateProgram);
                int[] iArr = new int[1];
                // 35714: GL_LINK_STATUS
                GLES20.glGetProgramiv(glCreateProgram, 35714, iArr, 0);
                // A failed link logs the program info log, deletes the program and leaves 0, so
                // construction throws right after.
                if (iArr[0] != 1) {
                    Logger3.error("TextureRender", "Could not link program: ");
                    Logger3.error("TextureRender", GLES20.glGetProgramInfoLog(glCreateProgram));
                    GLES20.glDeleteProgram(glCreateProgram);
                    glCreateProgram = 0;
                }
            } else {
                glCreateProgram = 0;
            }
        } else {
            glCreateProgram = 0;
        }
        textureRenderer.program = glCreateProgram;
        if (glCreateProgram == 0) {
            throw new RuntimeException("failed creating program");
        }
        // glGetAttribLocation and glGetUniformLocation return -1 for a name the linked program
        // does not use; each lookup throws on that, so the renderer never keeps a -1 handle.
        textureRenderer.positionHandle = GLES20.glGetAttribLocation(glCreateProgram, "aPosition");
        TextureRenderer.checkGlError("glGetAttribLocation aPosition");
        if (textureRenderer.positionHandle == -1) {
            throw new RuntimeException("Could not get attrib location for aPosition");
        }
        textureRenderer.textureCoordHandle = GLES20.glGetAttribLocation(textureRenderer.program, "aTextureCoord");
        TextureRenderer.checkGlError("glGetAttribLocation aTextureCoord");
        if (textureRenderer.textureCoordHandle == -1) {
            throw new RuntimeException("Could not get attrib location for aTextureCoord");
        }
        textureRenderer.mvpMatrixHandle = GLES20.glGetUniformLocation(textureRenderer.program, "uMVPMatrix");
        TextureRenderer.checkGlError("glGetUniformLocation uMVPMatrix");
        if (textureRenderer.mvpMatrixHandle == -1) {
            throw new RuntimeException("Could not get attrib location for uMVPMatrix");
        }
        textureRenderer.stMatrixHandle = GLES20.glGetUniformLocation(textureRenderer.program, "uSTMatrix");
        TextureRenderer.checkGlError("glGetUniformLocation uSTMatrix");
        if (textureRenderer.stMatrixHandle == -1) {
            throw new RuntimeException("Could not get attrib location for uSTMatrix");
        }
        // The generated texture name is stored in the renderer and is the one the SurfaceTexture
        // is created on, so frames feed the same texture the renderer holds.
        int[] iArr2 = new int[1];
        GLES20.glGenTextures(1, iArr2, 0);
        int textureId = iArr2[0];
        textureRenderer.textureId = textureId;
        // 36197: GL_TEXTURE_EXTERNAL_OES
        GLES20.glBindTexture(36197, textureId);
        TextureRenderer.checkGlError("glBindTexture mTextureID");
        GLES20.glTexParameterf(36197, 10241, 9728.0f);
        GLES20.glTexParameterf(36197, 10240, 9729.0f);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        TextureRenderer.checkGlError("glTexParameter");
        this.surfaceTexture = new SurfaceTexture(this.renderer.textureId);
        HandlerThread handlerThread = new HandlerThread("frame-available-handlerthread");
        this.handlerThread = handlerThread;
        handlerThread.start();
        // The callback gets its own looper; if it were posted to the thread blocked in
        // awaitNewImage, it could not run until that wait timed out.
        this.surfaceTexture.setOnFrameAvailableListener(this, new Handler(this.handlerThread.getLooper()));
        this.surface = new Surface(this.surfaceTexture);
    }

    /**
     * updateTexImage needs the GL context that holds the texture to be current, so call this from
     * that context's thread.
     */
    public final void awaitNewImage() throws Exception {
        synchronized (this.frameLock) {
            while (!this.frameAvailable) {
                // One bounded wait: if no frame is flagged within 500 ms the method throws; a
                // frame at 200 ms wakes it through notifyAll and the loop exits.
                this.frameLock.wait(500L);
                if (!this.frameAvailable) {
                    throw new RuntimeException("Surface frame wait timed out");
                }
            }
            // Clearing the flag before the next frame arrives keeps onFrameAvailable from throwing
            // for that frame.
            this.frameAvailable = false;
        }
        TextureRenderer.checkGlError("before updateTexImage");
        this.surfaceTexture.updateTexImage();
    }

    /**
     * Also sets renderer.formatApplied and replaces transform.matrix with a new array on each
     * call.
     */
    public final void updateRenderMatrix(MediaFormat format, int rotation) {
        TextureRenderer textureRenderer = this.renderer;
        textureRenderer.formatApplied = true;
        TransformMatrix transform = textureRenderer.transform;
        // -1 is passed as the fallback for these four fields; the crop branch runs only when
        // neither crop-right nor crop-bottom is -1.
        int width = TransformMatrix.getInteger(format, "width", -1);
        int height = TransformMatrix.getInteger(format, "height", -1);
        int cropRight = TransformMatrix.getInteger(format, "crop-right", -1);
        int cropBottom = TransformMatrix.getInteger(format, "crop-bottom", -1);
        float[] result = new float[16];
        float[] base = TransformMatrix.DEFAULT_MATRIX;
        for (int i = 0; i < 16; i++) {
            result[i] = base[i];
        }
        Rect rect = new Rect();
        if (cropRight != -1 && cropBottom != -1) {
            int cropTop = TransformMatrix.getInteger(format, "crop-top", 0);
            rect.set(TransformMatrix.getInteger(format, "crop-left", 0), cropTop, cropRight, cropBottom);
        } else {
            // Without a crop, the rect spans stride by slice-height, with height as the
            // slice-height fallback; stride 1920, no slice-height and height 1080 give
            // 0,0,1920,1080.
            rect.set(0, 0, TransformMatrix.getInteger(format, "stride", 0), TransformMatrix.getInteger(format, "slice-height", height));
        }
        // flags: 1 flips x, 2 flips y, 4 turns by 90 degrees
        int flags;
        // Only 90, 180 and 270 are recognized; 270 maps to 7, so the x flip, the y flip and the
        // quarter turn all apply, while any other value, such as 360 or -90, leaves flags at 0.
        if (rotation == 90) {
            flags = 4;
        } else if (rotation == 180) {
            flags = 3;
        } else if (rotation == 270) {
            flags = 7;
        } else {
            flags = 0;
        }
        float[] rotated = new float[16];
        for (int i = 0; i < 16; i++) {
            rotated[i] = base[i];
        }
        float[] temp = new float[16];
        float[] flipY = {1.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F};
        // Each applied step multiplies into temp and copies back, so the next step builds on the
        // accumulated matrix in x flip, y flip, quarter turn order.
        if ((flags & 1) != 0) {
            TransformMatrix.multiply(temp, rotated,
                    new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F,
                    0.0F, 1.0F});
            System.arraycopy(temp, 0, rotated, 0, 16);
        }
        if ((flags & 2) != 0) {
            TransformMatrix.multiply(temp, rotated, flipY);
            System.arraycopy(temp, 0, rotated, 0, 16);
        }
        if ((flags & 4) != 0) {
            TransformMatrix.multiply(temp, rotated,
                    new float[]{0.0F, 1.0F, 0.0F, 0.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F,
                    0.0F, 1.0F});
            System.arraycopy(temp, 0, rotated, 0, 16);
        }
        float[] cropped = new float[16];
        // An empty rect, such as stride 0 with no crop, skips cropping and keeps rotated
        // unchanged.
        if (!rect.isEmpty()) {
            float offsetX;
            float scaleX;
            // The crop is inset by one texel per side: left 0, right 1918 and width 1920 give
            // offsetX 1/1920 and scaleX 1916/1920; a width of -1 fails the test and leaves scale
            // 1.
            if (rect.width() < width) {
                float fullWidth = width;
                offsetX = (rect.left + 1.0F) / fullWidth;
                scaleX = (rect.width() - 2.0F) / fullWidth;
            } else {
                scaleX = 1.0F;
                offsetX = 0.0F;
            }
            float offsetY;
            float scaleY;
            if (rect.height() < height) {
                float fullHeight = height;
                // The y offset counts up from the bottom edge: height 1088, top 0 and bottom 1080
                // give offsetY 9/1088 and scaleY 1078/1088.
                offsetY = (height - rect.bottom + 1.0F) / fullHeight;
                scaleY = (rect.height() - 2.0F) / fullHeight;
            } else {
                scaleY = 1.0F;
                offsetY = 0.0F;
            }
            TransformMatrix.multiply(cropped,
                    new float[]{scaleX, 0.0F, 0.0F, 0.0F, 0.0F, scaleY, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, offsetX, offsetY, 0.0F, 1.0F},
                    rotated);
        } else {
            System.arraycopy(rotated, 0, cropped, 0, 16);
        }
        // flipY is applied to the cropped, rotated matrix as the last step before the result is
        // stored and logged.
        TransformMatrix.multiply(result, flipY, cropped);
        transform.matrix = result;
        Logger3.debug("render matrix", Arrays.toString(result));
    }

    /**
     * Ends the session: releases the surface and its texture and quits the frame looper thread.
     */
    public final void release() {
        this.surface.release();
        this.surfaceTexture.release();
        // quitSafely lets messages already due, such as a pending frame callback, run before the
        // looper stops.
        this.handlerThread.quitSafely();
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (this.frameLock) {
            // If a second frame arrives before awaitNewImage has consumed the first, this throws
            // on the frame thread, so consumers must take each frame before the next one is
            // produced.
            if (this.frameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            this.frameAvailable = true;
            this.frameLock.notifyAll();
        }
    }
}
