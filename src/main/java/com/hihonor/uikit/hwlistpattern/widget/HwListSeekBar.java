/*
 * Builds a list row around a seek bar by inflating one of four layouts chosen by setType, with
 * types 0 to 3. The constructor inflates nothing, so seekBar, titleView and subtitleView are null
 * until a valid type is set, and the progress and listener setters are skipped while seekBar is
 * null. Each valid type removes the old content, inflates its layout and reassigns the public
 * fields. Callers should read the fields again after setType and expect titleView or subtitleView
 * to be null for some types.
 */
package com.hihonor.uikit.hwlistpattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.uikit.hwlistpattern.R;
import com.hihonor.uikit.hwseekbar.widget.HwSeekBar;

import java.util.Locale;

public class HwListSeekBar extends FrameLayout {

    public TextView titleView;

    public TextView subtitleView;

    public HwSeekBar seekBar;

    public HwListSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getHonorWidgetName() {
        return HwListSeekBar.class.getName();
    }

    /**
     * Types outside 0 to 3 reach default and change nothing: setType(4) after setType(1) keeps the
     * two-part layout and its fields.
     */
    private void setTypeInternal(int type) {
        switch (type) {
            case 0: {
                // 一段
                removeAllViews();
                // inflate with this as root returns this frame, so the id lookups below search the
                // newly attached layout.
                View layoutView =
                        LayoutInflater.from(getContext()).inflate(R.layout.hwlistpattern_seekbar_one, this);
                // Layout one has a title and a left icon but no subtitle, so subtitleView is
                // cleared in this case.
                titleView = layoutView.findViewById(R.id.hwlistpattern_seekbar_title);
                subtitleView = null;
                ImageView iconLeft = layoutView.findViewById(R.id.hwlistpattern_seekbar_icon_left);
                seekBar = layoutView.findViewById(R.id.hwlistpattern_seekbar);
                // Only the title's gravity is set here, because this case leaves subtitleView
                // null.
                if ("ur".equals(Locale.getDefault().getLanguage())) {
                    titleView.setGravity(Gravity.START);
                }
                break;
            }
            case 1: {
                // 两段
                removeAllViews();
                View layoutView =
                        LayoutInflater.from(getContext()).inflate(R.layout.hwlistpattern_seekbar_two, this);
                titleView = layoutView.findViewById(R.id.hwlistpattern_seekbar_title);
                subtitleView = layoutView.findViewById(R.id.hwlistpattern_seekbar_subtitle);
                seekBar = layoutView.findViewById(R.id.hwlistpattern_seekbar);
                // Cases 1 and 2 differ only in the inflated layout; both set the title to start
                // and the subtitle to end under "ur".
                if ("ur".equals(Locale.getDefault().getLanguage())) {
                    titleView.setGravity(Gravity.START);
                    subtitleView.setGravity(Gravity.END);
                }
                break;
            }
            case 2: {
                // 三段
                removeAllViews();
                View layoutView =
                        LayoutInflater.from(getContext()).inflate(R.layout.hwlistpattern_seekbar_three, this);
                titleView = layoutView.findViewById(R.id.hwlistpattern_seekbar_title);
                subtitleView = layoutView.findViewById(R.id.hwlistpattern_seekbar_subtitle);
                seekBar = layoutView.findViewById(R.id.hwlistpattern_seekbar);
                if ("ur".equals(Locale.getDefault().getLanguage())) {
                    titleView.setGravity(Gravity.START);
                    subtitleView.setGravity(Gravity.END);
                }
                break;
            }
            // Layout four looks up only seekBar. titleView and subtitleView are cleared, so they
            // point at no view of an earlier row.
            case 3: {
                // 四段
                removeAllViews();
                View layoutView =
                        LayoutInflater.from(getContext()).inflate(R.layout.hwlistpattern_seekbar_four, this);
                // The two icon lookups are kept only in locals, so seekBar is the only view held
                // for later calls.
                ImageView iconLeft = layoutView.findViewById(R.id.hwlistpattern_seekbar_icon_left);
                ImageView iconRight = layoutView.findViewById(R.id.hwlistpattern_seekbar_icon_right);
                seekBar = layoutView.findViewById(R.id.hwlistpattern_seekbar);
                titleView = null;
                subtitleView = null;
                break;
            }
            default:
                break;
        }
    }

    /**
     * 添加滑动时监听
     *
     * @param listener 回调
     */
    public void setOnSeekBarChangeListener(HwSeekBar.OnSeekBarChangeListener listener) {
        // A null listener is ignored, so passing null leaves any listener set earlier in place.
        if (seekBar != null && listener != null) {
            seekBar.setOnSeekBarChangeListener(listener);
        }
    }

    /**
     * 设置进度
     *
     * @param process 百分比
     */
    public void setProgress(int process) {
        // The value goes to the seek bar unchanged.
        if (seekBar != null) {
            seekBar.setProgress(process);
        }
    }

    /**
     * 设置类型
     *
     * @param type 枚举
     */
    public void setType(int type) {
        setTypeInternal(type);
    }
}
