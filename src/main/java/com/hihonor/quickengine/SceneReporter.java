package com.hihonor.quickengine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records the last loading scene that a card or app reached, keyed by its crash key or package,
 * so a later crash can be told apart by how far loading got.
 */
public final class SceneReporter {
    private static final String TAG = "SceneReporter";
    private static final SceneReporter INSTANCE = new SceneReporter();

    private final Map<String, String> scenes = new ConcurrentHashMap<>();

    private SceneReporter() {
    }

    public static SceneReporter getInstance() {
        return INSTANCE;
    }

    public static void report(String key, String scene) {
        INSTANCE.record(key, scene);
    }

    public void record(String key, String scene) {
        if (key == null || scene == null) {
            return;
        }
        scenes.put(key, scene);
        Logger3.debug(TAG, "record: key=" + key + ", scene=" + scene);
    }
}
