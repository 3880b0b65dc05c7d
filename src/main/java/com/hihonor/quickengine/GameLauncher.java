package com.hihonor.quickengine;

/**
 * The mini-app plugin side of a game start from the shop: it answers a script event by its
 * callback id and starts a game once the shop interceptor allows it.
 */
public interface GameLauncher {
    void respond(String event, String callbackId, String result);

    void startGame(int mode, String appId, String pagePath, String query, String extra);
}
