/*
 * Holds the state flags and the codec and GL resources of a hardware texture-to-video encoder,
 * shared with StopRecordingRunnable through public fields. getEncoderHandler fetches a handler for
 * this encoder from RecordHandlerManager on first use and caches it. stopRecording drains and
 * releases the codec, its output, the EGL surface, the preview texture and the EGL core in that
 * order, nulling each. resetState returns the flags to their initial values. EncoderConfig bundles
 * output file, size, shared EGL context and quality choice.
 */
package org.brivirel.widgets.view.camera.record;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;

import com.hihonor.quickengine.EglCore;
import com.hihonor.quickengine.Logger;
import com.hihonor.quickengine.VideoEncoderCore;
import com.hihonor.quickengine.WindowSurface;
import org.brivirel.widgets.view.camera.record.common.RecordHandlerManager;
import org.brivirel.widgets.view.camera.record.gles.GlesTexture;

import java.io.File;

/**
 * 硬编码器类
 */
public final class TextureMovieEncoder {

    // 录制初始化完成标识
    public volatile boolean isPrepared; // 是否已经完成初始化状态
    // 录制中
    public volatile boolean isRecording;
    // 停止编码
    public volatile boolean isStopping;
    // 录制状态锁
    public final Object lock = new Object();
    // 编码线程的handler
    public volatile Handler encoderHandler;
    // 空闲状态
    public volatile boolean isIdle = true;
    // 编码器运行中
    public volatile boolean isRunning = false;
    /**
     * Static, so one value is shared by every encoder instance; resetState uses -1.
     */
    public static volatile long currentSessionId = -1;
    public int frameIndex;
    // eglWindow
    public WindowSurface eglWindow;
    // EGL环境
    public EglCore eglCore;
    // 视频编码器
    public VideoEncoderCore videoEncoder;
    // 输入Texture
    public GlesTexture inputTexture;
    // 预览纹理
    public GlesTexture previewTexture;
    public float scaleX = 0.0f;
    public float scaleY = 0.0f;

    public int cameraId = -1;

    /**
     * 返回编码线程的handler，不存在时创建
     *
     * @return handler
     */
    public final Handler getEncoderHandler() {
        // The first call asks RecordHandlerManager for a handler bound to this encoder; later
        // calls return the cached volatile field.
        if (encoderHandler == null) {
            Logger.debug("TextureMovieEncoder", "VIDEO_RECORD_TAG : getHandler mHandler is null.");
            encoderHandler = RecordHandlerManager.getInstance().getHandler(this);
        }
        return encoderHandler;
    }

    /**
     * 停止录屏
     */
    public final void stopRecording() {
        // All release steps are gated on videoEncoder; when it is null, the EGL window and core
        // stay held and only a log line is written.
        if (videoEncoder != null) {
            // Draining runs before the codec is stopped and released below.
            videoEncoder.drainEncoder(true);
            isRunning = false;

            if (videoEncoder.mediaCodec != null) {
                videoEncoder.mediaCodec.stop();
                videoEncoder.mediaCodec.release();
                // Nulling after release makes a repeated stopRecording skip the codec instead of
                // stopping it twice.
                videoEncoder.mediaCodec = null;
            }
            if (videoEncoder.output != null) {
                videoEncoder.output.release();
                videoEncoder.output = null;
            }
            if (eglWindow != null) {
                // The surface is destroyed with the window's EGL display, before eglCore is
                // released further down.
                EGL14.eglDestroySurface(eglWindow.eglCore.eglDisplay, eglWindow.eglSurface);
                eglWindow.eglSurface = EGL14.EGL_NO_SURFACE;
                if (eglWindow.surface != null) {
                    // 只释放由自己持有的Surface
                    if (eglWindow.releaseSurface) {
                        eglWindow.surface.release();
                    }
                    // The reference is dropped either way; a Surface the window does not own is
                    // left for its owner to release.
                    eglWindow.surface = null;
                }
                eglWindow = null;
            }
            if (previewTexture != null) {
                if (previewTexture.program != null) {
                    previewTexture.program = null;
                }
                previewTexture = null;
            }
            // Released last, after the window surface that depends on its display is gone.
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
        } else {
            Logger.i("TextureMovieEncoder", "VIDEO_RECORD_TAG :handleStopRecording mVideoEncoder is null.");
        }
    }

    /**
     * 重置所有的状态到初始状态
     */
    public final void resetState() {
        // The two flags also written by StopRecordingRunnable change under the lock; the rest rely
        // on volatile alone.
        synchronized (lock) {
            isRecording = false;
            isStopping = false;
        }
        isPrepared = false;
        // Because the field is static, resetting any one encoder clears the session id for all
        // instances.
        currentSessionId = -1;
        isIdle = true;
        isRunning = false;
    }

    // 硬编码配置类
    public static final class EncoderConfig {
        // 配置输出文件
        public final File outputFile;
        // 配置输出的宽度
        public final int width;
        // 配置输出的高度
        public final int height;
        // 屏幕的旋转状态
        public final int rotation;
        // EGL环境
        public final EGLContext eglContext;
        // 质量配置
        public boolean useHighQuality = false;

        /**
         * 编码配置
         *
         * @param width  宽
         * @param height 高
         * @param sharedEglContext 共享的EGL上下文
         * @param outputFile 文件
         * @param useHighQuality 高画质
         */
        public EncoderConfig(int width, int height, EGLContext sharedEglContext, File outputFile, boolean useHighQuality) {
            this.outputFile = outputFile;
            this.width = width;
            this.height = height;
            // Rotation is fixed at 0; no constructor argument sets it.
            this.rotation = 0;
            this.eglContext = sharedEglContext;
            this.useHighQuality = useHighQuality;
        }

        @Override
        public final String toString() {
            return "EncoderConfig: " + width + "x" + height + " @" + rotation + " to '" + outputFile.toString() + "' ctxt=" + eglContext;
        }
    }
}
