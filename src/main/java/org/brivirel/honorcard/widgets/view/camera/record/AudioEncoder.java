/*
 * Captures mono 16-bit PCM at 44100 Hz from the first audio source that initializes, and feeds it
 * to an AAC-LC encoder at 64000 bit/s through the muxer and listener given to the base encoder.
 * prepare must run first to create and start the MediaCodec. startRecording then launches one
 * AudioRecordThread on the shared work executor, which reads chunks and passes them to the
 * inherited encode with timestamps measured from the first chunk. signalEndOfInputStream sends the
 * end-of-stream marker and resets the timing state, so the next recording starts again from zero.
 */
package org.brivirel.honorcard.widgets.view.camera.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MuxerHost;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AudioEncoder extends AbstractEncoder {

    /**
     * Also used as the number of bytes requested per read, the capacity of the direct read buffer,
     * and the rounding step when the AudioRecord buffer size is computed.
     */
    public static final int SAMPLES_PER_FRAME = 1024;    // AAC, bytes/frame/channel
    public static final int FRAMES_PER_BUFFER = 25;        // AAC, frame/buffer/sec
    private static final boolean DEBUG = false;
    private static final String TAG = "MediaCodecAudioEncoder";
    private static final String MIME_TYPE = "audio/mp4a-latm";
    /**
     * The capture thread tries these in this order and uses the first whose AudioRecord reaches
     * STATE_INITIALIZED; if none does, it logs and ends without encoding anything.
     */
    private static final int[] AUDIO_SOURCES = {
        MediaRecorder.AudioSource.MIC, MediaRecorder.AudioSource.DEFAULT,
        MediaRecorder.AudioSource.CAMCORDER,
        MediaRecorder.AudioSource.VOICE_COMMUNICATION, MediaRecorder.AudioSource.VOICE_RECOGNITION,};
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;
    /**
     * Static, so every AudioEncoder instance shares it; -1 means no chunk has been read yet,
     * otherwise it is the wall-clock millisecond of the first chunk, which all timestamps are
     * measured from.
     */
    private static long mStartTime = -1;
    private AudioRecordThread mAudioRunnable = null;

    public AudioEncoder(final MuxerHost muxer, final EncoderListener listener) {
        super(muxer, listener);
    }

    /**
     * Select an encoder supporting the specified MIME type
     *
     * @param mimeType mime type
     * @return encoder instance, null if no encoder exist for the specified MIME type.
     */
    private static final MediaCodecInfo selectAudioCodec(final String mimeType) {
        // Returns the first encoder in MediaCodecList order that lists the MIME type, matched
        // case-insensitively; decoders are skipped and later matches never replace the first one.
        MediaCodecInfo result = null;
        final int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            final MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            final String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mimeType)) {
                    if (result == null) {
                        result = codecInfo;
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override public void prepare() throws IOException {
        mTrackIndex = -1;
        mIsEOS = false;
        mMuxerStarted = false;

        // The returned info is only checked for existence, because the codec itself is created by
        // MIME type below; when none is found, prepare returns without creating mMediaCodec.
        final MediaCodecInfo audioCodecInfo = selectAudioCodec(MIME_TYPE);
        if (audioCodecInfo == null) {
            Logger3.e(TAG,
                "VIDEO_RECORD_TAG :prepare Unable to find an appropriate codec for " + MIME_TYPE);
            return;
        }

        final MediaFormat audioFormat = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);

        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mMediaCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mMediaCodec.start();
    }

    @Override public void release() {
        mAudioRunnable = null;
        super.release();
    }

    @Override public void signalEndOfInputStream() {
        // an empty buffer marks the end of the input stream
        encode(null, 0, (System.currentTimeMillis() - mStartTime) * 1000);
        prevOutputPTSUs = 0;
        mStartTime = -1;
    }


    @Override public void startRecording() {
        super.startRecording();
        // create and execute audio capturing thread using internal mic
        if (mAudioRunnable == null) {
            // A runnable is created only when none exists, so a second startRecording before
            // release does not start a second reader of the microphone.
            mAudioRunnable = new AudioRecordThread();
            AppExecutors.Work.executor.execute(mAudioRunnable);
        }
    }

    @NBSInstrumented
    public final class AudioRecordThread implements Runnable {
        private AudioRecordThread() {
        }

        @Override public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            try {
                final int min_buffer_size = AudioRecord.getMinBufferSize(
                    SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
                // The default is 1024 * 25 = 25600 bytes. If the device minimum is larger, it is
                // divided down to whole 1024 steps, raised by one step and doubled, e.g. a minimum
                // of 30000 gives (29 + 1) * 1024 * 2 = 61440.
                int buffer_size = SAMPLES_PER_FRAME * FRAMES_PER_BUFFER;
                if (buffer_size < min_buffer_size) {
                    buffer_size = ((min_buffer_size / SAMPLES_PER_FRAME) + 1) * SAMPLES_PER_FRAME * 2;
                }

                AudioRecord audioRecord = null;
                for (final int source : AUDIO_SOURCES) {
                    try {
                        audioRecord = new AudioRecord(source, SAMPLE_RATE,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buffer_size);

                        // A constructor can return an uninitialized record, so it is released and
                        // nulled here, just as in the catch below, and the loop then moves on to
                        // the next source.
                        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                            audioRecord.release();
                            audioRecord = null;
                        }

                    } catch (final Exception e) {
                        if (audioRecord != null) {
                            audioRecord.release();
                        }
                        audioRecord = null;
                    }
                    if (audioRecord != null) {
                        break;
                    }
                }

                if (audioRecord == null) {
                    Logger3.e(TAG, "VIDEO_RECORD_TAG :failed to initialize AudioRecord");
                    return;
                }

                // The outer finally releases the record on every path, including when capture was
                // already cleared; stop runs only once startRecording has been reached.
                try {
                    if (mIsCapturing) {
                        final ByteBuffer buf = ByteBuffer.allocateDirect(SAMPLES_PER_FRAME);
                        int readBytes;
                        audioRecord.startRecording();
                        try {
                            // The loop ends when capture is cleared, a stop is requested or end of
                            // stream is reached; reads returning zero or less are skipped without
                            // ending it.
                            while (mIsCapturing && !mRequestStop && !mIsEOS) {
                                // read audio data from internal mic
                                buf.clear();
                                readBytes = audioRecord.read(buf, SAMPLES_PER_FRAME);
                                if (readBytes > 0) {
                                    // set audio data to encoder
                                    buf.position(readBytes);
                                    buf.flip();
                                    if (mStartTime == -1) {
                                        mStartTime = System.currentTimeMillis();
                                    }
                                    // For example, a chunk read 40 ms after the first one gets
                                    // 40000 µs.
                                    final long presentationTimeUs = (System.currentTimeMillis() - mStartTime) * 1000;
                                    encode(buf, readBytes, presentationTimeUs);
                                    frameAvailableSoon();
                                }
                            }
                            frameAvailableSoon();
                        } finally {
                            audioRecord.stop();
                        }
                    }
                } finally {
                    audioRecord.release();
                }
            } catch (final Exception e) {
                Logger3.e(TAG, "VIDEO_RECORD_TAG :AudioThread#run Exception");
                Logger3.i(TAG, "VIDEO_RECORD_TAG :AudioThread#run");
            }
        }
    }
}
