/*
 * Puts a loaded icon above the launcher's loading text as its top compound drawable. It does so
 * only while the loading UI is visible and the listener's package still matches the activity's
 * package, so an icon arriving late for a different app is ignored.
 */
package org.brivirel;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.hihonor.quickengine.IconLoadListener;

public final class TitleDrawableRunnable implements Runnable {
    final Drawable drawable;
    final IconLoadListener owner;

    public TitleDrawableRunnable(IconLoadListener listener, Drawable drawable) {
        this.owner = listener;
        this.drawable = drawable;
    }

    @Override // java.lang.Runnable
    public void run() {
        IconLoadListener listener = this.owner;
        LauncherActivity launcherActivity = listener.activity;
        if (launcherActivity.mLoadingVisible && TextUtils.equals(listener.packageName, launcherActivity.getPackage())) {
            if (this.drawable != null && this.owner.activity.mLoadingText != null) {
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // intrinsic size first; without this the icon would draw at zero size.
                this.drawable.setBounds(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
                this.owner.activity.mLoadingText.setCompoundDrawables(null, this.drawable, null, null);
            }
        }
    }
}
