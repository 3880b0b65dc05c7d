// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.runtime;

import android.view.View;

/** The UI of a running mini-app. */
public class AppUIProxy {
    /** A view that fades in. */
    public static class qm_k {
        public View qm_d;
    }
}
