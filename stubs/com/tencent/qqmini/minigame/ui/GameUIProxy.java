// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.ui;

import android.os.Handler;
import android.os.Looper;

/** The UI of a running game. */
public class GameUIProxy {
    public static int qm_a_3;
    public Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** A step posted by the game UI. */
    public class qm_a {
        public final GameUIProxy this$0 = GameUIProxy.this;
    }
}
