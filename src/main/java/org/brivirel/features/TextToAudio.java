/*
 * Serves three synchronous speech actions on one shared TextToSpeech held in tts. speak and
 * isLanguageAvailable both obtain the engine through engine(), which creates it on first use under
 * the semaphore and waits a bounded time for it to start. stop runs a release task and, when it
 * was speaking, clears tts and ready so that the next call builds a fresh engine.
 */
package org.brivirel.features;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.TtsInitListener;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Reads text aloud with the system's speech engine. The engine is made on first use and shut down
 * by stop; semaphore keeps making and shutting it down apart.
 */
@FeatureExtensionAnnotation(
        name = TextToAudio.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "speak", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "isLanguageAvailable", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "stop", mode = Extension.Mode.SYNC)
        })
public class TextToAudio extends FeatureExtension {
    public static final String FEATURE_NAME = "system.texttoaudio";
    // Upper bound, in seconds, that engine() waits for a newly created engine to start.
    private static final long INIT_TIMEOUT_SECONDS = 3;

    // One permit, so only one thread at a time runs the check-and-create step in engine().
    public final Semaphore semaphore = new Semaphore(1);
    public TextToSpeech tts;
    // engine() returns tts only when this is true after its wait.
    public volatile boolean ready;
    public volatile boolean speaking;

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        JSONObject params = request.getJSONParams();
        switch (request.action) {
            case "speak": {
                String content = params == null ? null : params.optString("content", null);
                // Missing or empty content is rejected before any engine is created.
                if (content == null || content.isEmpty()) {
                    return new Response(Response.CODE_ILLEGAL_ARGUMENT, "content is required");
                }
                TextToSpeech engine = engine(request.nativeInterface.getContext());
                if (engine == null) {
                    return new Response(Response.CODE_GENERIC_ERROR, "speech engine not ready");
                }
                // LANG_MISSING_DATA and LANG_NOT_SUPPORTED are the negative results; any other
                // result lets speaking go ahead.
                int result = engine.setLanguage(language(params));
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    return new Response(Response.CODE_GENERIC_ERROR, "language not supported");
                }
                String utteranceId = UUID.randomUUID().toString();
                // QUEUE_FLUSH drops whatever is playing or queued and starts this text at once.
                engine.speak(content, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
                speaking = true;
                JSONObject answer = new JSONObject();
                answer.put("utteranceId", utteranceId);
                return new Response(answer);
            }
            case "isLanguageAvailable": {
                TextToSpeech engine = engine(request.nativeInterface.getContext());
                // With no engine, the language is treated as not supported.
                int result = engine == null ? TextToSpeech.LANG_NOT_SUPPORTED : engine.isLanguageAvailable(language(params));
                JSONObject answer = new JSONObject();
                // LANG_AVAILABLE is 0 and the country and variant matches are 1 and 2, so any
                // non-negative result counts as available.
                answer.put("isAvailable", result >= TextToSpeech.LANG_AVAILABLE);
                return new Response(answer);
            }
            case "stop": {
                // the task shuts the engine down only while it speaks; an idle engine is kept
                boolean shutDown = speaking && tts != null;
                new TextToAudioReleaseTask(this).run();
                // Clearing tts makes the next engine() call create a new engine.
                if (shutDown) {
                    tts = null;
                    ready = false;
                }
                return Response.SUCCESS;
            }
            default:
                return Response.NO_ACTION;
        }
    }

    private static Locale language(JSONObject params) {
        String lang = params == null ? null : params.optString("lang", null);
        // No lang gives the device default; "en-US" gives Locale.forLanguageTag's English with
        // country US.
        return lang == null || lang.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(lang);
    }

    /**
     * Waits a short while for a new engine; null when it does not start in time.
     */
    private TextToSpeech engine(Context context) throws InterruptedException {
        semaphore.acquire();
        try {
            if (tts == null) {
                CountDownLatch latch = new CountDownLatch(1);
                tts = new TextToSpeech(context.getApplicationContext(), new TtsInitListener(this, latch));
                // The await result is ignored, and the outcome is read from ready instead. An
                // engine that starts late stays in tts, so later calls skip creation and return it
                // once ready is true.
                latch.await(INIT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            }
            return ready ? tts : null;
        } finally {
            // Released in finally, so a failure or an interrupt during the wait cannot leave the
            // permit held.
            semaphore.release();
        }
    }
}
