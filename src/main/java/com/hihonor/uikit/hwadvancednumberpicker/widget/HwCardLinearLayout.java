/*
 * Lays out picker content in a LinearLayout and draws a selection card drawable beneath the
 * children, centred vertically, with a height that depends on the number of visible rows. The row
 * count is chosen in the constructor, and again on configuration changes, from the item count, the
 * orientation and the device type. A scene type selects both the card drawable and the horizontal
 * padding through updateSelectionCard and updatePadding, which setSceneType calls in that order.
 * setHorizonPadding pins the padding so that later scene and configuration updates stop overriding
 * it.
 */
package com.hihonor.uikit.hwadvancednumberpicker.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.CardDimensionHelper;
import com.hihonor.quickengine.PickerDeviceUtils;
import com.hihonor.quickengine.HwWidgetLogger;
import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.uikit.hwadvancednumberpicker.R;

/**
 * 可添加Item选中卡片的装饰类
 *
 */
public class HwCardLinearLayout extends LinearLayout {

    private static final String TAG = "HwCardLinearLayout";

    public final Context context;

    /**
     * 默认展示Item的数量
     */
    public int visibleCardCount = 7;

    public Drawable selectionCard;

    /**
     * 场景类型
     */
    public int sceneType = 0;

    public int selectionCardHeight;

    /**
     * 用于控制选中状态下的左右内边距
     */
    public float paddingHorizon;
    public final float dialogPaddingHorizon;

    /**
     * 是否手动设置过左右内边距
     */
    public boolean horizonPaddingFixed = false;

    /**
     * 计算出左右内边距
     */
    public CardDimensionHelper paddingCalculator;

    /**
     * 字段表示是PickerView单个展示项的数量，默认值为0
     */
    public int itemCount = 0;

    public boolean isTablet;

    public boolean isFoldScreen;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectionCard != null) {
            // The card spans the angle t = π/(2(n−1)) around the middle, so its top and bottom sit
            // at mid ∓ mid·sin t. For example, a height of 400 with 7 rows gives t = 15°, top 148
            // and bottom 251 after truncation, so the card is 103 high.
            int viewHeightMiddle = getHeight() / 2;
            double tempDegree = Math.PI / ((visibleCardCount - 1) * 2.0f);
            int cardTop = (int) (viewHeightMiddle - viewHeightMiddle * Math.cos((float) (Math.PI / 2 - tempDegree)));
            int cardBottom = (int) (viewHeightMiddle - viewHeightMiddle * Math.cos((float) (Math.PI / 2 + tempDegree)));

            // Recomputed on every draw, so getSelectionCardHeight returns 0 until the first draw
            // that has a card.
            selectionCardHeight = cardBottom - cardTop;
            selectionCard.setBounds(0, cardTop, getWidth(), cardBottom);
            selectionCard.draw(canvas);
        } else {
            HwWidgetLogger.warn(TAG, "Card drawable is null!");
        }
    }

    public HwCardLinearLayout(Context context, AttributeSet attrs) {
        // The context is wrapped with the picker theme before super runs, so the styled attributes
        // and resources below resolve against that theme.
        super(ThemeContextHelper.wrapContext(context, R.attr.hwAdvancedNumberPickerStyle, R.style.Theme_Magic_HwAdvancedNumberPicker), attrs, R.attr.hwAdvancedNumberPickerStyle);
        dialogPaddingHorizon = getResources().getDimension(R.dimen.hwcardlinearlayout_dialog_padding_horizon);
        this.context = super.getContext();

        // ViewGroups skip onDraw by default; clearing this flag lets the selection card be
        // painted.
        setWillNotDraw(false);

        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.HwCardLinearLayout);

        selectionCard = typedArray.getDrawable(R.styleable.HwCardLinearLayout_hwNumberPickerSelectionCard);
        itemCount = typedArray.getInteger(R.styleable.HwCardLinearLayout_hnItemCount, 0);

        typedArray.recycle();
        // Read only here, so onConfigurationChanged reuses these values.
        isTablet = getResources().getInteger(R.integer.magic_device_type) == 2;
        isFoldScreen = getResources().getInteger(R.integer.magic_device_type) == 8;
        boolean tempLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean specialDevice = PickerDeviceUtils.isSpecialDevice(this.context);
        // An odd item count of at least 3 shows two extra rows, e.g. 5 items give 7. Otherwise a
        // phone in landscape, a special device or a foldable gets 5 rows, and everything else gets
        // 7.
        boolean isOddNumber = itemCount >= 3 && itemCount % 2 != 0;
        if (isOddNumber) {
            // 奇数
            visibleCardCount = itemCount + 2;
        } else if ((!isTablet && tempLand) || specialDevice || isFoldScreen) {
            visibleCardCount = 5;
        } else {
            visibleCardCount = 7;
        }
        // Both updates run with sceneType 0 here, so the card drawable from the attributes and the
        // existing padding are kept.
        paddingCalculator = new CardDimensionHelper(this.context, -1);
        updateSelectionCard();
        updatePadding();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the same rule as the constructor, but the orientation comes from newConfig and the
        // tablet test is folded into tempLand.
        boolean tempLand = !isTablet && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean specialDevice = PickerDeviceUtils.isSpecialDevice(getContext());
        boolean isOddNumber = itemCount >= 3 && itemCount % 2 != 0;
        if (isOddNumber) {
            // 奇数
            visibleCardCount = itemCount + 2;
        } else if ((!tempLand && !specialDevice && !isFoldScreen)) {
            visibleCardCount = 7;
        } else {
            visibleCardCount = 5;
        }
        // A new row count changes the card geometry, so a fresh layout and padding pass follow.
        requestLayout();
        updatePadding();
    }

    public final void updateSelectionCard() {
        // Scenes 1 and 2 share one card drawable and scene 3 uses the dialog one. Any other scene
        // keeps whatever card is already set, whether from the attributes or from
        // setSelectionCard.
        switch (sceneType) {
            case 1:
            case 2:
                selectionCard = context.getResources().getDrawable(R.drawable.hwcardlinearlayout_card);
                break;
            case 3:
                selectionCard = context.getResources().getDrawable(R.drawable.hwcardlinearlayout_card_dialog);
                break;
            default:
                // 之前item卡片样式为空，并且使用自定义样式
                if (selectionCard == null) {
                    HwWidgetLogger.info(TAG, "Use custom scene, and selection card is not set!");
                }
                break;
        }
    }

    /**
     * 计算左右内边距
     */
    public final void updatePadding() {
        // Once setHorizonPadding has run, scene and configuration updates leave the padding alone.
        if (horizonPaddingFixed) {
            return;
        }

        switch (sceneType) {
            case 1:
                paddingCalculator.setColumnType(0);
                // In scene 1 a device type of 4 uses the helper's margin, and otherwise one column
                // width plus a gutter. Scene 2 uses the margin or two column widths without the
                // gutter.
                paddingHorizon = paddingCalculator.deviceType == 4
                        ? paddingCalculator.margin
                        : paddingCalculator.getColumnWidth(
                        1) + (paddingCalculator.gutter);
                break;
            case 2:
                paddingCalculator.setColumnType(0);
                paddingHorizon = paddingCalculator.deviceType == 4
                        ? paddingCalculator.margin
                        : paddingCalculator.getColumnWidth(
                        2);
                break;
            case 3:
                paddingHorizon = dialogPaddingHorizon;
                break;
            default:
                // 无需更新内边距，跟随外部设定
                paddingHorizon = -1;
                break;
        }

        // 防止异常不设置左右内边距
        if (paddingHorizon == -1) {
            return;
        }

        // Only the left and right padding change; the top and bottom padding are kept.
        setPadding(
                (int) paddingHorizon,
                getPaddingTop(),
                (int) paddingHorizon,
                getPaddingBottom());
        requestLayout();
    }

    /**
     * set 场景类型
     *
     * @param sceneType 场景类型
     */
    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
        updateSelectionCard();
        updatePadding();
        HwWidgetLogger.info(
                TAG,
                "mSceneType: " + this.sceneType + " - mPaddingHorizon: " + paddingHorizon + " - mSelectionCard: "
                        + selectionCard);
    }

    /**
     * 获取场景类型
     *
     * @return 场景类型
     */
    public int getSceneType() {
        return this.sceneType;
    }

    /**
     * 设置item的selectionCard
     *
     * @param card card drawable
     */
    public void setSelectionCard(@NonNull Drawable card) {
        // mutate gives this view its own drawable state, so later changes here don't affect other
        // drawables loaded from the same resource; postInvalidate may be called off the UI thread.
        this.selectionCard = card.mutate();
        postInvalidate();
    }

    /**
     * getSelectionCardHeight
     *
     * @return SelectionCardHeight
     */
    public int getSelectionCardHeight() {
        return this.selectionCardHeight;
    }

    /**
     * 设置底板左右边距，左右内边距值相同
     *
     * @param paddingHorizon 左右内边距
     */
    public void setHorizonPadding(int paddingHorizon) {
        // Setting the flag first makes later updatePadding calls return early, so this value stays
        // from then on.
        this.horizonPaddingFixed = true;
        this.paddingHorizon = paddingHorizon;
        setPadding(
                paddingHorizon,
                getPaddingTop(),
                paddingHorizon,
                getPaddingBottom());
        requestLayout();
    }

    /**
     * getHonorWidgetName
     *
     * @return HonorWidgetName
     */
    public String getHonorWidgetName() {
        return HwCardLinearLayout.class.getName();
    }
}
