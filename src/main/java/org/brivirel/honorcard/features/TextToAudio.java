/*
 * Speaks card text through one TextToSpeech engine held per feature instance. engine builds it on
 * demand under semaphore, used as a one-permit lock, and waits up to three seconds for its init
 * callback. speak and isLanguageAvailable both go through engine and answer synchronously. stop
 * runs ReleaseTtsRunnable on the calling thread. When isTts is then false, stop drops the engine
 * so the next call builds a new one.
 */
package org.brivirel.honorcard.features;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.hihonor.quickengine.BridgeRequest;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * The card feature that reads text aloud with the system's speech engine. The engine is made on
 * first use; isTts is set while it has spoken, and stop shuts it down through ReleaseTtsRunnable.
 * semaphore keeps making and shutting down the engine apart.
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
    private static final long INIT_TIMEOUT_SECONDS = 3;

    public final Semaphore semaphore = new Semaphore(1);
    public TextToSpeech tts;
    public volatile boolean isTts;
    // Set by the engine's init callback; engine reads it under semaphore to decide whether tts may
    // be returned.
    private volatile boolean ready;

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response handleAction(BridgeRequest request) throws Exception {
        JSONObject params = request.getJsonParams();
        switch (request.action) {
            case "speak": {
                String content = params == null ? null : params.optString("content", null);
                if (content == null || content.isEmpty()) {
                    return new Response(Response.CODE_ILLEGAL_ARGUMENT, "content is required");
                }
                TextToSpeech engine = engine(request.getContext());
                if (engine == null) {
                    return new Response(Response.CODE_GENERIC_ERROR, "speech engine not ready");
                }
                int result = engine.setLanguage(language(params));
                // Only missing data and unsupported are refused; the language, country and variant
                // results all pass.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    return new Response(Response.CODE_GENERIC_ERROR, "language not supported");
                }
                String utteranceId = UUID.randomUUID().toString();
                // QUEUE_FLUSH drops whatever is queued or speaking, so a new speak cuts off the
                // previous one. The random utteranceId is returned to the card to name this
                // utterance.
                engine.speak(content, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
                isTts = true;
                JSONObject answer = new JSONObject();
                answer.put("utteranceId", utteranceId);
                return new Response(answer);
            }
            case "isLanguageAvailable": {
                TextToSpeech engine = engine(request.getContext());
                int result = engine == null ? TextToSpeech.LANG_NOT_SUPPORTED : engine.isLanguageAvailable(language(params));
                JSONObject answer = new JSONObject();
                // The available results are 0 or more, while missing data and unsupported are
                // negative; having no engine counts as unsupported.
                answer.put("isAvailable", result >= TextToSpeech.LANG_AVAILABLE);
                return new Response(answer);
            }
            case "stop": {
                new ReleaseTtsRunnable(this).run();
                if (!isTts) {
                    // shut down (or never used): the next speak makes a new engine
                    semaphore.acquire();
                    try {
                        // Rechecked under the lock because speak may have set isTts in between.
                        // Resetting ready keeps an old true from marking a new engine ready before
                        // its init callback runs.
                        if (tts != null && !isTts) {
                            tts = null;
                            ready = false;
                        }
                    } finally {
                        semaphore.release();
                    }
                }
                return Response.SUCCESS;
            }
            default:
                return Response.NO_ACTION;
        }
    }

    private static Locale language(JSONObject params) {
        String lang = params == null ? null : params.optString("lang", null);
        // forLanguageTag takes tags such as "en-US"; no lang or an empty one gives the device
        // default.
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
                tts = new TextToSpeech(context.getApplicationContext(), status -> {
                    ready = status == TextToSpeech.SUCCESS;
                    latch.countDown();
                });
                // If the wait times out, tts stays set with ready false. This call and later ones
                // then return null until the callback sets ready, and no second engine is made.
                latch.await(INIT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            }
            return ready ? tts : null;
        } finally {
            semaphore.release();
        }
    }
}
