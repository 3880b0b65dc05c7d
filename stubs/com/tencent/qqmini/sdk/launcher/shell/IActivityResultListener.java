// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.shell;

import android.content.Intent;

public interface IActivityResultListener {
    boolean doOnActivityResult(int requestCode, int resultCode, Intent data);
}
