// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.graphics.Bitmap;

/** A video player of the SDK. */
public abstract class AbsVideoPlayer {
    public interface OnCaptureImageListener {
        void onCaptureImageFailed();

        void onCaptureImageSucceed(Bitmap bitmap);
    }

    public abstract long getCurrentPostion();

    public abstract long getDuration();

    public abstract boolean getOutputMute();

    /** Whether the mute state could be set. */
    public abstract boolean setOutputMute(boolean mute);

    public abstract boolean isPlaying();
}
