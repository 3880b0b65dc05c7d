/*
 * Bubble control shown in a PopupWindow. The constructor wraps the view in a padded container,
 * builds a BubblePopupWindow around it and creates the hide task. startShowAnimation and
 * showAsDropDown size and show the window, hook an anchor layout listener and start the base
 * animation. dismissBubble closes the window either at once or after the exit animation through
 * HideBubbleTask. The isShowing and isDismissing fields are shared with those classes and block
 * repeated show and dismiss calls.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Path;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hihonor.quickengine.ActionRunnable;
import com.hihonor.quickengine.HwWidgetLogger;
import com.hihonor.quickengine.ImmersiveEffectController;
import com.hihonor.quickengine.ReflectUtils;
import com.hihonor.uikit.hnbubble.R;

import java.lang.reflect.Field;

/**
 * 定义HnBubblePop控件
 */
public class HnBubblePop extends HnBubbleFrameLayout {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Bound to the looper of the constructing thread; dismissBubble posts hideTask here.
     */
    public final Handler handler;
    public final Context popContext;
    /**
     * These shadow values set the container padding and add twice the elevation to the window
     * size. All three are zero when the base class has shadows disabled.
     */
    public int popShadowElevation;
    public int popShadowOffsetX;
    public int popShadowOffsetY;
    public BubblePopupWindow bubbleWindow;
    public FrameLayout container;
    /**
     * True from a successful show until the window really closes; both show paths refuse to run
     * while it is set.
     */
    public boolean isShowing;
    /**
     * Set while a delayed close is pending, so a second dismissBubble call returns early. It is
     * cleared when the window closes or a new show starts.
     */
    public boolean isDismissing;
    public HideBubbleTask hideTask;
    public View.OnLayoutChangeListener anchorLayoutListener;
    public int popHeight;

    /**
     * HnBubblePop的构造
     *
     * @param context  表示上下文参数
     * @param attrs    表示属性集合
     */
    public HnBubblePop(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.hnBubbleStyle);
        handler = new Handler();
        this.popContext = context;
        container = new FrameLayout(this.popContext);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(lp);
        // Must come after the container is created, because applyShadowLevel sets the container's
        // padding.
        applyShadowLevel(1);
        container.addView(this);
        // initBubbleWindow needs the filled container, and initTasks creates the hideTask that
        // dismissBubble posts.
        initBubbleWindow();
        initTasks();
    }

    @Override
    public final void applyShadowLevel(int shadowLevel) {
        super.applyShadowLevel(shadowLevel);
        if (mShadowEnabled) {
            popShadowElevation = mShadowElevation;
            popShadowOffsetX = mShadowOffsetX;
            popShadowOffsetY = mShadowOffsetY;
        } else {
            popShadowElevation = DEFAULT_FLAG;
            popShadowOffsetX = DEFAULT_FLAG;
            popShadowOffsetY = DEFAULT_FLAG;
        }
        // Left and top padding are the elevation minus the offset, right and bottom the elevation
        // plus the offset. For example, elevation 10, offsetX 2 and offsetY 4 give padding 8, 6,
        // 12 and 14. Each axis totals twice the elevation.
        container.setPadding(popShadowElevation - popShadowOffsetX, popShadowElevation - popShadowOffsetY,
                popShadowElevation + popShadowOffsetX, popShadowElevation + popShadowOffsetY);
    }

    /**
     * PopupWindow初始化
     */
    private void initBubbleWindow() {
        bubbleWindow = new BubblePopupWindow(container);
        // Animation style 0 turns off the popup's own enter and exit animation. Disabling clipping
        // lets the window extend past the screen bounds.
        bubbleWindow.setAnimationStyle(0);
        bubbleWindow.setClippingEnabled(false);
        // The forwarder is how BubblePopupWindow.dismiss reaches this bubble's dismissBubble.
        bubbleWindow.dismissListener = new PopDismissForwarder(this);
    }

    private void initTasks() {
        hideTask = new HideBubbleTask(this);
        new DismissBubbleTask(this);
        new ShowBubbleTask(this);
    }

    public BubblePopupWindow getBubbleWindow() {
        return bubbleWindow;
    }

    public void setOnBubbleShowListener(HnBubblePop.BubbleShowListener listener) {

    }

    public void setOnBubbleDismissListener(HnBubblePop.BubbleDismissListener listener) {

    }

    /**
     * Blur turns on only when the window exists, the package is not in a theme, the
     * WindowManagerEx feature check returns true and the SDK is at least UPSIDE_DOWN_CAKE.
     * Otherwise it logs and leaves blur status alone, except that a missing window forces blur
     * off.
     */
    public void setWindowBlurEnable(boolean enable) {
        // 检查bubble是否已经创建，如果未创建，设置blur，无效
        if (null == bubbleWindow) {
            this.setBlurStatus(false);
            return;
        }
        Context context = popContext;
        if (ImmersiveEffectController.isPackageInTheme(context.getResources(), context.getPackageName())) {
            HwWidgetLogger.error("HnBubblePop", "doBlurEffect: Package in theme", null);
            return;
        }
        // 获取到当前设备版本是否支持
        Object isSupportWindowBlur =
                ReflectUtils.invokeMethod(null, "getBlurFeatureEnabled", null, null, "com.hihonor.android.view.WindowManagerEx");
        // The reflected result counts as support only when it is a Boolean true; null or any other
        // type falls through to the log.
        if (isSupportWindowBlur instanceof Boolean && (Boolean) isSupportWindowBlur && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.setBlurStatus(enable);
            return;
        }
        HwWidgetLogger.error("HnBubblePop", "Currently supported versions are : 34 Device version is : "
                + Build.VERSION.SDK_INT, null);
        HwWidgetLogger.error("HnBubblePop", "setWindowBlurEnable:Get PopupWindow's window blur ability fail", null);
    }

    public void setWindowBlurGrade(int grade) {
        if (null == bubbleWindow) {
            HwWidgetLogger.error("HnBubblePop", "setWindowBlurGrade: Bubble window has not been built", null);
        }
    }

    /**
     * 修改布局图遮罩颜色
     */
    public void setWindowBlurMaskColor(int color) {
        if (null == bubbleWindow) {
            HwWidgetLogger.error("HnBubblePop", "setWindowBlurGrade: Bubble window has not been built", null);
            return;
        }
        Context context = popContext;

        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        context.getResources().getConfiguration();

        int defaultColor;
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            defaultColor = context.getResources().getColor(R.color.magic_color_blur_card_thick_dark);
        } else {
            defaultColor = context.getResources().getColor(R.color.magic_color_blur_card_thick);
        }
        // Keeps the alpha byte of the theme's default blur color and takes only the RGB of the
        // argument. For example, default 0xCC202020 with color 0x80FF0000 gives 0xCCFF0000.
        int defaultColorMask = defaultColor & 0xFF000000;
        int colorMask = color & 0x00FFFFFF;
        int blurColor = defaultColorMask | colorMask;
        // The blended color is passed with this view to WindowManagerEx.setBlurStyleParams by
        // reflection; the other two arguments are fixed.
        ReflectUtils.invokeMethod(
            null, "setBlurStyleParams", new Class[]{View.class, int.class, float.class, int.class},
            new Object[]{this, 109, 2.4f, blurColor}, "com.hihonor.android.view.WindowManagerEx");
    }

    @Override
    public final void startShowAnimation() {
        // Blocks a second show while the bubble is visible or its show animation is running. The
        // anchor must then be set and accepted by isAnchorValid before any layout is computed.
        if (!isShowing && popContext != null && !isShowAnimating()) {
            if (mAnchorView == null) {
                HwWidgetLogger.error("HnBubblePop", "the anchor view is null", null);
                return;
            }
            if (!isAnchorValid()) {
                return;
            }

            calculateLayout();
            // The window is the bubble plus the container padding. Its origin moves left and up by
            // the left and top padding so the bubble itself lands at mBubbleLeft, mBubbleTop. For
            // example, mBubbleLeft 100, elevation 10 and offsetX 2 give x 92.
            this.popHeight = mBubbleHeight + popShadowElevation * 2;
            // Width adds the full horizontal padding, which is twice the elevation; for example, a
            // 200-wide bubble with elevation 10 gives a 220-wide window.
            bubbleWindow.setWidth(mBubbleWidth + popShadowElevation * 2);
            bubbleWindow.setHeight(popHeight);
            final int x = mBubbleLeft - (popShadowElevation - popShadowOffsetX);
            final int y = mBubbleTop - (popShadowElevation - popShadowOffsetY);
            bubbleWindow.showAtLocation(mAnchorView, Gravity.LEFT | Gravity.TOP, x, y);
            isShowing = true;
            isDismissing = false;
            // mAnchorView 尺寸改变时，更新布局信息
            anchorLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public final void onLayoutChange(View view1, int i1, int i2, int i3, int i4, int i5, int i6, int i7,
                                                 int i8) {
                    ActionRunnable action = new ActionRunnable(HnBubblePop.this, 8);
                    post(action);
                }
            };
            mAnchorView.addOnLayoutChangeListener(anchorLayoutListener);
            // 禁止系统的窗口动画
            setNoMoveAnimationFlag();
            // bubbleWindow背景设置为统一模糊
            if (this.getBubblePath() == null) {
                HwWidgetLogger.error("HnBubblePop", "doBlurEffect: Set blur outline failed", null);
            } else {
                // Calls ViewEx setOutlinePath, setBlurEnabled and setBlurCornerRadius by
                // reflection, passing the bubble path, the current blur status and the bubble
                // radius for both corner arguments.
                ReflectUtils.invokeMethod(null, "setOutlinePath", new Class[]{View.class, Path.class},
                        new Object[]{this, this.getBubblePath()}, "com.hihonor.android.view.ViewEx");
                // 开启系统级别的模糊效果
                ReflectUtils.invokeMethod(null, "setBlurEnabled", new Class[]{View.class, boolean.class},
                        new Object[]{this, this.getBlurStatus()}, "com.hihonor.android.view.ViewEx");
                ReflectUtils.invokeMethod(null, "setBlurCornerRadius", new Class[]{View.class, int.class, int.class},
                        new Object[]{this, this.getBubbleRadius(), this.getBubbleRadius()},
                        "com.hihonor.android.view.ViewEx");
                // 设置气泡背景
                setBackground(this.popContext.getResources().getDrawable(R.drawable.hnbubble_imageview_default_corner,
                    null));
            }
            // 调用模板方法执行动画
            super.startShowAnimation();
        } else {
            HwWidgetLogger.error("HnBubblePop", "bubble is showing or context is null", null);
        }
    }

    /**
     * 关闭弹窗进入退出的SYSTEM动画
     */
    public final void setNoMoveAnimationFlag() {
        try {
            bubbleWindow.getClass().getSuperclass();
            // The popup's root view carries WindowManager.LayoutParams only once the window is
            // shown. Before that the cast fails and is logged, so this must run after
            // showAtLocation or showAsDropDown.
            View view = bubbleWindow.getContentView().getRootView();
            if (view != null) {
                WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) view.getLayoutParams();
                // privateFlags is a hidden field, reached by reflection; an access failure, a
                // wrong params type or a missing field is logged and the flag is skipped.
                Field privateFlagsField = mParams.getClass().getField("privateFlags");
                privateFlagsField.setAccessible(true);
                int privateFlags = privateFlagsField.getInt(mParams);
                // 关闭系统窗口动画
                privateFlags |= 1 << 6;
                privateFlagsField.set(mParams, privateFlags);
            }
        } catch (IllegalAccessException e) {
            HwWidgetLogger.warn("HnBubblePop", "illegal access");
        } catch (ClassCastException e) {
            HwWidgetLogger.warn("HnBubblePop", "can not cast to WindowManager.LayoutParams");
        } catch (NoSuchFieldException e) {
            HwWidgetLogger.warn("HnBubblePop", "no privateFlags field");
        }
    }

    // 删除气泡
    public final void dismissBubble() {
        // Three guards make repeat calls harmless: nothing happens unless the bubble is shown,
        // while a delayed close is pending, or while either exit animator is running.
        if (!isShowing || popContext == null) {
            HwWidgetLogger.error("HnBubblePop", "the bubble is not displayed or the context is null", null);
            return;
        }
        if (isDismissing) {
            HwWidgetLogger.warn("HnBubblePop", "the bubble is dismissing");
            return;
        }
        boolean isDismissAnimRunning = mAlphaExitAnimator.isRunning() || mScaleExitAnimator.isRunning();
        if (isDismissAnimRunning) {
            HwWidgetLogger.warn("HnBubblePop", "the bubble is dismissing");
            return;
        }

        // With animation on, the window stays open for mAnimDuration and hideTask then closes it.
        // Without animation it closes here and the flags reset at once.
        isDismissing = true;
        if (mAnimationEnabled) {
            handler.postDelayed(hideTask, mAnimDuration);
        } else {
            bubbleWindow.dismissWindow();
            isShowing = false;
            isDismissing = false;
            if (mAnchorView != null && anchorLayoutListener != null) {
                mAnchorView.removeOnLayoutChangeListener(anchorLayoutListener);
            }
        }
        if (mAlphaAnimator != null && mAlphaAnimator.isRunning()) {
            mAlphaAnimator.end();
        }
        if (mScaleAnimator != null && mScaleAnimator.isRunning()) {
            mScaleAnimator.end();
        }
        // Checked again after the show animators end. The exit animators get the same duration as
        // the hideTask delay, so the window closes as they finish. Without animation they are
        // ended, jumping to their final values.
        isDismissAnimRunning = mAlphaExitAnimator.isRunning() || mScaleExitAnimator.isRunning();
        if (mAnimationEnabled && !isDismissAnimRunning) {
            mScaleExitAnimator.setDuration(mAnimDuration);
            mAlphaExitAnimator.setDuration(mAnimDuration);
            mScaleExitAnimator.start();
            mAlphaExitAnimator.start();
        } else if (!mAnimationEnabled) {
            mScaleExitAnimator.end();
            mAlphaExitAnimator.end();
        }
    }

    public int getPopShadowElevation() {
        return popShadowElevation;
    }

    public int getPopShadowOffsetX() {
        return popShadowOffsetX;
    }

    public int getPopShadowOffsetY() {
        return popShadowOffsetY;
    }

    @Override
    public String getHonorWidgetName() {
        return HnBubblePop.class.getName();
    }

    /**
     * Uses the same checks and sizing as startShowAnimation but places the window relative to the
     * anchor, and sets no blur outline or background. The y offset is negated because drop-down
     * offsets count downward from the anchor's bottom. For example, x 92 with
     * mAnchorWindowRect.left 40 gives 52, and bottom 500 with y 300 gives -200.
     */
    public final void showAsDropDown() {
        if (isShowing || popContext == null || isShowAnimating()) {
            HwWidgetLogger.error("HnBubblePop", "bubble is showing or context is null", null);
            return;
        }
        if (mAnchorView == null) {
            HwWidgetLogger.error("HnBubblePop", "the anchor view is null", null);
            return;
        }

        if (!isAnchorValid()) {
            return;
        }
        calculateLayout();
        this.popHeight = mBubbleHeight + popShadowElevation * 2;
        bubbleWindow.setWidth(mBubbleWidth + popShadowElevation * 2);
        bubbleWindow.setHeight(popHeight);
        final int x = mBubbleLeft - (popShadowElevation - popShadowOffsetX);
        final int y = mBubbleTop - (popShadowElevation - popShadowOffsetY);
        int xDis = (int) (x - mAnchorWindowRect.left);
        int yDis = (int) (mAnchorWindowRect.bottom - y);
        // With Gravity.LEFT, xDis offsets the window from the anchor's left edge. The negative
        // yDis raises the window above the anchor's bottom.
        bubbleWindow.showAsDropDown(mAnchorView, xDis, -yDis, Gravity.LEFT);
        isShowing = true;
        isDismissing = false;
        // mAnchorView 尺寸改变时，更新布局信息
        anchorLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7,
                                             int arg8, int revision) {
                ActionRunnable action = new ActionRunnable(HnBubblePop.this, 8);
                post(action);
            }
        };
        mAnchorView.addOnLayoutChangeListener(anchorLayoutListener);
        // 禁止系统的窗口动画
        setNoMoveAnimationFlag();
        // 调用模板方法执行动画
        super.startShowAnimation();
    }

    /**
     * 气泡内容透明度设置
     */
    @Override
    public void setBubbleAlpha(float alpha) {
        // 背景透明度的设置
        setBackgroundAlpha(0.72f);
        super.setBubbleAlpha(alpha);
        // With blur on, the whole container takes the animated alpha; with blur off only the base
        // class applies it.
        if (this.getBlurStatus()) {
            // 模糊开启时对容器设置透明度
            container.setAlpha(alpha);
        }
    }

    /**
     * 气泡显示监听器
     */
    public interface BubbleShowListener {
    }

    /**
     * 气泡消除监听器
     */
    public interface BubbleDismissListener {
    }
}
