// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.widget;

import android.content.Context;
import android.widget.Toast;

/** The SDK's toast: an Android toast; the icon type is not shown. */
public final class MiniToast {
    private final Toast toast;

    private MiniToast(Toast toast) {
        this.toast = toast;
    }

    public static MiniToast makeText(Context context, CharSequence text, int duration) {
        return new MiniToast(Toast.makeText(context, text, duration));
    }

    public static MiniToast makeText(Context context, int iconType, CharSequence text, int duration) {
        return new MiniToast(Toast.makeText(context, text, duration));
    }

    public static MiniToast makeText(Context context, int iconType, int textResId, int duration) {
        return new MiniToast(Toast.makeText(context, textResId, duration));
    }

    public void show() {
        toast.show();
    }
}
