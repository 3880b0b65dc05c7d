/*
 * Draws a two-armed chevron with a round cap at each arm end. Its bend follows the sheet offset
 * relative to the anchor, and it is flat while the sheet is anchored. setOffset stores the offset
 * and schedules a redraw. onDraw then derives a signed progress, turns it into a tilt of the arms,
 * builds a filled outline and sets the content description to the fold, half or full text. Setting
 * userIndicator, or an anchor of exactly 0 or 1, skips the drawing. The sizes are in dp scaled by
 * display density.
 */
package com.hihonor.uikit.hwbottomsheet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.hihonor.uikit.hwbottomsheet.R;

/**
 * Indicate view
 */
public class IndicateView extends ImageView {
    public boolean userIndicator;

    public float anchor;

    public final Paint paint;

    public final Path path;

    public float offset;

    public float density;

    public float dotDiameter;

    public float arrowLength;

    public float arrowHeight;

    public float arrowStroke;

    public String foldText;

    public String halfText;

    public String fullText;

    public HwBottomSheet bottomSheet;

    /**
     * Constructor with context and attrs
     *
     * @param context the Context the view is running in, through which it can access the current theme, resources, etc.
     * @param attrs the attributes of the XML tag that is inflating the view.
     */
    public IndicateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.userIndicator = false;
        // The default anchor of 0.5 is also what setAnchor falls back to for values outside (0,
        // 1).
        this.anchor = 0.5F;
        this.paint = new Paint();
        this.path = new Path();
        // Fallback density used only when no context is given.
        this.density = 3.0F;
        paint.setColor(getResources().getColor(R.color.bottom_sheet_indicate_view_color));
        paint.setStyle(Paint.Style.FILL);
        if (context != null) {
            this.density = context.getResources().getDisplayMetrics().density;
        }
        // With density 3, this gives a 12 px dot and stroke, a 42 px arm and an 18 px maximum
        // bend.
        this.dotDiameter = 4.0F * density;
        this.arrowLength = 14.0F * density;
        this.arrowHeight = 6.0F * density;
        this.arrowStroke = dotDiameter;

        this.foldText = getResources().getString(R.string.hwbottomsheet_indicatearrow_fold);
        this.halfText = getResources().getString(R.string.hwbottomsheet_indicatearrow_half);
        this.fullText = getResources().getString(R.string.hwbottomsheet_indicatearrow_full);
    }

    /**
     * Empty or null text is skipped, so the previous description stays.
     */
    private void setIndicateViewContentDescription(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.setContentDescription(text);
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports itself to accessibility services as a plain View rather than an image.
        return View.class.getName();
    }

    /**
     * get Anchor
     *
     * @return float anchor
     */
    public float getAnchor() {
        return anchor;
    }

    public String getHonorWidgetName() {
        return IndicateView.class.getName();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (userIndicator) {
            return;
        }
        // The progress formulas below divide by anchor and by 1 - anchor, so these two values are
        // excluded.
        if (Float.compare(anchor, 1.0F) == 0 || Float.compare(anchor, 0.0F) == 0) {
            return;
        }
        float cx = (float) getWidth() / 2;
        float cy = (float) getHeight() / 2;
        float progress;
        String text;
        // The anchored state forces progress 0, a straight bar, whatever the offset is.
        if (this.bottomSheet != null && this.bottomSheet.getSheetState() == HwBottomSheet.SheetState.ANCHORED) {
            progress = 0.0F;
            text = halfText;
        } else if (Float.compare(anchor, offset) > 0) {
            progress = (anchor - offset) / anchor;
            text = foldText;
        } else {
            progress = (anchor - offset) / (1.0F - anchor);
            text = fullText;
        }
        // The bend is signed, so the arm ends sit on one side of the center for positive progress
        // and on the other side for negative progress.
        float finalHeight = arrowHeight * progress;
        // With the default sizes, |sin| is at most 6/14 for progress in [-1, 1], so the square
        // root stays real. At progress 1, sin ≈ 0.429 and cos ≈ 0.904.
        float sin = finalHeight / arrowLength;
        float cos = (float) Math.sqrt(1.0f - sin * sin);
        float arrowToDotDistance = arrowLength * cos;
        // Dividing by cos widens the center joint so that the tilted stroke keeps its full
        // thickness.
        float heightAdaptationValue = dotDiameter / (2 * cos);
        float dotTop = cy - heightAdaptationValue;
        float dotBottom = cy + heightAdaptationValue;
        float horizontalAdaptationValue = dotDiameter * sin;
        float dotLeft = cx - arrowToDotDistance + horizontalAdaptationValue / 2;
        float verticalAdaptationValue = dotDiameter * cos;
        float arrowLeftRise = cy + finalHeight + verticalAdaptationValue / 2;
        float arrowLeft = dotLeft - horizontalAdaptationValue;
        float arrowRise = arrowLeftRise - verticalAdaptationValue;
        // The inner corner points sit one stroke width in from the outer edge along the tilt of
        // the arms.
        float innerArrowLeftX = cx - arrowStroke * Math.abs(sin);
        float innerArrowLeftRise = dotTop + arrowStroke * cos;
        float innerArrowRightX = cx + arrowStroke * Math.abs(sin);
        float innerArrowRightRise = dotBottom - arrowStroke * cos;

        canvas.save();
        float centerRise = (arrowRise + arrowLeftRise) / 2F;
        // Shifts the figure by half the gap between the arm-end midline and cy, so it stays
        // visually centered as it bends.
        canvas.translate(0, -(centerRise - cy) / 2);

        path.reset();
        // Both branches trace the outer outline through the center joint, on the bottom edge when
        // progress is positive and on the top edge otherwise. They close with a quadratic curve
        // that rounds the inner corner.
        if (progress > 0) {
            path.moveTo(innerArrowLeftX, innerArrowRightRise);
            path.lineTo(arrowLeft, arrowRise);
            path.lineTo(dotLeft, arrowLeftRise);
            path.lineTo(cx, dotBottom);
            path.lineTo(getWidth() - dotLeft, arrowLeftRise);
            path.lineTo(getWidth() - arrowLeft, arrowRise);
            path.lineTo(innerArrowRightX, innerArrowRightRise);
            path.quadTo(cx, dotBottom - arrowStroke, innerArrowLeftX, innerArrowRightRise);
        } else {
            path.moveTo(innerArrowLeftX, innerArrowLeftRise);
            path.lineTo(dotLeft, arrowLeftRise);
            path.lineTo(arrowLeft, arrowRise);
            path.lineTo(cx, dotTop);
            path.lineTo(getWidth() - arrowLeft, arrowRise);
            path.lineTo(getWidth() - dotLeft, arrowLeftRise);
            path.lineTo(innerArrowRightX, innerArrowLeftRise);
            path.quadTo(cx, dotTop + arrowStroke, innerArrowLeftX, innerArrowLeftRise);
        }
        canvas.drawPath(path, paint);

        canvas.save();
        // The DIFFERENCE clip makes each cap paint only the part of its circle that lies outside
        // the arm, so the caps never overlap the fill.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawCircle((arrowLeft + dotLeft) / 2, centerRise,
                dotDiameter / 2, paint);
        // Mirrors the left cap about the view's width.
        canvas.drawCircle(getWidth() - (arrowLeft + dotLeft) / 2, centerRise,
                dotDiameter / 2, paint);
        canvas.restore();

        canvas.restore();
        // Updated on every draw so that it follows the current state.
        setIndicateViewContentDescription(text);
    }

    /**
     * set Anchor
     *
     * @param anchor anchor
     */
    public void setAnchor(float anchor) {
        // Float.compare puts NaN above 1.0, so NaN also falls back to 0.5.
        if (Float.compare(anchor, 1.0F) < 0 && Float.compare(anchor, 0.0F) > 0) {
            this.anchor = anchor;
        } else {
            this.anchor = 0.5F;
        }
    }

    /**
     * set BottomSheet
     *
     * @param bottomSheet bottomSheet
     */
    public void setBottomSheet(HwBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    /**
     * set Color
     *
     * @param color color
     */
    public void setColor(@ColorInt int color) {
        if (this.paint != null) {
            this.paint.setColor(color);
        }
    }

    /**
     * set Offset
     *
     * @param offset offset
     */
    public void setOffset(float offset) {
        this.offset = offset;
        // postInvalidate allows calls from threads other than the UI thread.
        postInvalidate();
    }

    /**
     * set UserIndicator
     *
     * @param isUserIndicator isUserIndicator
     */
    public void setUserIndicator(boolean isUserIndicator) {
        this.userIndicator = isUserIndicator;
    }
}
