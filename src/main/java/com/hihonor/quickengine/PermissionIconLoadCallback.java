package com.hihonor.quickengine;

import android.graphics.Bitmap;

import com.hihonor.quickengine.image.ImageUtil;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

/**
 * Shows the loaded icon of one permission row in its image view; a failure leaves the view as it
 * is.
 */
public final class PermissionIconLoadCallback implements ImageUtil.Callback2 {
    public final HwImageView imageView;
    public final RpkPermissionBean permission;

    public PermissionIconLoadCallback(HwImageView imageView, RpkPermissionBean permission) {
        this.imageView = imageView;
        this.permission = permission;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onFailure() {
    }
}
