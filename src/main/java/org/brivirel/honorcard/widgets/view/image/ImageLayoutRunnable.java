/*
 * Resizes a FlexImageView once its image's intrinsic size is known. Whichever side its layout spec
 * leaves undefined is derived from the image aspect ratio. The runnable carries a listener, from
 * which it takes the view, and the ImageInfo, and run hands both to bindImageView. Under a
 * YogaLayout parent it writes border-inclusive sizes onto the view's Yoga node; otherwise it edits
 * the view's LayoutParams in place and sets an aspect ratio on the view. It may then switch a
 * scale-down view to fit-center, and it requests layout whenever a side was derived.
 */
package org.brivirel.honorcard.widgets.view.image;

import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaNode;

import org.brivirel.honorcard.component.view.YogaLayout;

/**
 * imageInfo为null时，drawable采用默认显示，即不显示内容。 这里避免imageInfo为null时，任务middleAlign抛出空指针异常。
 * */
public final class ImageLayoutRunnable implements Runnable {
    /**
     * Source of the target view, read as listener.flexImageView only when the task runs.
     */
    final FlexImageView.ImageInfoListener listener;
    /**
     * May be null, in which case the task exits before touching the view.
     */
    final ImageInfo imageInfo;
    public ImageLayoutRunnable(FlexImageView.ImageInfoListener listener, ImageInfo imageInfo){
        this.listener = listener;
        this.imageInfo = imageInfo;
    }

    @Override
    public void run() {
        bindImageView(listener, imageInfo);
    }

    /**
     * With both sides defined no size is derived and no layout is requested; with neither defined
     * the auto-size policy below picks which side anchors the other.
     */
    private void bindImageView(FlexImageView.ImageInfoListener listener, ImageInfo imageInfo) {
        FlexImageView flexImageView = listener.flexImageView;
        if(imageInfo == null) {
            return;
        }
        if(flexImageView.layoutSpec == null) {
            return;
        }
        ViewGroup.LayoutParams params = flexImageView.getLayoutParams();
        boolean useDefaultAutoSizePolicy = !flexImageView.layoutSpec.isWidthDefined() && !flexImageView.layoutSpec.isHeightDefined();
        boolean isMiddleAlignWidth = !flexImageView.layoutSpec.isWidthDefined() && flexImageView.layoutSpec.isHeightDefined();
        boolean isMiddleAlignHeight = flexImageView.layoutSpec.isWidthDefined() && !flexImageView.layoutSpec.isHeightDefined();
        // Width over height, so a 400x200 image gives 2.0; a zero image height yields 0 rather
        // than dividing by zero.
        float aspectRatio = (imageInfo.getHeight() != 0) ? (float)imageInfo.getWidth() / imageInfo.getHeight() : 0;
        float width = 0;
        float height = 0;
        if(flexImageView.layoutSpec.isParentYogaLayout()) {
            YogaLayout flexView = (YogaLayout) flexImageView.getParent();
            YogaNode yogaNode = flexView.getYogaNode(flexImageView);
            // Null when the node has no Yoga parent, which the auto-size policy then treats the
            // same as a column.
            YogaFlexDirection flexDirection = yogaNode.getParent() == null ? null : yogaNode.getParent().getFlexDirection();
            width = yogaNode.getLayoutWidth();
            height = yogaNode.getLayoutHeight();
            // Border indexes are read as left 0, top 1, right 2, bottom 3.
            float top = flexImageView.layoutSpec.getBorder(1);
            float left = flexImageView.layoutSpec.getBorder(0);
            float right = flexImageView.layoutSpec.getBorder(2);
            float bottom = flexImageView.layoutSpec.getBorder(3);

            // Borders are rounded when computing the content box but added back unrounded to the
            // derived sizes.
            float contentWidth = width - Math.round(left) - Math.round(right);
            float contentHeight = height - Math.round(top) - Math.round(bottom);
            if(!useDefaultAutoSizePolicy) {
                if(isMiddleAlignWidth) {
                    width = contentHeight * aspectRatio + left + right;
                    yogaNode.setWidth(width);
                } else if(isMiddleAlignHeight) {
                    // Example: width 300, borders of 5 on every side, ratio 2 gives content width
                    // 290 and height 290 / 2 + 10 = 155.
                    height = contentWidth / aspectRatio + top + bottom;
                    yogaNode.setHeight(height);
                }
            } else {
                // A row anchors on the laid-out width first, a column or parentless node on the
                // height first; a content side of 2 or less counts as unusable, and if both are,
                // the intrinsic pixel size plus borders is used.
                if(flexDirection == YogaFlexDirection.ROW) {
                    if(contentWidth > 2) {
                        yogaNode.setWidth(width);
                        height = contentWidth / aspectRatio + top + bottom;
                        yogaNode.setHeight(height);
                    } else if(contentHeight > 2) {
                        yogaNode.setHeight(height);
                        width = (contentHeight * aspectRatio + left + right);
                        yogaNode.setWidth(width);
                    } else {
                        width = imageInfo.getWidth() + left + right;
                        height = imageInfo.getHeight() + top + bottom;
                        yogaNode.setWidth(width);
                        yogaNode.setHeight(height);
                    }
                } else {
                    if(contentHeight > 2) {
                        yogaNode.setHeight(height);
                        width = (contentHeight * aspectRatio + left + right);
                        yogaNode.setWidth(width);
                    } else if(contentWidth > 2) {
                        yogaNode.setWidth(width);
                        height =  contentWidth / aspectRatio + top + bottom;
                        yogaNode.setHeight(height);
                    } else {
                        width = imageInfo.getWidth() + left + right;
                        height = imageInfo.getHeight() + top + bottom;
                        yogaNode.setWidth(width);
                        yogaNode.setHeight(height);
                    }
                }
            }
        } else {
            // Negative values here are the platform's MATCH_PARENT or WRAP_CONTENT constants
            // rather than sizes.
            width = params.width;
            height = params.height;
            if(!useDefaultAutoSizePolicy) {
                if(isMiddleAlignWidth) {
                    // The measured height wins when it exceeds the image height or the params
                    // height is not a fixed size; the width is rounded from it, so 100 at ratio 2
                    // gives 200.
                    height = (flexImageView.getMeasuredHeight() > imageInfo.getHeight() || params.height < 0)
                            ? flexImageView.getMeasuredHeight() : params.height;
                    width = Math.round(height * aspectRatio);
                    params.width = (int) width;
                } else if(isMiddleAlignHeight) {
                    width = (flexImageView.getMeasuredWidth() > imageInfo.getWidth() || params.width < 0)
                            ? flexImageView.getMeasuredWidth() : params.width;
                    height = Math.round(width / aspectRatio);
                    params.height = (int) height;
                }
            } else {
                // Only the width is set, never below the measured width: measured 300 with a 400
                // wide image gives 400, while the params height is left unchanged.
                width = Math.max(flexImageView.getMeasuredWidth(), imageInfo.getWidth());
                params.width = (int) width;
            }
            flexImageView.setAspectRatio(aspectRatio);
        }
        // Compares the intrinsic size with the width and height derived above, which include
        // borders on the Yoga path; a larger image switches scale-down to FIT_CENTER and applies
        // it to the hierarchy.
        if ("scale-down".equals(flexImageView.resizeMode) && (imageInfo.getWidth() > width || imageInfo.getHeight() > height)) {
            flexImageView.scaleType = ScalingUtils.ScaleType.FIT_CENTER;
            flexImageView.getHierarchy().setActualImageScaleType(flexImageView.scaleType);
        }
        // Skipped when both sides are defined, since nothing was derived then.
        if(useDefaultAutoSizePolicy || isMiddleAlignWidth || isMiddleAlignHeight) {
            flexImageView.requestLayout();
        }
    }
}
