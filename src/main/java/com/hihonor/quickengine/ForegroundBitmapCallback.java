/*
 * Handles an image load result for one image view. On success it shows the bitmap and sets the
 * flag drawable, resolved through the launcher activity, as the view's foreground. On failure the
 * view is left untouched.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.image.ImageUtil;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class ForegroundBitmapCallback implements ImageUtil.Callback2 {
    public final HwImageView view;
    public final org.brivirel.LauncherActivity context;

    public ForegroundBitmapCallback(org.brivirel.LauncherActivity context, HwImageView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public final void onFailure() {
    }

    /**
     * The bitmap is set before the foreground, and the foreground layer draws over the view's
     * content, so the flag appears on top of the new image.
     */
    @Override
    public final void onSuccess(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
        Drawable flagDrawable = ContextCompat.getDrawable(context, org.brivirel.runtime.R.drawable.flag);
        view.setForeground(flagDrawable);
    }
}
