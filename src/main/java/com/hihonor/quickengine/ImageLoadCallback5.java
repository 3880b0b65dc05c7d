/*
 * Image-load callback bound to an about-app activity and an image uri. A failed load hands the
 * same uri back to ImageUtil for the activity's app icon, and a successful load needs no action.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.net.Uri;

import com.hihonor.quickengine.image.ImageUtil;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import org.brivirel.runtime.activity.AboutQuickAppActivity;

public final class ImageLoadCallback5 implements ImageUtil.Callback {
    public final AboutQuickAppActivity activity;
    public final Uri uri;

    public ImageLoadCallback5(AboutQuickAppActivity aboutQuickAppActivity, Uri uri2) {
        this.activity = aboutQuickAppActivity;
        this.uri = uri2;
    }

    @Override
    public final void onFailure() {
        // On failure the same uri is displayed again into activity.appIcon through
        // ImageUtil.displayImage.
        HwImageView hwImageView = this.activity.appIcon;
        ImageUtil.displayImage(this.uri, 16, hwImageView);
    }

    /**
     * The loaded bitmap is not used.
     */
    @Override
    public final void onSuccess(Bitmap bitmap) {
    }
}
