/*
 * Image-load callback for the launcher screen. On success it shows the bitmap in an image view
 * with a foreground drawable and a multiply color filter, both taken from app resources. On
 * failure it leaves the view unchanged.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.activity.LauncherActivity;
import com.hihonor.quickengine.image.ImageUtil;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class LauncherImageCallback implements ImageUtil.Callback2 {
    public final LauncherActivity activity;
    public final HwImageView imageView;

    public LauncherImageCallback(LauncherActivity launcherActivity, HwImageView hwImageView) {
        this.activity = launcherActivity;
        this.imageView = hwImageView;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        HwImageView hwImageView = this.imageView;
        hwImageView.setImageBitmap(bitmap);
        hwImageView.setForeground(ContextCompat.getDrawable(this.activity, 2131231544));
        // The filter multiplies the image content by the resource color. The foreground drawable
        // is drawn by the view and is not filtered.
        hwImageView.setColorFilter(new PorterDuffColorFilter(this.activity.getResources().getColor(2131099695), PorterDuff.Mode.MULTIPLY));
    }
}
