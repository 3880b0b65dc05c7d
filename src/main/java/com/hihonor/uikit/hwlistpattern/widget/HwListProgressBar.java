/*
 * Builds a list row with a title, subtitle, icon and progress bar by inflating one of two layouts
 * when setType is called. The constructor inflates nothing, so the four public view fields stay
 * null until then, and the icon and progress setters do nothing before that. Each setType call
 * replaces the whole content and reads the four views again from the new layout.
 */
package com.hihonor.uikit.hwlistpattern.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.uikit.hwlistpattern.R;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;

import java.util.Locale;

public class HwListProgressBar extends FrameLayout {

    public TextView titleView;

    public TextView subtitleView;

    public ImageView iconView;

    public HwProgressBar progressBar;

    public HwListProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setTypeInternal
     *
     * @param type 0 为小类型，其他为大类型
     */
    private void setTypeInternal(int type) {
        // small小类型
        View view;
        // Clearing first keeps a single inflated layout in the frame when setType is called more
        // than once.
        removeAllViews();
        // Only 0 picks the small layout; any other value, for example 1 or -3, picks the large
        // one.
        if (type == 0) {
            view = LayoutInflater.from(getContext())
                    .inflate(R.layout.hwlistpattern_progressbar_small, this);
        } else {
            view =
                    LayoutInflater.from(getContext())
                            .inflate(R.layout.hwlistpattern_progressbar_large, this);
        }
        // inflate with this as root attaches the layout and returns this frame, so these lookups
        // search the whole new content.
        titleView = view.findViewById(R.id.hwlistpattern_progressbar_title);
        subtitleView = view.findViewById(R.id.hwlistpattern_progressbar_subtitle);
        iconView = view.findViewById(R.id.hwlistpattern_progressbar_icon);
        progressBar = view.findViewById(R.id.hwlistpattern_progressbar);
        // Only when the default language is "ur" are the title's and subtitle's gravities set
        // here; other languages keep the layout's own gravity.
        if ("ur".equals(Locale.getDefault().getLanguage())) {
            titleView.setGravity(Gravity.START);
            subtitleView.setGravity(Gravity.END);
        }
    }

    public String getHonorWidgetName() {
        return HwListProgressBar.class.getName();
    }

    /**
     * 设置图标
     *
     * @param drawable drawable
     */
    public void setImageDrawable(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    /**
     * setImageResource
     *
     * @param id 图片资源id
     */
    public void setImageResource(int id) {
        if (iconView != null) {
            iconView.setImageResource(id);
        }
    }

    /**
     * 设置进度条百分比
     *
     * @param progress 百分比
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * 设置类型 小 大
     *
     * @param type 枚举
     */
    public void setType(int type) {
        setTypeInternal(type);
    }
}
