/*
 * Records microphone audio on a thread of its own and reports back through callbacks registered on
 * this feature. start checks the permission and that no recording runs, builds an AudioRecord from
 * sampleRate and numberOfChannels, stores the task in current and starts a "Record" thread; a
 * positive duration also schedules a stop on the main looper. stop only halts the AudioRecord;
 * when the task's run returns, onTaskEnded releases the recorder, clears current and, unless a
 * failure was flagged, sends the file path to the start callback, which answers with an internal
 * uri. Frames are sent only if a __onframerecorded callback existed when start ran.
 */
package org.brivirel.features;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.DispatchRunnable9;
import com.hihonor.quickengine.HybridCallbackHandler;
import com.hihonor.quickengine.RecordUnregisterTask;

import org.brivirel.bridge.CallbackHybridFeature;
import org.brivirel.bridge.Extension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Records 16-bit PCM audio from the microphone into a file of the app's own cache. start answers
 * with the file's internal:// uri when the recording ends (by stop or after duration); __onframerecorded receives the
 * recorded frames while it is subscribed.
 */
@FeatureExtensionAnnotation(
        name = Record.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = Record.ACTION_START, mode = Extension.Mode.CALLBACK,
                        permissions = {"android.permission.RECORD_AUDIO"}),
                @ActionAnnotation(name = "stop", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = Record.EVENT_FRAME, mode = Extension.Mode.CALLBACK)
        })
public class Record extends CallbackHybridFeature {
    public static final String FEATURE_NAME = "system.record";
    public static final String ACTION_START = "start";
    public static final String EVENT_FRAME = "__onframerecorded";
    // What codes for sendEvent and RecordCallback.onEvent: 1 marks a failure, 4 a frame, and any
    // other value, 0 included, is handled as the end with a file path.
    private static final int EVENT_FAILED = 1;
    private static final int EVENT_ENDED = 0;
    private static final int EVENT_FRAME_CODE = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // The recording in progress, or null when none runs; start, releaseRecorder and onTaskEnded
    // all change or read it under this object's lock.
    private RecordTask current;

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        switch (request.action) {
            case ACTION_START:
                return start(request);
            case "stop":
                releaseRecorder(request);
                return Response.SUCCESS;
            case EVENT_FRAME:
                // Only registers the frame callback; a recording takes it into account only if its
                // start runs after this, because start reads hasCallback once.
                addCallback(new RecordCallback(request, EVENT_FRAME));
                return null;
            default:
                return Response.NO_ACTION;
        }
    }

    // synchronized so the check of current and its assignment cannot interleave with another start
    // or with onTaskEnded.
    private synchronized Response start(ActionRequest request) throws JSONException {
        Context context = request.nativeInterface.getContext();
        if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO")
                != PackageManager.PERMISSION_GRANTED) {
            return Response.getUserDeniedResponse(false);
        }
        if (current != null) {
            return new Response(Response.CODE_GENERIC_ERROR, "a recording is running");
        }
        JSONObject params = request.getJSONParams();
        // Defaults are 8000 Hz, one channel and duration 0, which means no timer; any
        // numberOfChannels other than 2, such as 3, falls back to mono.
        int sampleRate = params == null ? 8000 : params.optInt("sampleRate", 8000);
        int channels = params == null ? 1 : params.optInt("numberOfChannels", 1);
        long duration = params == null ? 0 : params.optLong("duration", 0);
        int channelConfig = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        // getMinBufferSize returns a negative error code for combinations the device rejects, so
        // it is checked before an AudioRecord is built; the minimum itself becomes the buffer
        // size.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return new Response(Response.CODE_ILLEGAL_ARGUMENT, "unsupported sampleRate or numberOfChannels");
        }
        AudioRecord audioRecord;
        try {
            // Building the recorder can still throw SecurityException if the permission is
            // withdrawn after the check above.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (SecurityException e) {
            return Response.getUserDeniedResponse(false);
        }
        File dir = request.applicationContext.getCacheDir();
        dir.mkdirs();
        File file = new File(dir, "record_" + System.currentTimeMillis() + ".pcm");
        // hasCallback is read once here, so a frame subscriber added after this point receives no
        // frames from this recording.
        RecordTask task = new RecordTask(this, audioRecord, bufferSize, file.getPath(), hasCallback(EVENT_FRAME));
        // Set before the thread starts, so a stop that arrives at once finds the task.
        current = task;
        addCallback(new RecordCallback(request, ACTION_START));
        request.listeners.addListener(new RecordUnregisterTask(this, request));
        new Thread(task, "Record").start();
        if (duration > 0) {
            // The timer checks current == task under the lock so that it never stops a later
            // recording: with duration 5000, a manual stop at 2000 and a new start at 3000, the
            // timer at 5000 sees another task and does nothing.
            handler.postDelayed(() -> {
                synchronized (Record.this) {
                    if (current == task) {
                        releaseRecorder(request);
                    }
                }
            }, duration);
        }
        // null because start is answered later through its callback.
        return null;
    }

    /**
     * Stops the running recording; the recording thread then ends and start is answered.
     */
    public synchronized void releaseRecorder(ActionRequest request) {
        // Only stops the recorder; release and clearing current happen in onTaskEnded after run
        // returns. The state check skips a second stop when both the timer and an explicit stop
        // fire.
        RecordTask task = current;
        if (task != null && task.audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
            task.audioRecord.stop();
        }
    }

    private synchronized void onTaskEnded(RecordTask task) {
        // The recorder is released here because run has returned and nothing else uses it.
        task.audioRecord.release();
        if (current == task) {
            current = null;
        }
        // failed is set by RecordCallback when a failure event arrives, and that event already
        // answered start with an error, so no second answer follows.
        if (!task.failed) {
            sendEvent(EVENT_ENDED, ACTION_START, task.outputFile);
        }
        // The start callback is removed after its last answer, also in the failed case.
        removeCallback(ACTION_START);
    }

    /**
     * One recording: the recorder, where it writes and whether frames go to the app.
     */
    public static final class RecordTask implements Runnable {
        public final CallbackHybridFeature feature;
        public final AudioRecord audioRecord;
        public final int bufferSize;
        public final String outputFile;
        public final boolean frameRecordEnabled;
        /**
         * volatile because RecordCallback.onEvent writes it and onTaskEnded reads it on the
         * recording thread.
         */
        volatile boolean failed;

        RecordTask(CallbackHybridFeature feature, AudioRecord audioRecord, int bufferSize,
                String outputFile, boolean frameRecordEnabled) {
            this.feature = feature;
            this.audioRecord = audioRecord;
            this.bufferSize = bufferSize;
            this.outputFile = outputFile;
            this.frameRecordEnabled = frameRecordEnabled;
        }

        /**
         * The frame as the app receives it: its bytes and whether it is the last one.
         */
        public static Object buildFrameResponse(byte[] frame, boolean isLastFrame) {
            JSONObject json = new JSONObject();
            try {
                // NO_WRAP keeps the Base64 text free of line breaks; for example 3 bytes become 4
                // characters.
                json.put("frameBuffer", android.util.Base64.encodeToString(frame, android.util.Base64.NO_WRAP));
                json.put("isLastFrame", isLastFrame);
            } catch (JSONException e) {
                // keys are never null
            }
            return json;
        }

        /**
         * Sends a frame to the app.
         */
        public void dispatch(Object value) {
            feature.sendEvent(EVENT_FRAME_CODE, EVENT_FRAME, value);
        }

        @Override
        public void run() {
            // onTaskEnded runs on this same thread once DispatchRunnable9's run has returned.
            new DispatchRunnable9(this, 6).run();
            ((Record) feature).onTaskEnded(this);
        }
    }

    /**
     * A frame handed to its recording task later.
     */
    public static final class Task {
        public final RecordTask recorder;
        public final Object value;

        public Task(RecordTask recorder, Object value) {
            this.recorder = recorder;
            this.value = value;
        }
    }

    /**
     * Answers the start request when the recording ends or fails, and passes frames on.
     */
    private final class RecordCallback extends HybridCallbackHandler {
        RecordCallback(ActionRequest request, String name) {
            super(Record.this, name, request, true);
        }

        @Override
        public void onEvent(int what, Object data) {
            if (what == EVENT_FAILED) {
                // The failure is marked on the current task so that onTaskEnded does not follow
                // the error with a success answer.
                RecordTask task = current;
                if (task != null) {
                    task.failed = true;
                }
                context.callback.callback(new Response(Response.CODE_GENERIC_ERROR, "record failed"));
            } else if (what == EVENT_FRAME_CODE) {
                context.callback.callback(new Response(data));
            } else {
                JSONObject result = new JSONObject();
                try {
                    // data is the output path that onTaskEnded sent, turned into the app-visible
                    // internal uri.
                    result.put("uri", context.applicationContext.getInternalUri(new File((String) data)));
                } catch (JSONException e) {
                    // keys are never null
                }
                context.callback.callback(new Response(result));
            }
        }
    }
}
