/*
 * Handles an image view's load-complete callback for an Image component. It logs the package, the
 * reported size and the k0 flag, then, only when k0 is true, reports a "complete" event whose
 * width and height are converted to design pixels.
 */
package com.hihonor.quickengine;

import java.util.HashMap;

import org.brivirel.honorcard.common.utils.DisplayUtil;
import org.brivirel.honorcard.runtime.HapEngine;
import org.brivirel.honorcard.widgets.Image;
import org.brivirel.honorcard.widgets.view.image.FlexImageView;

public final class ImageCompleteListener implements FlexImageView.g {
    public final Image image;

    public ImageCompleteListener(Image image) {
        this.image = image;
    }

    public final void a(int width, int height) {
        StringBuilder builder = new StringBuilder("onComplete, package: ");
        Utils.logBoolean(builder.append(this.image.getPackageName()).append(", width: ").append(width).append(", height: ").append(height)
                .append(", mHasCompleteListener: "), this.image.k0, "Card.Image");
        if (this.image.k0) {
            HashMap hashMap = new HashMap();
            HapEngine engine = this.image.R_2;
            // Both dimensions go through getDesignPxByWidth with the engine's design width, so
            // height is converted by the width ratio as well.
            hashMap.put("width", DisplayUtil.getDesignPxByWidth(width, engine.getDesignWidth()));
            hashMap.put("height", DisplayUtil.getDesignPxByWidth(height, engine.getDesignWidth()));
            this.image.e_3.l(this.image.getPageId(), this.image.c_3, "complete", hashMap, null);
        }
    }
}
