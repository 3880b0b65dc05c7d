/*
 * Holds a game runtime loader with ready and loaded flags, both starting false.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.minigame.GameRuntimeLoader;

public final class GameRuntimeState {
    public final GameRuntimeLoader runtimeLoader;
    public boolean ready;
    public boolean loaded;
    public static String lastDescription;

    public GameRuntimeState(GameRuntimeLoader loader) {
        // The field is static, so each new instance overwrites the description left by the
        // previous one.
        lastDescription = toString();
        runtimeLoader = loader;
        ready = false;
        loaded = false;
    }
}
