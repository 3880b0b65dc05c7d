/*
 * Image load callback for the launcher screen. On success it shows the bitmap in the given image
 * view and overlays the flag drawable as its foreground. On failure it does nothing, so the view
 * keeps whatever it showed before.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.activity.LauncherActivity;
import com.hihonor.quickengine.image.ImageUtil;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class LauncherIconLoadCallback implements ImageUtil.Callback2 {
    public final LauncherActivity activity;
    public final HwImageView imageView;

    public LauncherIconLoadCallback(LauncherActivity launcherActivity, HwImageView hwImageView) {
        this.activity = launcherActivity;
        this.imageView = hwImageView;
    }

    @Override // com.hihonor.quickengine.image.ImageUtil.Callback2
    public final void onFailure() {
    }

    @Override // com.hihonor.quickengine.image.ImageUtil.Callback2
    public final void onSuccess(Bitmap bitmap) {
        HwImageView hwImageView = this.imageView;
        hwImageView.setImageBitmap(bitmap);
        // The foreground drawable is resolved through the activity, so it uses that activity's
        // theme and resources.
        hwImageView.setForeground(ContextCompat.getDrawable(this.activity, R.drawable.flag));
    }
}
