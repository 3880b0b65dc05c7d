/*
 * A radio group that, when the animation attribute is set, paints a background drawable behind the
 * checked child and slides it from the old child to the new one on each check change. It registers
 * itself as the superclass's check listener, forwards each change to an outside listener, and
 * keeps an optional pager on the page whose index matches the checked child. The id-to-index map
 * that drives the pager and the immersive effect is built on the first layout pass, so pager sync
 * before that finds nothing. The fields checkedId, indicatorLeft/indicatorRight and the two insets
 * are written by the change, layout and animation paths and read by onDraw. setImmersiveEffect
 * picks a light or dark effect controller by night mode, hides the view background and applies the
 * controller to the unchecked children.
 */
package com.hihonor.uikit.hwradiobutton.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hihonor.quickengine.BoundsUpdateListener;
import com.hihonor.quickengine.TextColorUpdateListener;
import com.hihonor.quickengine.TextViewColorUpdateListener;
import com.hihonor.quickengine.IndicatorAnimatorEndListener;
import com.hihonor.quickengine.TextColorStartListener;
import com.hihonor.quickengine.TextColorEndListener;
import com.hihonor.quickengine.ImmersiveEffectHelper;
import com.hihonor.quickengine.HwWidgetLogger;
import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.quickengine.ImmersiveEffectController;
import com.hihonor.uikit.hwradiobutton.R;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.util.Arrays;
import java.util.HashMap;

/**
 * RadioGroup组件
 *
 */
public class HnRadioGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener    {
    public static final int DEFAULT_VALUE;

    private static final String TAG = "HnRadioGroup";

    /**
     * Marks both "no id acted on yet" and "no indicator bounds". RadioGroup reports this value
     * when the check is cleared, and onCheckedChanged ignores it.
     */
    private static final int INIT_DATA = -1;

    private static final int DEFAULT_FLAG = 0;

    /**
     * Fixed duration in milliseconds of both text-color animators, independent of
     * animatorDuration.
     */
    private static final int ANIM_DURATION_DIVIDING_PARAM = 150;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Read once in the constructor. When false, setup stops early, so buttonBackground,
     * effectHelper and both interpolators stay null; onDraw and onSizeChanged check effectHelper
     * for null.
     */
    public boolean needAnimation;

    public int animatorDuration;

    public AnimatorSet animatorSet;

    public ValueAnimator boundsAnimator;

    public OnCheckedChangeListener checkedChangeListener;

    public HwViewPager viewPager;

    /**
     * The id this group last acted on, kept apart from RadioGroup's own checked id. It stays -1
     * until the first change that is not a clear.
     */
    public int checkedId = INIT_DATA;

    /**
     * Horizontal bounds of the painted indicator in this view's coordinates, with -1 meaning
     * nothing is painted. updateIndicatorBounds writes them and onDraw reads them.
     */
    public int indicatorLeft = -1;

    public int indicatorRight = -1;

    public Drawable buttonBackground;

    public Interpolator showInterpolator;

    public Interpolator hideInterpolator;

    public ImmersiveEffectController lightEffect;

    public ImmersiveEffectController darkEffect;

    public ImmersiveEffectHelper effectHelper;

    public boolean isFirstLayout = true;

    public boolean immersiveEnabled = false;

    public boolean isVoidTheme;

    /**
     * Last nonzero alpha of the view background, restored when the immersive effect is turned off.
     */
    public int savedBackgroundAlpha = 0;

    /**
     * Recomputed on every layout as padding plus the checked child's margins; onDraw takes the
     * indicator's vertical bounds from these.
     */
    public int bottomInset;

    public int topInset;

    /**
     * Maps each child's view id to its child index. It is filled only on the first layout pass,
     * and it sets both the pager page and which children applyEffect visits.
     */
    public final HashMap<Integer, Integer> idIndexMap = new HashMap<>();

    public HnRadioGroup(Context context, AttributeSet attrs) {
        // The context is wrapped with the group's theme before the superclass sees it, so
        // getContext() below returns the wrapped context.
        super(
            ThemeContextHelper.wrapContext(context, DEFAULT_FLAG, R.style.Theme_Magic_HnRadioGroup),
            attrs);
        Context mContext = getContext();
        // Calls super directly because the override below only stores an outside listener; this
        // keeps this class as the one real listener, and it forwards every change.
        super.setOnCheckedChangeListener(this);
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.HnRadioGroup, 0, R.style.Widget_Magic_HnRadioGroup);
        needAnimation = ta.getBoolean(R.styleable.HnRadioGroup_hnRadioGroupNeedAnimation,
                false);
        // The typed array is recycled on both paths; without animation, no drawable, helper or
        // interpolator is created.
        if (!needAnimation) {
            ta.recycle();
            return;
        }
        buttonBackground = ta.getDrawable(R.styleable.HnRadioGroup_hnRadioButtonBg);
        // Defaults to 400 ms when the attribute is absent.
        animatorDuration = ta.getInt(R.styleable.HnRadioGroup_hnRadioGroupAnimatorDuration, 400);
        ta.recycle();
        setOrientation(LinearLayout.HORIZONTAL);
        if (buttonBackground == null) {
            buttonBackground = getResources().getDrawable(R.drawable.hnradiobutton_animation_bg); // 然后对于未初始化的背景在这里指定
        }
        effectHelper = new ImmersiveEffectHelper(this, attrs, 0, true);
        if (effectHelper.effectDrawable.h) {
            setClipToOutline(false);
        }
        showInterpolator = AnimationUtils.loadInterpolator(mContext,
                R.anim.hnradiogroup_cubic_bezier_interpolator_type_20_80); // 显示出现节点
        hideInterpolator = AnimationUtils.loadInterpolator(mContext,
                R.anim.hnradiogroup_cubic_bezier_interpolator_type_0_100); // 显示消失节点
    }

    /**
     * Cancels a running animation so it stops moving the indicator, then snaps the bounds to the
     * new child.
     */
    private void setCurrentCheckedId(int id) {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        checkedId = id;
        updateIndicatorBounds();
    }

    /**
     * Gives the controller this view's rectangle in parent coordinates with the themed corner
     * radius, then refreshes and enables it per immersiveEnabled. It then applies the controller
     * to each mapped child except the checked one, skipping ids not found. Before the first layout
     * the map is empty, so only the group-level calls run.
     */
    public final void applyEffect(ImmersiveEffectController ctr) {
        Context ctx = getContext();
        ctr.setRoundRect(getLeft(), getTop(), getRight(), getBottom(), ctx.getResources().getDimension(R.dimen.hwradiobutton_corner_radius));
        ctr.refresh();
        ctr.setEffectEnabled(immersiveEnabled);
        for (Integer id : idIndexMap.keySet()) {
            View child = findViewById(id);
            if (child == null || id == checkedId) {
                continue;
            }
            ctr.applyToView(child, immersiveEnabled, false);
        }
    }

    /**
     * Takes the checked child's left and right. If the child is missing or has width 0 (not yet
     * laid out), both become -1, which onDraw treats as nothing to paint. A redraw is posted only
     * when the bounds change; for example, a child at 120..240 sets indicatorLeft 120 and
     * indicatorRight 240.
     */
    public final void updateIndicatorBounds() {
        if (!needAnimation) {
            return;
        }
        View radioButton = super.findViewById(checkedId);
        int newLeft = INIT_DATA;
        int newRight = INIT_DATA;
        if (radioButton != null && radioButton.getWidth() > 0) {
            newLeft = radioButton.getLeft();
            newRight = radioButton.getRight();
        }
        // Indicator's bounds is not change.
        if ((newLeft == indicatorLeft) && (newRight == indicatorRight)) {
            return;
        }
        indicatorLeft = newLeft;
        indicatorRight = newRight;
        postInvalidateOnAnimation();
    }

    /**
     * Does nothing when no pager is linked, or when the id is absent from the map (a cleared id,
     * or any id before the first layout). For example, with the map {a:0, b:1}, checking b shows
     * page 1.
     */
    public final void scrollViewPagerTo(int newChecked) {
        if (viewPager == null) {
            return;
        }

        Integer target = idIndexMap.get(newChecked);
        if (target == null) {
            return;
        }
        viewPager.setCurrentItem(target);
    }

    /**
     * 获取Radiobutton的动画背景
     *
     * @return RadioButton animation drawable background.
     */
    public Drawable getButtonBackground() {
        return buttonBackground;
    }

    /**
     * 获取组件名称
     *
     * @return the view name.
     */
    public String getHonorWidgetName() {
        return HnRadioGroup.class.getName();
    }

    /**
     * set the OnCheckedChangeListener to watch for changes in the RadioGroup.
     *
     * @param listener the OnCheckedChangeListener to use for callback.
     */
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // The listener is not passed to super, so the internal listener stays registered; null
        // just stops the forwarding.
        checkedChangeListener = listener;
    }

    /**
     * callback members for checked changed event.
     *
     * @param group RadioGroup which the widget belongs to.
     * @param checkedId the widget of the checked id.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // A cleared check leaves checkedId, the indicator and the pager unchanged, and the outside
        // listener is not told.
        if (checkedId == INIT_DATA) {
            HwWidgetLogger.warn(TAG, "checkedId == INIT_DATA return");
            return;
        }
        if (checkedChangeListener != null) {
            // The outside listener runs before any internal update, so this.checkedId still holds
            // the previous id at that point.
            checkedChangeListener.onCheckedChanged(group, checkedId);
        }
        // The first selection is applied without animation, because there is no previous position
        // to animate from; the pager still follows it.
        if (this.checkedId == INIT_DATA) {
            setCurrentCheckedId(checkedId);
            scrollViewPagerTo(checkedId);
            return;
        }
        int duration = animatorDuration;
        // Without animation the new id is stored and the pager follows at once.
        if (!needAnimation) {
            setCurrentCheckedId(checkedId);
            scrollViewPagerTo(checkedId);
            return;
        }

        // id does not belong to childview or does not support animator.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        // this.checkedId has not been updated yet, so the bounds are recomputed for the previous
        // selection.
        if (super.findViewById(checkedId) == null) {
            updateIndicatorBounds();
            return;
        }

        // Finds the old checked view's index among direct children only. findViewById can return a
        // deeper descendant; then the index stays -1 and the method returns below without
        // animating.
        int tempOldCheckChildIndex = -1;
        View oldCheckedChild = this.findViewById(this.checkedId);
        if (oldCheckedChild != null) {
            int size = this.getChildCount();
            int i = 0;
            while (true) {
                if (i < size) {
                    if (oldCheckedChild == this.getChildAt(i)) {
                        tempOldCheckChildIndex = i;
                        break;
                    }
                    ++i;
                } else {
                    break;
                }
            }
        }

        int newCheckedChildIndex = -1;
        View newChecketChild = this.findViewById(checkedId);
        if (newChecketChild != null) {
            int size = this.getChildCount();
            int i = 0;
            while (true) {
                if (i < size) {
                    if (newChecketChild == this.getChildAt(i)) {
                        newCheckedChildIndex = i;
                        break;
                    }
                    ++i;
                } else {
                    break;
                }
            }
        }
        // update checked id
        this.checkedId = checkedId;

        scrollViewPagerTo(checkedId);

        if (newCheckedChildIndex < 0 || newCheckedChildIndex >= getChildCount() || tempOldCheckChildIndex < 0 || tempOldCheckChildIndex >= getChildCount()) {
            HwWidgetLogger.warn(TAG, "target or current is IndexOutOfBoundsException: target is " + newCheckedChildIndex + ", current is " + tempOldCheckChildIndex + ", size is " + this.getChildCount());
            return;
        }
        if (!(getChildAt(newCheckedChildIndex) instanceof TextView) || !(getChildAt(tempOldCheckChildIndex) instanceof TextView)) {
            HwWidgetLogger.warn(TAG, "radioButton is null or is not TextView");
            return;
        }
        TextView OldTextView = (TextView) getChildAt(tempOldCheckChildIndex);
        TextView newTextView = (TextView) getChildAt(newCheckedChildIndex);
        final int newLeft = newTextView.getLeft();
        final int newRight = newTextView.getRight();
        final int tempOldLeft = this.indicatorLeft;
        final int tempOldRight = this.indicatorRight;
        // Skips animation when no indicator was painted yet, or when the target bounds equal the
        // current ones. For example, old bounds 0..100 and new bounds 100..200 go on to animate.
        if (tempOldLeft == -1 || ((tempOldLeft == newLeft) && (tempOldRight == newRight))) {
            return;
        }
        // Runs from 0 to 1 over animatorDuration using hideInterpolator. The update listener
        // receives both start and end bounds, and the end listener receives the new child.
        boundsAnimator = new ValueAnimator();
        boundsAnimator.setInterpolator(hideInterpolator);
        boundsAnimator.setDuration(duration);
        boundsAnimator.setFloatValues(0, 1f);
        boundsAnimator.addUpdateListener(new BoundsUpdateListener(this,tempOldLeft, newLeft, tempOldRight, newRight));
        boundsAnimator.addListener(new IndicatorAnimatorEndListener(this,newTextView));
        ValueAnimator[] animators = {boundsAnimator};
        // With the immersive effect on, two 150 ms color animators join. The old child's text goes
        // from the inverse color to the secondary color, and the new child's text goes the
        // opposite way. With the default 400 ms duration, the colors finish at 150 ms and the
        // indicator at 400 ms.
        if (immersiveEnabled) {
            int colorInverse = getResources().getColor(R.color.magic_text_primary_inverse);
            int colorStart = getResources().getColor(R.color.magic_color_text_secondary);
            ValueAnimator colorAnimatorStart = ValueAnimator.ofArgb(colorInverse, colorStart);
            colorAnimatorStart.setInterpolator(showInterpolator);
            colorAnimatorStart.setDuration(ANIM_DURATION_DIVIDING_PARAM);
            colorAnimatorStart.addUpdateListener(new TextColorUpdateListener(OldTextView));
            colorAnimatorStart.addListener(new TextColorStartListener(this,OldTextView, colorStart));
            ValueAnimator coloAnimatorEnd = ValueAnimator.ofArgb(colorStart, colorInverse);
            coloAnimatorEnd.setInterpolator(hideInterpolator);
            coloAnimatorEnd.setDuration(ANIM_DURATION_DIVIDING_PARAM);
            coloAnimatorEnd.addUpdateListener(new TextViewColorUpdateListener(newTextView, 0));
            coloAnimatorEnd.addListener(new TextColorEndListener(newTextView, colorInverse));
            // Grows the array from the single bounds animator to three slots.
            animators = Arrays.copyOf(animators, 3);
            animators[1] = colorAnimatorStart;
            animators[2] = coloAnimatorEnd;
        }
        // A fresh set is made for each change; any running set was cancelled above.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas == null) {
            HwWidgetLogger.warn(TAG, "Parameter canvas of draw should not be null.");
            return;
        }
        // The effect drawable is painted first, so the indicator lands on top of it.
        if (effectHelper != null && effectHelper.effectDrawable.h) {
            effectHelper.effectDrawable.draw(canvas);
        }
        if (!needAnimation) {
            HwWidgetLogger.info(TAG, "no need animation");
            return;
        }
        Drawable riseBackground = buttonBackground;
        if (riseBackground == null) {
            HwWidgetLogger.error(TAG, "radiobutton animator background is null", null);
            return;
        }
        // Skips painting when the bounds are unset (-1) or have no width.
        if (indicatorLeft < 0 || indicatorRight <= indicatorLeft) {
            return;
        }
        riseBackground.setBounds(indicatorLeft, bottomInset, indicatorRight, getHeight() - topInset);
        riseBackground.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // While the animation runs, it moves the indicator itself.
        if (animatorSet == null || !animatorSet.isRunning()) {
            updateIndicatorBounds();
        }

        // For example, paddingTop 4 plus a checked-child topMargin of 2 gives topInset 6. The
        // margins are added only when the child's params are MarginLayoutParams.
        bottomInset = getPaddingBottom();
        topInset = getPaddingTop();
        if (checkedId != -1) {
            View selectedView = super.findViewById(checkedId);
            if (selectedView != null && selectedView.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) selectedView.getLayoutParams();
                bottomInset += params.bottomMargin;
                topInset += params.topMargin;
            }
        }
        // Runs once, so children added later are never mapped, and the pager and applyEffect
        // ignore them. The pager follows RadioGroup's own checked id, which can be set before any
        // callback. The effect is then applied with the map filled.
        if (isFirstLayout) {
            idIndexMap.clear();
            for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
                // When ids repeat, the later child's index overwrites the earlier one. Children
                // without an id all share the key -1.
                idIndexMap.put(getChildAt(childIndex).getId(), childIndex);
            }
            scrollViewPagerTo(getCheckedRadioButtonId());
            isFirstLayout = false;
            setImmersiveEffect(immersiveEnabled);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (effectHelper == null) {
            return;
        }
        // Acts only when the effect drawable is in use and the new size is nonzero and different.
        // Re-applying the effect resets the controller's rectangle to the current bounds.
        if (effectHelper.effectDrawable.h && w != 0 && h != 0 && (w != oldw || h != oldh)) {
            effectHelper.updateSize(w, h);
            setImmersiveEffect(immersiveEnabled);
        }
    }

    /**
     * 设置按钮注重动画时间
     *
     * @param duration duration of RadioButton animation.
     */
    public void setAnimatorDuration(int duration) {
        // Takes effect on the next animated change, because each change reads the duration when it
        // starts.
        animatorDuration = duration;
    }

    /**
     * 设置按钮注重动画背景
     *
     * @param drawable RadioButton animation drawable.
     */
    public void setButtonBackground(Drawable drawable) {
        buttonBackground = drawable;
        // Redraws with the new drawable; a null drawable makes onDraw log an error and paint no
        // indicator.
        invalidate();
    }

    /**
     * set immersive effect enable or not.
     *
     * @param enabled the state of immersive effect, true to enable immersive effect,
     *         otherwise disable.
     */
    public void setImmersiveEffect(final boolean enabled) {
        Context context = getContext();
        if (context == null) {
            HwWidgetLogger.warn(TAG, "setImmersiveEffect, context is null");
            return;
        }
        // Support is checked only when enabling. If the device or theme is unsupported, nothing
        // changes and immersiveEnabled keeps its previous value.
        if (enabled) {
            boolean support = (isVoidTheme) ? ImmersiveEffectController.isVoidThemeSupported(context.getResources()) : ImmersiveEffectController.isDeviceSupported(context);
            if (!support) {
                HwWidgetLogger.warn(TAG, "setImmersiveEffect, not support device");
                return;
            }
        }
        if (getBackground() != null) {
            // Saving only nonzero alpha keeps a repeated enable, which sets alpha to 0, from
            // overwriting the stored value. Disabling before any save restores the initial 0.
            if (getBackground().getAlpha() != 0) {
                savedBackgroundAlpha = getBackground().getAlpha();
            }
            getBackground().setAlpha(enabled ? 0 : savedBackgroundAlpha);
        }
        immersiveEnabled = enabled;
        // Each controller is created once, on first use in its mode, and then reused; autoUpdate
        // is turned off on both.
        int config = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (config == Configuration.UI_MODE_NIGHT_YES) {
            if (darkEffect == null) {
                darkEffect = new ImmersiveEffectController(context, this, 105, isVoidTheme);
                darkEffect.autoUpdate = false;
            }
            applyEffect(darkEffect);
        } else {
            if (lightEffect == null) {
                lightEffect = new ImmersiveEffectController(context, this, 101, isVoidTheme);
                lightEffect.autoUpdate = false;
            }
            applyEffect(lightEffect);
        }
    }

    /**
     * whether is the void theme which needs to adapt immersive effect.
     *
     * @param isVoidTheme the state of whether is the void theme.
     */
    public void setIsVoidTheme(boolean isVoidTheme) {
        // Affects later support checks and controllers created afterward; an existing controller
        // keeps the value it was built with.
        this.isVoidTheme = isVoidTheme;
    }

    /**
     * set ViewPager which the HnRadioGroup linked.
     *
     * @param viewPager ViewPager .
     */
    public void setViewPagerFragment(HwViewPager viewPager) {
        // The pager is made non-scrollable before it is stored; null unlinks it, and later changes
        // skip pager updates.
        if (viewPager != null) {
            viewPager.setScrollable(false);
        }
        this.viewPager = viewPager;
    }
}
