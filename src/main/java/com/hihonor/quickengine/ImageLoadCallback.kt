/*
 * Image callback that, on failure, loads the same uri into the view again as a rounded image with
 * 8 as the rounding argument; success does nothing.
 */
package com.hihonor.quickengine

import android.graphics.Bitmap
import android.net.Uri
import com.hihonor.quickengine.image.ImageUtil
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

class ImageLoadCallback(
    private val uri: Uri?,
    private val imageView: HwImageView
) : ImageUtil.Callback2 {

    override fun onFailure() {
        ImageUtil.loadRoundImageForUri(uri, 8, imageView)
    }

    override fun onSuccess(bitmap: Bitmap) {
    }
}
