/*
 * Base-class bubble that keeps its blur outline in step with the animated alpha. Each
 * setBubbleAlpha call applies the base alpha and passes the same value to BlurOutlineEx.setAlpha
 * by reflection, then refreshes the blur. Nothing extra happens when there is no blur controller,
 * blur is off or the outline is null.
 */
package com.hihonor.uikit.hnbubble.widget;

import com.hihonor.quickengine.ImmersiveEffectController;
import com.hihonor.quickengine.ReflectUtils;

/**
 * 定义BubbleView控件
 */
public class HnBubbleView extends HnBubbleFrameLayout {

    /**
     * HnBubbleView的构造
     */
    protected HnBubbleView() {
        super(null, null);
    }

    @Override
    public String getHonorWidgetName() {
        return HnBubbleView.class.getName();
    }

    private void updateBlurAlpha(float alpha) {
        // With no blur controller or blur turned off, there is no outline to update.
        if (this.getBlurSwitch() == null || !this.getBlurStatus()) {
            return;
        }
        ImmersiveEffectController immersiveEffectController = this.getBlurSwitch();
        if (immersiveEffectController.blurOutline != null) {
            // When BlurOutlineEx has no setAlpha(float), the controller's blurEnabled is cleared
            // and the outline is left as it is. Otherwise the outline alpha is set and updateBlur
            // applies it.
            boolean setBlurOutlineAlphaAvailable =
                    ReflectUtils.hasMethod("setAlpha", new Class[]{float.class}, "com.hihonor.android.graphics.BlurOutlineEx");
            if (!setBlurOutlineAlphaAvailable) {
                immersiveEffectController.blurEnabled = false;
            } else {
                ReflectUtils.invokeMethod(immersiveEffectController.blurOutline, "setAlpha",
                        new Class[]{float.class}, new Object[]{alpha},
                        "com.hihonor.android.graphics.BlurOutlineEx");
                immersiveEffectController.updateBlur();
            }
        }
    }

    // alpha为气泡动画中的布局透明度
    @Override
    public void setBubbleAlpha(float alpha) {
        // The base alpha is applied first, then the blur outline gets the same value.
        super.setBubbleAlpha(alpha);
        updateBlurAlpha(alpha);
    }

    public void setOnBubbleShowListener(HnBubbleView.BubbleViewShowListener listener) {

    }

    public void setOnBubbleDismissListener(HnBubbleView.BubbleViewDismissListener listener) {

    }

    /**
     * 气泡显示监听器
     */
    public interface BubbleViewShowListener {
    }

    /**
     * 气泡消除监听器
     */
    public interface BubbleViewDismissListener {
    }
}
