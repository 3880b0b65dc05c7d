package com.hihonor.quickengine;

import android.app.Application;

import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameModuleUtils;

/**
 * The set-up of the mini-game process (":Game"): the mini-game module gets its context before
 * the game activity initialises the game SDK, and crashes are logged.
 */
public class GamePluginApplicationDelegate extends BaseApplicationDelegate {

    public GamePluginApplicationDelegate(Application app) {
        super(app);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StartupInitializer.init(app);
        QQMiniGameModuleUtils.INSTANCE.initOaidUtil(app);
        CrashReporter.init(app);
    }
}
