/*
 * Stops a TextureMovieEncoder's recording as a Runnable: it releases the encoder's resources, logs
 * any exception, then clears the recording flags under the encoder's lock and drops the handler's
 * pending work.
 */
package org.brivirel.widgets.view.camera.record;

import com.hihonor.quickengine.MiscUtils;

public final class StopRecordingRunnable implements Runnable {
    final TextureMovieEncoder encoder;

    public StopRecordingRunnable(TextureMovieEncoder encoder) {
        this.encoder = encoder;
    }

    /**
     * 处理停止录屏的请求
     */
    @Override
    public void run() {
        try {
            encoder.stopRecording();
        } catch (Exception e) {
            MiscUtils.logException(
                    e, new StringBuilder("VIDEO_RECORD_TAG :stopRecording handleStopRecording error : "),
                    "TextureMovieEncoder");
        }
        // Runs even when stopRecording throws, so a failed teardown never leaves the encoder
        // marked as recording or stopping.
        synchronized (encoder.lock) {
            encoder.isRecording = false;
            encoder.isStopping = false;
        }
        if (encoder.encoderHandler != null) {
            encoder.encoderHandler.removeCallbacksAndMessages(null);
        }
    }
}
