// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.action;

/** The channel between a runtime and the engine process. */
public class EngineChannel {
    public final String name;

    public EngineChannel(String name) {
        this.name = name;
    }
}
