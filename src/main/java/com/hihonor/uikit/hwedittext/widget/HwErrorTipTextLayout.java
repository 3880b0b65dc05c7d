/*
 * Wraps one EditText in a RelativeLayout and shows an error tip below it. When an EditText child
 * is added, addView passes it to setEditText, which stores it, clears its background, stops the
 * keyboard from going full screen, and creates a hidden TextView anchored below the edit text's
 * id. setError works only after that step and after setErrorEnabled(true). It fades the tip in or
 * out, resets the edit text background when the fade ends, and may vibrate. The errorEnabled and
 * vibrationEnabled flags are read on every setError call.
 */
package com.hihonor.uikit.hwedittext.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.hihonor.quickengine.HwWidgetLogger;
import com.hihonor.quickengine.HapticFeedbackUtil;
import com.hihonor.uikit.hwedittext.R;

/**
 * HwErrorTipTextLayout wraps an EditText child view and adds an error tip and hint when input is in error.
 */
public class HwErrorTipTextLayout extends RelativeLayout {

    private static final String TAG = "HwErrorTipTextLayout";

    /**
     * edit text of this layout
     */
    public EditText editText;

    /**
     * error tip by text view
     */
    public TextView errorView;

    /**
     * Gate for setError, changed through setErrorEnabled, which also shows or hides the tip at
     * once.
     */
    public boolean errorEnabled;

    /**
     * Read by setError, along with the view's own haptic feedback setting, before vibrating for a
     * non-empty error.
     */
    public boolean vibrationEnabled;

    public HwErrorTipTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Get honor widget name
     *
     * @return class name of this widget
     */
    public String getHonorWidgetName() {
        return HwErrorTipTextLayout.class.getName();
    }

    /**
     * Set edit text.
     *
     * @param editText editText
     */
    public void setEditText(EditText editText) {
        // Only the first EditText is kept. A later call leaves the stored edit text and tip view
        // unchanged.
        if (this.editText != null) {
            HwWidgetLogger.error(TAG, "We already have an EditText, can only have one", null);
            return;
        }

        this.editText = editText;
        int imeOptions = this.editText.getImeOptions();
        // OR-ing keeps the caller's existing IME options and adds only the flag that stops the
        // input method from taking the whole screen.
        this.editText.setImeOptions(imeOptions | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        if (HwShapeMode.BUBBLE == null) {
            this.editText.setBackgroundResource(0);
        } else {
            this.editText.setBackgroundResource(0);
        }

        // The tip view exists only once an EditText has been attached, so methods that check
        // errorView do nothing before then.
        errorView = new TextView(getContext());
        errorView.setVisibility(GONE);
        HwShapeMode hwShapeMode = HwShapeMode.LINEAR;
        int textTopMargin = hwShapeMode == null ? 0
            : getResources().getDimensionPixelSize(R.dimen.hwedittext_dimens_text_margin_fifth);
        // Copying the edit text's start and end padding lines the tip text up with the typed text.
        errorView.setPaddingRelative(this.editText.getPaddingStart(), textTopMargin,
            this.editText.getPaddingEnd(), 0);
        TextViewCompat.setTextAppearance(errorView, 0);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // The BELOW rule is anchored on the edit text's id, so placement depends on that id being
        // set.
        lp.addRule(RelativeLayout.BELOW, this.editText.getId());
        errorView.setLayoutParams(lp);
        // This re-enters the overridden addView. A TextView is not an EditText, so it takes the
        // plain super.addView path.
        addView(errorView);
    }

    @Override
    public final void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        // Every ViewGroup addView overload ends in this three-argument form, so inflated and
        // programmatic EditText children both reach setEditText.
        if (child instanceof EditText) {
            setEditText((EditText) child);

            RelativeLayout.LayoutParams layoutParams;
            if (HwShapeMode.LINEAR == null) {
                if (params != null) {
                    layoutParams = new RelativeLayout.LayoutParams(params);
                } else {
                    layoutParams = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
                }
                throw new NullPointerException();
            } else {
                // Null params become WRAP_CONTENT in both directions, RelativeLayout params are
                // reused as they are, and any other type is copied through the constructor, which
                // keeps width and height.
                if (params == null) {
                    layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else if (params instanceof RelativeLayout.LayoutParams) {
                    layoutParams = (RelativeLayout.LayoutParams) params;
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(params);
                }
                // Index 0 puts the edit text first whatever index was asked for. The tip, appended
                // earlier by setEditText, moves to index 1 and is placed by its BELOW rule.
                super.addView(child, 0, layoutParams);
            }
        } else {
            super.addView(child, index, params);
        }
    }

    /**
     * setError
     *
     * @param error error tip
     */
    public void setError(CharSequence error) {
        // Calls made before attachment or while disabled are dropped, not stored for later.
        if (editText == null || errorView == null || !errorEnabled) {
            return;
        }
        // Null and empty both mean no error, so setError(null) fades the tip out.
        final boolean hasText = !TextUtils.isEmpty(error);
        errorView.setText(error);
        // A 200 ms linear fade. A fading-out tip is hidden only when the fade ends, so it keeps
        // its space until then.
        if (hasText) {
            // Showing the view before animating lets the fade-in be seen.
            errorView.setVisibility(VISIBLE);
        }
        errorView.animate().setInterpolator(new LinearInterpolator()).setDuration(200)
            .alpha(hasText ? 1.0f : 0.0f)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The edit text background is reset only after the fade finishes.
                    setBackground(hasText);
                    errorView.setAlpha(hasText ? 1.0f : 0.0f);
                    errorView.setVisibility(hasText ? VISIBLE : GONE);
                }
            }).start();
        // Vibration needs a non-empty error, the view's haptic setting and vibrationEnabled, so
        // clearing an error never vibrates.
        if (hasText && isHapticFeedbackEnabled() && vibrationEnabled) {
            HapticFeedbackUtil.performHapticFeedback(0, this);
        }
        // Announced on both setting and clearing, so accessibility services reread the tip.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    /**
     * getError
     *
     * @return error tip
     */
    @Nullable
    public CharSequence getError() {
        // Null before an EditText is attached. Afterwards it returns the tip text, which stays set
        // even while the tip is faded out.
        return errorView != null ? errorView.getText() : null;
    }

    /**
     * setBackground
     *
     * @param hasError has error tip or not
     */
    public void setBackground(boolean hasError) {
        if (editText == null || errorView == null) {
            return;
        }

        if (HwShapeMode.BUBBLE == null) {
            editText.setBackgroundResource(0);
        } else {
            editText.setBackgroundResource(0);
            // mutate() keeps the alpha change from reaching other views that share this drawable's
            // state.
            if (editText instanceof HwEditText && ((HwEditText) editText).underscoreEnabled
                && editText.getBackground() != null) {
                editText.getBackground().mutate().setAlpha(0);
            }
        }
    }

    /**
     * set error enable
     *
     * @param enabled enable
     */
    public void setErrorEnabled(boolean enabled) {
        // A repeat value, or a call before attachment, changes nothing. In the latter case
        // errorEnabled stays false.
        if (enabled == errorEnabled || errorView == null) {
            return;
        }
        // Enabling shows any text the tip already holds at full alpha with no fade, and disabling
        // hides it at once.
        errorView.setAlpha(enabled ? 1.0f : 0.0f);
        errorView.setVisibility(enabled ? VISIBLE : GONE);
        errorEnabled = enabled;
    }

    /**
     * Set haptic feedback enabled
     *
     * @param enabled true for enable, else false
     */
    public void setVibrationEnabled(boolean enabled) {
        vibrationEnabled = enabled;
    }

    /**
     * Set hint text of editText.
     *
     * @param hint hint text
     */
    public void setHint(CharSequence hint) {
        if (editText == null) {
            return;
        }
        // Ignored when no edit text is attached, and the event below is then not sent.
        editText.setHint(hint);
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    /**
     * Get hint text of editText.
     *
     * @return Hint text.
     */
    @Nullable
    public CharSequence getHint() {
        if (editText == null) {
            return null;
        }
        return editText.getHint();
    }

    /**
     * Get edit text of this layout.
     *
     * @return edittext
     */
    public EditText getEditText() {
        return editText;
    }
}
