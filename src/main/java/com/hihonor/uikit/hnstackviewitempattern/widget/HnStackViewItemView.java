/*
 * Represents one card of a stack view as a CardView that keeps a title text, a title icon, a
 * content view and a no-padding flag. The content setters first update these fields and the flag,
 * then call clearContent, which removes every child and branches on the same fields, so the order
 * of those steps matters. The background bitmap and its source size are static, so the mirrored
 * composite built by setBackgroundBitmap is shared by all instances. getLinearLayoutItem wraps a
 * card that has no parent in a new LinearLayout that it fills.
 */
package com.hihonor.uikit.hnstackviewitempattern.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import androidx.cardview.widget.CardView;

import com.hihonor.quickengine.HnStackViewInformation;
import com.hihonor.quickengine.HwWidgetLogger;

/**
 * The RemoteView annotation marks this class as one that RemoteViews layouts may inflate.
 */
@RemoteViews.RemoteView
public class HnStackViewItemView extends CardView {
    private static final String TAG = "HnStackViewItemView";

    /**
     * One shared params instance is reused for every wrapper that getLinearLayoutItem builds, so
     * mutating it changes the layout of all of them.
     */
    public static final LinearLayout.LayoutParams MATCH_PARENT_LAYOUT_PARAMS = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

    public String titleContent;

    public Drawable titleIcon;

    public View contentView;

    public boolean withoutPadding;

    /**
     * Static, so one composite is shared by every card; it changes only when setBackgroundBitmap
     * gets a usable bitmap, and otherwise the old one stays.
     */
    public static Bitmap backgroundBitmap;

    /**
     * Width and height of the last non-null, unrecycled bitmap passed to setBackgroundBitmap, not
     * of the 3x2 composite stored in backgroundBitmap.
     */
    public static int backgroundBitmapWidth;

    public static int backgroundBitmapHeight;

    /**
     * Written only by setCurColorFraction and read back by getCardForeBackgroundFraction; the
     * value is stored without clamping.
     */
    public float cardForeBackgroundFraction;

    /**
     * When true, setCardViewBackground returns at once without touching the background.
     */
    public boolean cancelColorAndBlurLayer;

    public HnStackViewInformation hnStackViewInformation;

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // A zero width or height skips the custom path and draws the children the plain CardView
        // way.
        final int width = getWidth();
        final int height = getHeight();
        if (width == 0 || height == 0) {
            super.dispatchDraw(canvas);
            return;
        }

        canvas.save();
        throw null;
    }

    protected HnStackViewItemView() {
        super(null);
    }

    /**
     * setHnStackViewInformation
     *
     * @param hnStackViewInformation hn StackView Information
     */
    public void setHnStackViewInformation(HnStackViewInformation hnStackViewInformation) {
        this.hnStackViewInformation = hnStackViewInformation;
    }

    /**
     * getHnStackViewInformation
     *
     * @return hn StackView Information
     */
    public HnStackViewInformation getHnStackViewInformation() {
        return hnStackViewInformation;
    }

    /**
     * setAnimationIcon
     *
     * @param newTitleIcon the new titleIcon drawable
     */
    public void setAnimationIcon(Drawable newTitleIcon) {
        throw null;
    }

    /**
     * getTitleIconAnimationView
     *
     * @return the title icon animation view
     */
    public ImageView getTitleIconAnimationView() {
        return null;
    }

    /**
     * getOldBackgroundDrawable
     *
     * @return the old background drawable
     */
    public Drawable getOldBackgroundDrawable() {
        return null;
    }

    /**
     * getTitleIconView
     *
     * @return title icon view
     */
    public ImageView getTitleIconView() {
        return null;
    }

    /**
     * Returns a new LinearLayout that holds this card at match_parent size, with clipping of
     * children and of padding turned off so the card may draw outside those bounds. If the card
     * already has a parent it logs and returns null, because a view can belong to only one parent.
     */
    public LinearLayout getLinearLayoutItem() {
        ViewParent viewParent = getParent();
        if (viewParent == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.addView(this, MATCH_PARENT_LAYOUT_PARAMS);
            layout.setClipToPadding(false);
            layout.setClipChildren(false);
            return layout;
        }
        HwWidgetLogger.error(TAG, "cardView is already in parent layout, can't add to linearlayout", null);
        return null;
    }

    /**
     * setForbiddenUpdateBackground
     *
     * @param forbiddenUpdateBackground forbidden update background
     */
    public void setForbiddenUpdateBackground(boolean forbiddenUpdateBackground) {
    }

    /**
     * set color mode is change
     *
     * @param isColorModeChanged is color mode is changed
     */
    public void setColorModeChange(boolean isColorModeChanged) {
    }

    /**
     * Removes every child first, then picks a layout from the title fields and from
     * withoutPadding, so callers must set those fields before calling it; a title or an icon takes
     * precedence over the no-padding branch.
     */
    public final void clearContent() {
        removeAllViews();
        if (!TextUtils.isEmpty(titleContent) || titleIcon != null) {
            throw null;
        }
        // No padding and just contentView
        if (withoutPadding) {
            throw null;
        }
        throw null;
    }

    /**
     * getHonorWidgetName
     *
     * @return HonorWidgetName
     */
    public String getHonorWidgetName() {
        return HnStackViewItemView.class.getName();
    }

    /**
     * setCurColorFraction
     *
     * @param foreBackgroundFraction foreBackgroundFraction
     */
    public void setCurColorFraction(float foreBackgroundFraction) {
        cardForeBackgroundFraction = foreBackgroundFraction;
    }

    /**
     * getCardForeBackgroundFraction
     *
     * @return float
     */
    public float getCardForeBackgroundFraction() {
        return cardForeBackgroundFraction;
    }

    private void setGradientCardViewBackground(Bitmap srcBmp) {
        HwWidgetLogger.error(TAG, "mBackgroundView is null, cannot set gradient background.", null);
    }

    public static float getViewScaleX() {
        return 1;
    }

    public static float getViewScaleY() {
        return 1;
    }

    /**
     * Returns the shared composite, or null if no valid bitmap has been set yet.
     */
    public static Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    /**
     * Builds the shared background from backgroundBmp. A null or recycled bitmap, or one with a
     * non-positive size, is rejected with a log and leaves the previous composite in place.
     */
    public static void setBackgroundBitmap(Bitmap backgroundBmp) {
        if (backgroundBmp == null || backgroundBmp.isRecycled()) {
            HwWidgetLogger.error(TAG, "Bitmap is null when setBackgroundBitmap.", null);
            return;
        }
        backgroundBitmapWidth = backgroundBmp.getWidth();
        backgroundBitmapHeight = backgroundBmp.getHeight();

        int scaleBitmapWidth = backgroundBitmapWidth;
        int scaleBitmapHeight = backgroundBitmapHeight;

        if (scaleBitmapWidth <= 0 || scaleBitmapHeight <= 0) {
            HwWidgetLogger.error(TAG, "Size is not correct.", null);
            return;
        }

        // The target size equals the source size, so this yields a bitmap of the same size rather
        // than a resize.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(backgroundBmp, scaleBitmapWidth,
                scaleBitmapHeight, false);

        Matrix matrix = new Matrix();

        int partWidth = scaleBitmap.getWidth();
        int partHeight = scaleBitmap.getHeight();
        if (partWidth <= 0 || partHeight <= 0) {
            HwWidgetLogger.error(TAG, "scaleBitmapWidth or scaleBitmapHeight <= 0", null);
            return;
        }

        // vertically and horizontally mirrored copies tile around the original
        matrix.setScale(1, -1);
        // partTwo is the image flipped upside down; partThree, built next, is flipped left to
        // right.
        Bitmap partTwo = Bitmap.createBitmap(scaleBitmap, 0, 0, partWidth, partHeight, matrix,
                false);
        matrix.setScale(-1, 1);
        Bitmap partThree = Bitmap.createBitmap(scaleBitmap, 0, 0, partWidth, partHeight, matrix,
                false);

        // A 3x2 grid of source-sized cells, so a 100x50 source gives 300x100. The upside-down copy
        // fills the top middle cell, the original the bottom middle cell and the left-right copy
        // both bottom side cells, while the top corner cells stay transparent.
        Bitmap backBmp = Bitmap.createBitmap(3 * scaleBitmapWidth, 2 * scaleBitmapHeight,
                Bitmap.Config.ARGB_8888);
        Canvas backCanvas = new Canvas(backBmp);

        backCanvas.drawBitmap(partTwo, scaleBitmapWidth, 0, null);
        backCanvas.drawBitmap(partThree, 0, scaleBitmapHeight, null);
        backCanvas.drawBitmap(scaleBitmap, scaleBitmapWidth, scaleBitmapHeight, null);
        backCanvas.drawBitmap(partThree, 2 * scaleBitmapWidth, scaleBitmapHeight, null);
        backgroundBitmap = backBmp;
        // The logged pixel is the centre of the source bitmap, e.g. (50, 25) for a 100x50 source,
        // not the centre of the composite.
        HwWidgetLogger.info(TAG, "Set background bitmap successfully, center pixel value is " + backgroundBmp.getPixel(
                        backgroundBitmapWidth / 2, backgroundBitmapHeight / 2));
    }

    /**
     * setCancelColorAndBlurLayer
     * if set to true, cancel color and blur layer added to the bitmap mask.
     *
     * @param isCancel true, cancel, false add color and glass blur layer.
     */
    public void setCancelColorAndBlurLayer(boolean isCancel) {
        HwWidgetLogger.info(TAG, "This card cancel color and blur layer: " + isCancel);
        cancelColorAndBlurLayer = isCancel;
    }

    /**
     * setCardView from xml
     *
     * @param layoutId layout id
     */
    public void setContentId(int layoutId) {
        // An id of 0 only logs a warning; the method still resets the mode and clears the content.
        if (layoutId == 0) {
            HwWidgetLogger.warn(TAG, "contentId is 0, will clear content in cardview.");
        }
        // The flag is reset before clearContent, which reads it to choose the padded layout.
        withoutPadding = false;
        clearContent();
        throw null;
    }

    /**
     * set pattern contentView
     *
     * @param patternContentView the view that you custom in cardview
     */
    public void setPatternContentView(View patternContentView) {
        if (patternContentView == null) {
            HwWidgetLogger.warn(TAG, "patternContentView is null, will clear content in cardview.");
        }
        // The field is replaced before clearContent runs, so a null argument clears the stored
        // content view.
        contentView = patternContentView;
        withoutPadding = false;
        clearContent();
        throw null;
    }

    /**
     * set title
     *
     * @param title fill titleContent in cardview
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            HwWidgetLogger.warn(TAG, "titleContent is empty, will clear title text in cardview pattern.");
        }
        // Stored before clearContent, which checks it; there an empty or null title counts as no
        // title.
        titleContent = title;
        withoutPadding = false;
        clearContent();
        throw null;
    }

    /**
     * set icon
     *
     * @param icon fill titleIcon in cardview
     */
    public void setIcon(Drawable icon) {
        if (icon == null) {
            HwWidgetLogger.warn(TAG, "title icon is null, will clear title icon in cardview pattern.");
        }
        // As with the title, the icon is stored first so clearContent sees it; null means no icon.
        titleIcon = icon;
        withoutPadding = false;
        clearContent();
        throw null;
    }

    /**
     * get titleContent
     *
     * @return HnStackViewTitleContent
     */
    public String getHnStackViewTitleContent() {
        return titleContent;
    }

    /**
     * get titleIcon
     *
     * @return HnStackViewTitleIcon
     */
    public Drawable getHnStackViewTitleIcon() {
        return titleIcon;
    }

    /**
     * get contentView to judge whether contentView had been setted.
     *
     * @return the contentView that you
     *         set by {@see setContentViewWithoutPadding(View contentView)} or
     *         {@see setPatternContentView(View patternContentView)}
     */
    public View getHnStackViewContentView() {
        return contentView;
    }

    /**
     * setCardViewBackground
     *
     * @param drawable drawable
     */
    public void setCardViewBackground(Drawable drawable) {
        // With the color and blur layer cancelled, the call is ignored without logging.
        if (cancelColorAndBlurLayer) {
            return;
        }
        HwWidgetLogger.error(TAG, "mBackgroundView is null, cannot set background.", null);
    }

    /**
     * setCardType
     *
     * @param cardType cardType(1 is second card, otherwise top cardview)
     */
    public void setCardType(int cardType) {
        // Only 1 selects the second-card message; any other value is treated as the top card.
        if (cardType == 1) {
            HwWidgetLogger.error(TAG, "cardview is null, set second foreground failed!", null);
        } else {
            HwWidgetLogger.error(TAG, "cardview is null, set top foreground failed!", null);
        }
    }

    /**
     * setCardGradientForeBackground
     *
     * @param fraction gradient value
     *
     */
    public void setCardGradientForeBackground(float fraction) {
        HwWidgetLogger.error(TAG, "cardView is null, can't set foreground.", null);
    }

    /**
     * setContentViewWithoutPadding
     *
     * @param contentView contentView
     */
    public void setContentViewWithoutPadding(View contentView) {
        // No-padding mode is refused while a title or an icon is set, and the method returns
        // before changing any field.
        if (titleIcon != null || !TextUtils.isEmpty(titleContent)) {
            HwWidgetLogger.error(TAG, "This card has title, not support to set no padding", null);
            return;
        }
        if (contentView == null) {
            HwWidgetLogger.warn(TAG, "Will clear content in setContentViewWithoutPadding.");
        }
        // The parameter shadows the field, hence this.contentView; both the flag and the view are
        // set before clearContent reads them.
        withoutPadding = true;
        this.contentView = contentView;
        clearContent();
        throw null;
    }

    /**
     * setContentIdWithoutPadding
     *
     * @param resId res
     */
    public void setContentIdWithoutPadding(int resId) {
        // Uses the same title check as setContentViewWithoutPadding, but leaves the stored
        // contentView unchanged.
        if (titleIcon != null || !TextUtils.isEmpty(titleContent)) {
            HwWidgetLogger.error(TAG, "This card has title, not support to set no padding", null);
            return;
        }
        if (resId == 0) {
            HwWidgetLogger.warn(TAG, "Will clear content in setContentIdWithoutPadding.");
        }
        withoutPadding = true;
        clearContent();
        throw null;
    }
}
