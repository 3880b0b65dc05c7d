package com.hihonor.uikit.hwdotspageindicator.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.hihonor.uikit.hwdotspageindicator.R;

import com.dorbebex.vieweffect.hnfusioneffect.HnFusionView;

/**
 * 可在融光效果上添加图标的指示灯视图
 */
public class HnFusionViewV2 extends HnFusionView {

    /**
     * 图标控件
     */
    public ImageView iconView;

    public HnFusionViewV2(@NonNull Context context) {
        super(context);
    }

    public final void addIconView(float currIconCenterX, float currIconCenterY, float currIconRadius, Drawable iconDrawable, boolean hasCustomHeight) {
        iconView = new ImageView(getContext());
        iconView.setImageDrawable(iconDrawable);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height defaults to the icon diameter. For example, a radius of 12.5 gives 25.
        int iconHeight = (int) (currIconRadius * 2);
        if (hasCustomHeight) {
            iconHeight = getResources().getDimensionPixelSize(R.dimen.hwdotspageindicator_custom_icon_height);
        }
        // The width is the icon diameter, so a radius of 12.5 gives a width of 25.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int) (currIconRadius * 2), iconHeight);
        addView(iconView, iconParams);
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            float dX = currIconCenterX - currIconRadius;
            // Mirrors the icon against this view's width, its layout width until it is laid out.
            // For example, a width of 200 with center 30 and radius 10 gives x = 160.
            int width = getWidth() > 0 ? getWidth() : getLayoutParams().width;
            iconView.setX(width - dX - iconParams.width);
        } else {
            iconView.setX(currIconCenterX - currIconRadius);
        }
        // Y is always derived from the radius, even when a custom height is used.
        iconView.setY(currIconCenterY - currIconRadius);
    }
}
