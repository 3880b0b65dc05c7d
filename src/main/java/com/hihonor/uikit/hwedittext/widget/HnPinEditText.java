/*
 * Draws a PIN entry field as a row of circles in place of its text, one PinCircle per allowed
 * digit. setPinType must run first: it sets pinLength, installs a length filter and builds the
 * circles, each linked to the one before it. onTextChanged maps each change in text length onto
 * circle DrawTypes. onDraw then paints every circle, and transitional types start a ValueAnimator
 * whose updates redraw the view and whose end settles the circle. An error runs backwards from the
 * last entered circle through prevCircle links, and when it reaches the first circle the text is
 * cleared.
 */
package com.hihonor.uikit.hwedittext.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.hihonor.quickengine.HwWidgetLogger;
import android.view.animation.PathInterpolator;

import java.util.ArrayList;

/**
 * This class implements the function of verification code input.
 *
 */

public class HnPinEditText extends HwEditText implements TextView.OnEditorActionListener {
    private static final String PIN_LOG_TAG = "HnPinEditText";

    /**
     * Serves both as the error animation's duration in milliseconds and as the top of its animated
     * integer range, so thirds of it (50) split that animation into three phases.
     */
    private static final int DRAW_ERROR_ANIMATION_TIME = 150;

    private static final float INTERPOLATOR_VALUE_1 = 0.8f;

    /**
     * Used as a plain zero: the start of the error range and the faded alpha.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Passed as the flags argument of showSoftInput.
     */
    private static final int DEFAULT_INDEX2 = 0;

    /**
     * The caller's editor-action listener; onEditorAction forwards to it only once the PIN is
     * complete.
     */
    public TextView.OnEditorActionListener editorActionListener;

    /**
     * When true, entered digits are drawn as characters and removed ones turn back into empty
     * rings at once, without the fade animations.
     */
    public boolean showPassword;

    public enum PinType {
        /**
         * pin code for 4 numbers.
         */
        PIN_TYPE_FOUR,

        /**
         * pin code for 6 numbers.
         */
        PIN_TYPE_SIX,

        /**
         * pin code for 8 numbers.
         */
        PIN_TYPE_EIGHT
    }

    /**
     * Set only through setPinType, which maps it to a pinLength of 4, 6 or 8.
     */
    public PinType pinType;

    /**
     * Drawing types of elements.
     */
    public enum DrawType {
        /**
         * Empty ring; the resting state of every new or reset circle.
         */
        DRAW_TYPE_STROKE_CIRCLE,

        /**
         * Filled circle; where an appear animation settles.
         */
        DRAW_TYPE_SOLID_CIRCLE,

        /**
         * Fades the fill in over 50 ms, then becomes DRAW_TYPE_SOLID_CIRCLE.
         */
        DRAW_TYPE_APPEAR_CIRCLE,

        /**
         * Fades the fill out over 50 ms, then becomes DRAW_TYPE_STROKE_CIRCLE.
         */
        DRAW_TYPE_REMOVE_DISAPPEAR_CIRCLE,

        /**
         * Runs the 150 ms error animation, hands the error to the previous circle after its first
         * third, and ends as DRAW_TYPE_STROKE_CIRCLE.
         */
        DRAW_TYPE_ERROR_DISAPPEAR_CIRCLE,

        /**
         * Draws the entered character at this circle's index in place of a circle.
         */
        DRAW_TYPE_NUMBER
    }

    /**
     * Circle Views Class in HnPinEdittext.
     */
    public final class PinCircle {
        /**
         * Stores the 0-to-1 fade-in value for onDraw and invalidates the outer view so the next
         * frame uses it; the Float cast matches the ofFloat animator.
         */
        public final ValueAnimator.AnimatorUpdateListener appearUpdateListener =
                new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        PinCircle.this.appearProgress = (Float) valueAnimator.getAnimatedValue();
                        PinCircle.this.outer().invalidate();
                    }
                };

        public final AnimatorListenerAdapter appearListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Settles only if the type is still APPEAR, so a type assigned while the fade ran
                // is kept. Nulling the field lets a later APPEAR start a fresh animator, and
                // Animator.cancel() also calls onAnimationEnd, so cancelAnimator passes through
                // here.
                if (PinCircle.this.drawType == DrawType.DRAW_TYPE_APPEAR_CIRCLE) {
                    PinCircle.this.drawType = DrawType.DRAW_TYPE_SOLID_CIRCLE;
                }
                PinCircle.this.appearAnimator = null;
            }
        };

        public final ValueAnimator.AnimatorUpdateListener errorUpdateListener =
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // Reads the 0-to-150 integer from the ofInt animator that onDraw starts.
                        PinCircle.this.progress = (Integer) valueAnimator.getAnimatedValue();
                        if (PinCircle.this.progress >= DRAW_ERROR_ANIMATION_TIME / 3) {
                            // part of last circle error and disappear, if progress over a third
                            PinCircle prevCircle = PinCircle.this.prevCircle;
                            // hasErrorAnimation is true while the previous circle's own error
                            // animator runs, so a cascade step already under way is not
                            // reassigned; the new type starts that circle's animator the next time
                            // it is drawn.
                            if (prevCircle != null && !prevCircle.hasErrorAnimation) {
                                prevCircle.drawType = DrawType.DRAW_TYPE_ERROR_DISAPPEAR_CIRCLE;
                            }
                        }
                        PinCircle.this.outer().invalidate();
                    }
                };

        public final AnimatorListenerAdapter errorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Same guard as the appear listener: only a circle still in the error state goes
                // back to an empty ring.
                if (PinCircle.this.drawType == DrawType.DRAW_TYPE_ERROR_DISAPPEAR_CIRCLE) {
                    PinCircle.this.drawType = DrawType.DRAW_TYPE_STROKE_CIRCLE;
                }
                PinCircle.this.hasErrorAnimation = false;
                PinCircle.this.errorAnimator = null;

                // Only the first circle has no predecessor, so this branch runs at the cascade's
                // last step. Example with three digits: circle 2 errs and at progress 50 hands
                // over to circle 1, which hands over to circle 0; when circle 0 ends, the other
                // circles are reset here.
                if (PinCircle.this.prevCircle == null) {
                    // First circle error, reset all circles and clear text
                    HnPinEditText outer = PinCircle.this.outer();
                    // Starts at 1 because circle 0's own type was settled above.
                    for (int i = 1; i < outer.circles.size(); ++i) {
                        PinCircle circle = (PinCircle) outer.circles.get(i);
                        cancelAnimator(circle.appearAnimator);
                        cancelAnimator(circle.errorAnimator);
                        cancelAnimator(circle.removeAnimator);
                        circle.drawType = DrawType.DRAW_TYPE_STROKE_CIRCLE;
                    }
                    // textLength is zeroed before setText(null) so onTextChanged sees no length
                    // change and returns early, without starting remove animations on the freshly
                    // reset circles.
                    outer.textLength = 0;
                    outer.hasError = false;
                    outer.setText(null);
                }
            }
        };

        /**
         * Selects the branch in onDraw; listeners and the outer view change it between frames.
         */
        public DrawType drawType;

        /**
         * Position in the row, and the index of the character drawn for DRAW_TYPE_NUMBER.
         */
        public final int index;

        public final ValueAnimator.AnimatorUpdateListener removeUpdateListener =
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        PinCircle.this.removeProgress = (Float) valueAnimator.getAnimatedValue();
                        PinCircle.this.outer().invalidate();
                    }
                };

        public final AnimatorListenerAdapter removeListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PinCircle.this.drawType == DrawType.DRAW_TYPE_REMOVE_DISAPPEAR_CIRCLE) {
                    PinCircle.this.drawType = DrawType.DRAW_TYPE_STROKE_CIRCLE;
                }
                PinCircle.this.removeAnimator = null;
            }
        };

        /**
         * Center x of the circle; setPinType passes 0 for every index.
         */
        public final float startX;

        /**
         * The constructor sets both radius and stroke width to 0.
         */
        public final float radius;

        public final float strokeWidth;

        /**
         * True while this circle's error animator runs; read by the next circle's
         * errorUpdateListener.
         */
        public boolean hasErrorAnimation;

        /**
         * Current error animation value, 0 to 150, which picks the phase in onDraw.
         */
        public int progress;

        /**
         * Fade-in value from 0 to 1, scaled to a 0-255 alpha in onDraw.
         */
        public float appearProgress;

        /**
         * Fade-out value, going from 1 to 0.
         */
        public float removeProgress;

        /**
         * One alpha and offset per third of the error animation, indexed by its phase.
         */
        public final CircleAlpha[] alphaStates;

        /**
         * Shared by all draw paths of this circle, so each draw method sets the style, width and
         * alpha it needs.
         */
        public final Paint paint;

        {
            // The instance initializer runs before the constructor body, so alphaStates exists
            // when the constructor fills it.
            this.drawType = DrawType.DRAW_TYPE_STROKE_CIRCLE;
            this.alphaStates = new CircleAlpha[3];
            this.paint = new Paint();
        }

        /**
         * Each animator field is non-null only while its animation is live: onDraw starts one when
         * it is null, and the end listeners set it back to null.
         */
        public ValueAnimator appearAnimator;

        public ValueAnimator errorAnimator;

        public ValueAnimator removeAnimator;

        /**
         * The circle to the left, or null for index 0; the error cascade walks these links
         * backwards.
         */
        public PinCircle prevCircle;

        public final PathInterpolator appearInterpolator;

        public final PathInterpolator errorInterpolator;

        public final PathInterpolator removeInterpolator;

        public PinCircle(float startX, int index) {
            this.index = index;
            this.startX = startX;
            this.radius = 0;
            this.strokeWidth = 0;

            this.paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            this.appearInterpolator = new PathInterpolator(0.2f, 0.5f, INTERPOLATOR_VALUE_1, 0.5f);
            this.errorInterpolator = new PathInterpolator(0.2f, 0.5f, INTERPOLATOR_VALUE_1, 0.5f);
            this.removeInterpolator = new PathInterpolator(0.2f, 0.5f, INTERPOLATOR_VALUE_1, 0.5f);

            this.alphaStates[0] = this.new CircleAlpha();
            this.alphaStates[1] = this.new CircleAlpha();
            this.alphaStates[2] = this.new CircleAlpha();
        }

        /**
         * Gives the anonymous listeners access to the enclosing view for invalidate and its shared
         * fields.
         */
        final HnPinEditText outer() {
            return HnPinEditText.this;
        }

        /**
         * Accepts null so callers can cancel whichever animators exist; cancelling a started
         * animator also runs its end listener, which clears the field.
         */
        public static void cancelAnimator(ValueAnimator animator) {
            if (animator != null) {
                animator.cancel();
            }
        }

        /**
         * Draw a circle.
         *
         * @param canvas Target canvas object to draw.
         * @param isStroke Whether to draw border or not.
         * @param offset Offset of circle center in x-axis.
         */
        public final void drawCircle(Canvas canvas, boolean isStroke, float offset) {
            // Alpha is reset because drawFadingCircle leaves the shared paint at its fade alpha;
            // setColor then applies drawColor's full ARGB.
            Paint localPaint = this.paint;
            localPaint.setAlpha(255);
            localPaint.setStyle(isStroke ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
            localPaint.setStrokeWidth(this.strokeWidth);
            localPaint.setColor(outer().drawColor);
            // Centers the circle vertically using integer division of the view height.
            canvas.drawCircle(this.startX + offset, outer().getHeight() / 2, this.radius, localPaint);
        }

        /**
         * Draw a fading circle.
         *
         * @param canvas Target canvas object to draw.
         * @param alpha Alpha of the drawing circle object.
         * @param offset Offset of circle center in x-axis.
         */
        public final void drawFadingCircle(Canvas canvas, float alpha, float offset) {
            // Keeps the color set by the preceding drawCircle and changes only its alpha, which is
            // why every onDraw branch draws the ring before the fade.
            Paint localPaint = this.paint;
            localPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            localPaint.setStrokeWidth(this.strokeWidth);
            localPaint.setAlpha((int) alpha);
            // Shrinking the radius by the stroke width keeps the fill inside the ring just drawn.
            canvas.drawCircle(this.startX + offset, outer().getHeight() / 2, this.radius - this.strokeWidth,
                localPaint);
        }

        /**
         * Paint the circle.
         *
         * @param canvas The canvas to draw.
         */
        protected void onDraw(Canvas canvas) {
            // Stable types draw once per frame. On their first draw (animator null), transitional
            // types cancel the other animators, draw a static frame and start their animator,
            // whose updates invalidate the view and lead later draws into the animated branch.
            switch (this.drawType) {
                case DRAW_TYPE_STROKE_CIRCLE:
                    drawCircle(canvas, true, 0);
                    break;
                case DRAW_TYPE_SOLID_CIRCLE:
                    drawCircle(canvas, false, 0);
                    break;
                case DRAW_TYPE_APPEAR_CIRCLE: {
                    if (this.appearAnimator != null) {
                        // Example: an appearProgress of 0.4 gives a fill alpha of 102 over the
                        // ring.
                        float alpha = this.appearProgress * 255;
                        drawCircle(canvas, true, 0);
                        drawFadingCircle(canvas, alpha, 0);
                    } else {
                        cancelAnimator(errorAnimator);
                        cancelAnimator(removeAnimator);
                        drawCircle(canvas, true, 0);
                        this.appearAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                        this.appearAnimator.addUpdateListener(this.appearUpdateListener);
                        this.appearAnimator.addListener(this.appearListener);
                        this.appearAnimator.setDuration(50L);
                        this.appearAnimator.setInterpolator(this.appearInterpolator);
                        this.appearAnimator.start();
                    }
                    break;
                }
                case DRAW_TYPE_ERROR_DISAPPEAR_CIRCLE: {
                    if (this.errorAnimator != null) {
                        float alpha;

                        // Clamps to 149 so the phase below stays within 0 to 2; at 150, dividing
                        // by 50 would give 3, past the end of alphaStates.
                        int errorProgress = this.progress >= DRAW_ERROR_ANIMATION_TIME
                                ? DRAW_ERROR_ANIMATION_TIME - 1
                                : this.progress;

                        // the error animation is divided into three equal parts
                        int part = errorProgress / (DRAW_ERROR_ANIMATION_TIME / 3);

                        // Example: progress 75 gives part 1 and interval 25, so offset is 25 *
                        // stateObj.offset / 50; with the offset of 0 that CircleAlpha sets, the
                        // circle stays in place.
                        if (this.alphaStates != null && part >= DEFAULT_INDEX && part <
                            this.alphaStates.length) {
                            CircleAlpha stateObj = this.alphaStates[part];
                            int errorAnimationInterval = this.progress % (DRAW_ERROR_ANIMATION_TIME / 3);
                            float offset = (float) errorAnimationInterval * stateObj.offset /
                                    (float) (DRAW_ERROR_ANIMATION_TIME / 3);
                            // The fill stays opaque for the first third (progress below 50), then
                            // drops to alpha 0 and leaves only the ring; the previous circle is
                            // told to start its error at the same point.
                            if (this.progress < DRAW_ERROR_ANIMATION_TIME / 3) {
                                stateObj.alpha = 255.0f;
                            } else {
                                stateObj.alpha = DEFAULT_INDEX;
                            }
                            alpha = stateObj.alpha;
                            drawCircle(canvas, true, offset);
                            drawFadingCircle(canvas, alpha, offset);
                        }
                    } else {
                        cancelAnimator(this.appearAnimator);
                        cancelAnimator(this.removeAnimator);
                        // The starting frame is a filled circle, matching the opaque first phase.
                        drawCircle(canvas, false, 0);
                        this.errorAnimator = ValueAnimator.ofInt(DEFAULT_INDEX, DRAW_ERROR_ANIMATION_TIME);
                        this.errorAnimator.addUpdateListener(this.errorUpdateListener);
                        this.errorAnimator.addListener(this.errorListener);
                        this.errorAnimator.setDuration(DRAW_ERROR_ANIMATION_TIME);
                        this.errorAnimator.setInterpolator(this.errorInterpolator);
                        this.errorAnimator.start();
                        // Set after start so the next circle's errorUpdateListener stops
                        // reassigning this circle.
                        this.hasErrorAnimation = true;
                    }
                    break;
                }
                case DRAW_TYPE_REMOVE_DISAPPEAR_CIRCLE:
                    if (this.removeAnimator != null) {
                        // removeProgress runs from 1 to 0, so the fill fades from alpha 255 to 0
                        // over 50 ms.
                        float alpha = this.removeProgress * 255;
                        drawCircle(canvas, true, 0);
                        drawFadingCircle(canvas, alpha, 0);
                    } else {
                        cancelAnimator(this.errorAnimator);
                        cancelAnimator(this.appearAnimator);
                        // The first frame is filled, the state the fade-out starts from.
                        drawCircle(canvas, false, 0);
                        this.removeAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                        this.removeAnimator.addUpdateListener(this.removeUpdateListener);
                        this.removeAnimator.addListener(this.removeListener);
                        this.removeAnimator.setDuration(50L);
                        this.removeAnimator.setInterpolator(this.removeInterpolator);
                        this.removeAnimator.start();
                    }
                    break;
                case DRAW_TYPE_NUMBER: {
                    Paint localPaint = this.paint;
                    localPaint.setAntiAlias(true);
                    localPaint.setDither(true);
                    // The text size is 0 and the x and y adjustments below evaluate to 0, so the
                    // glyph starts at startX on the vertical midline.
                    localPaint.setTextSize(0.0f);
                    localPaint.setTextAlign(Paint.Align.LEFT);

                    localPaint.setColor(outer().drawColor);
                    localPaint.setStyle(Paint.Style.FILL);
                    // charAt(index) needs text longer than index; onTextChanged assigns NUMBER
                    // only to indices below the new length.
                    canvas.drawText(String.valueOf(outer().getText().charAt(this.index)),
                        this.startX - (0 / 2), outer().getHeight() / 2 + (0 / 2), localPaint);
                    break;
                }
                default:
                    HwWidgetLogger.d(PIN_LOG_TAG, "drawCircle do nothing");
                    break;
            }
        }

        @Override
        public String toString() {
            return "mLocalStartX:" + this.startX + ", mLocalRadius:" + this.radius + ",mLocalStrokeWidth:" +
                this.strokeWidth;
        }

        /**
         * Per-phase state: an alpha that starts at 255 and is rewritten by onDraw on each error
         * frame, and a horizontal offset that the constructor fixes at 0.
         */
        public final class CircleAlpha {
            public float alpha;

            public final float offset;

            {
                this.alpha = 255.0f;
            }

            public CircleAlpha() {
                this.offset = 0.0f;
            }
        }
    }

    /**
     * Looked up on the first window focus and reused after that.
     */
    public InputMethodManager inputMethodManager;

    /**
     * PinCircle objects, one per digit, rebuilt by setPinType; null before the first call, when
     * pinLength is 0 and onDraw draws nothing.
     */
    public ArrayList circles;

    /**
     * Number of digits; bounds both the length filter and the onDraw loop.
     */
    public int pinLength;

    /**
     * Color for rings, fills and digits; the fades change only its alpha.
     */
    public int drawColor;

    /**
     * Stops setError from restarting the cascade on a repeated call; cleared when the cascade
     * finishes.
     */
    public boolean hasError;

    public int measuredWidth;

    /**
     * Text length seen by the last onTextChanged; updateDrawTypes compares the new length against
     * it.
     */
    public int textLength;

    /**
     * Interface definition for a callback to be invoked when a key is entered.
     */
    public interface PinEnteredListener {
    }

    /**
     * No pin type is set here, so the view draws no circles until setPinType runs.
     */
    public HnPinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onPreDraw() {
        // Returning true lets the pending frame draw.
        return true;
    }

    /**
     * Assigns a type only to the circles between the old and new lengths. Example: going from 2 to
     * 4 digits gives circles 2 and 3 drawToAdd; going from 4 to 1 gives circles 1 to 3
     * drawToRemove. It must run before this.textLength is updated, and circles must hold at least
     * the larger length.
     */
    public final void updateDrawTypes(DrawType drawToRemove, DrawType drawToAdd, int textLength) {
        if (this.textLength > textLength) {
            for (int i = textLength; i < this.textLength; ++i) {
                PinCircle circle = (PinCircle) circles.get(i);
                // remove view
                circle.drawType = drawToRemove;
            }
        } else {
            for (int i = this.textLength; i < textLength; ++i) {
                PinCircle circle = (PinCircle) circles.get(i);
                // add view
                circle.drawType = drawToAdd;
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Calls onDraw directly and skips the rest of View.draw, such as background and
        // foreground, so only the circles appear.
        onDraw(canvas);
    }

    @Override
    public String getHonorWidgetName() {
        return HnPinEditText.class.getName();
    }

    @Override
    public int getAutofillType() {
        // 0 is View.AUTOFILL_TYPE_NONE, so autofill services do not fill this field.
        return 0;
    }

    /**
     * Ignoring the callback means no custom selection menu is installed.
     */
    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // pinLength bounds the loop, and the checks skip indices with no circle behind them.
        for (int i = 0; i < this.pinLength; i++) {
            if (i < 0 || i >= this.circles.size() || this.circles.get(i) == null) {
                continue;
            }
            PinCircle circle = (PinCircle) this.circles.get(i);
            circle.onDraw(canvas);
        }
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // For IME_NULL, done and next, a text shorter than pinLength returns true, consuming the
        // action. A complete PIN is passed to the stored listener, and false is returned whatever
        // that listener answers.
        if (actionId == EditorInfo.IME_NULL ||
            actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT) {
            CharSequence text = getText();
            if (text != null && text.length() < this.pinLength) {
                return true;
            }
            if (this.editorActionListener != null) {
                this.editorActionListener.onEditorAction(textView, actionId, event);
            }
        }
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every term of the formula below is 0, so measuredHeightTemp is 0 and both dimensions are
        // capped at it.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int measuredHeightTemp = (int) ((this.pinLength - 1) * 0 + 0 + 0);

        if (measuredHeightTemp < 0 && this.showPassword) {
            measuredHeightTemp = (int) 0;
        }

        if (height > measuredHeightTemp) {
            height = measuredHeightTemp;
        }

        if (width > measuredHeightTemp) {
            width = measuredHeightTemp;
        }

        this.measuredWidth = width;
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSelectionChanged(int start, int end) {
        CharSequence text = getText();
        if (text != null) {
            int length = text.length();
            // Any selection other than a caret at the end is moved there; setSelection calls back
            // here with the end position, which then reaches the superclass, so the caret cannot
            // rest among earlier digits.
            if (!(start == length && end == length)) {
                setSelection(length, length);
                return;
            }
        }
        super.onSelectionChanged(start, end);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Returns early when the length is unchanged, which includes the setText(null) calls made
        // after textLength was zeroed.
        if (text == null || text.length() == this.textLength) {
            return;
        }

        int textLength = text.length();

        // With the password shown, added digits draw as characters and removed ones become rings
        // at once; otherwise they fade in and out.
        if (this.showPassword) {
            updateDrawTypes(DrawType.DRAW_TYPE_STROKE_CIRCLE, DrawType.DRAW_TYPE_NUMBER, textLength);
        } else {
            updateDrawTypes(DrawType.DRAW_TYPE_REMOVE_DISAPPEAR_CIRCLE, DrawType.DRAW_TYPE_APPEAR_CIRCLE, textLength);
        }

        invalidate();
        // Updated only after updateDrawTypes, which needs the old length.
        this.textLength = text.length();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Gaining window focus takes input focus and opens the soft keyboard.
        if (hasWindowFocus) {
            requestFocus();
            if (this.inputMethodManager == null) {
                this.inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (this.inputMethodManager != null) {
                this.inputMethodManager.showSoftInput(this, DEFAULT_INDEX2);
            }
        }
    }

    @Override
    public final void selectAll() {
        // Select-all clears the entry through resetCircles, with the error cascade.
        resetCircles();
    }

    /**
     * Cancels every animation, clears the text and plays the error cascade over the digits that
     * were entered. Example with 3 digits: circles 0 and 1 end solid, circle 2 gets the error
     * type, and the cascade runs from circle 2 back to circle 0, whose end resets the rest.
     */
    public final void resetCircles() {
        for (int i = 0; i < this.circles.size(); ++i) {
            PinCircle circle = (PinCircle) this.circles.get(i);
            PinCircle.cancelAnimator(circle.appearAnimator);
            PinCircle.cancelAnimator(circle.errorAnimator);
            PinCircle.cancelAnimator(circle.removeAnimator);
            // cancel runs each started animator's end listener first, so this assignment is the
            // one that stays.
            circle.drawType = DrawType.DRAW_TYPE_STROKE_CIRCLE;
        }

        CharSequence text = getText();
        int textLength = (text == null) ? (0) : (text.length());
        // With nothing entered there is no cascade, only the reset above.
        if (textLength < 1) {
            return;
        }

        for (int i = 0; i < textLength; ++i) {
            PinCircle circle = (PinCircle) this.circles.get(i);
            circle.drawType = DrawType.DRAW_TYPE_REMOVE_DISAPPEAR_CIRCLE;
        }

        for (int i = 0; i < textLength; ++i) {
            PinCircle circle = (PinCircle) this.circles.get(i);
            circle.drawType = DrawType.DRAW_TYPE_SOLID_CIRCLE;
        }

        // Requires textLength to be within circles, which the length filter from setPinType
        // ensures.
        PinCircle circle = (PinCircle) this.circles.get(textLength - 1);
        // error circle
        circle.drawType = DrawType.DRAW_TYPE_ERROR_DISAPPEAR_CIRCLE;
        invalidate();
        // Zeroed before setText(null) so onTextChanged returns early and the solid circles keep
        // their state until the cascade reaches them.
        this.textLength = 0;
        setText(null);
    }

    /**
     * Accepts a pin entered listener; the listener is not used.
     *
     * @param listener The pin entered listener.
     */
    public void setPinEnteredListener(PinEnteredListener listener) {
    }

    /**
     * Set wrong state of the views.
     *
     * @param error Whether the entered pin is wrong.
     */
    public void setError(boolean error) {
        // Nothing changes with empty text or with error false; hasError is cleared at the end of
        // the cascade, not here.
        CharSequence text = getText();
        int textLength = (text == null) ? (0) : (text.length());
        if (textLength < 1) {
            return;
        }

        // The cascade starts only when the error flag is newly set and at least one digit is
        // entered.
        if (error && !this.hasError) {
            PinCircle circle = (PinCircle) this.circles.get(textLength - 1);
            // error circle
            circle.drawType = DrawType.DRAW_TYPE_ERROR_DISAPPEAR_CIRCLE;
            this.hasError = error;
            invalidate();
        }

        if (error) {
            // With the password shown, the cascade is restarted through resetCircles, which also
            // clears the text; hasError is dropped first.
            if (this.showPassword) {
                this.hasError = false;
                resetCircles();
            }
        }
    }

    /**
     * Set the input enable.
     *
     * @param isEnabled True to apply the pin length filter, false to accept no further characters
     */
    public void setInputEnabled(boolean isEnabled) {
        // Before setPinType, inputFilters is empty, so enabling applies no length limit.
        setFilters(isEnabled ? this.inputFilters : new InputFilter[]{new InputFilter.LengthFilter(0)});
    }

    // Filter
    public InputFilter[] inputFilters = new InputFilter[0];

    /**
     * Change secret pin to exposing password.
     *
     * @param showPassword Whether to show password.
     */
    public void setIsShowPassword(boolean showPassword) {
        // Existing circles keep their types; the new mode applies from the next text change.
        this.showPassword = showPassword;
        requestLayout();
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        // Registers this view as the TextView listener so onEditorAction can hold back incomplete
        // PINs, and keeps the caller's listener for forwarding.
        super.setOnEditorActionListener(this);
        this.editorActionListener = listener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
    } // Filter All OnTouch Event to PinText

    /**
     * Set TextView in Pin Frame Drawing color.
     *
     * @param drawColor set draw color
     */
    public void setDrawColor(int drawColor) {
        // Redraws only when the color actually changes.
        if (this.drawColor != drawColor) {
            this.drawColor = drawColor;
            invalidate();
        }
    }

    /**
     * Set PinCircle Class Type of Drawing.
     *
     * @param pinType PinType as PIN_TYPE_FOUR, PIN_TYPE_SIX or PIN_TYPE_EIGHT.
     */
    public void setPinType(PinType pinType) {
        // Repeating the current type or passing null keeps the existing circles and text.
        if (this.pinType == pinType || pinType == null) {
            return;
        }

        this.pinType = pinType;

        switch (this.pinType) {
            case PIN_TYPE_FOUR:
                this.pinLength = 4;
                break;
            case PIN_TYPE_SIX:
                this.pinLength = 6;
                break;
            case PIN_TYPE_EIGHT:
                this.pinLength = 8;
                break;
            default:
                break;
        }

        // The same filter array is kept in inputFilters so setInputEnabled can restore it.
        this.inputFilters = new InputFilter[]{new InputFilter.LengthFilter(this.pinLength)};
        setFilters(this.inputFilters);

        // Circle 0 gets no predecessor, which marks it as the cascade's final step.
        this.circles = new ArrayList(this.pinLength);
        for (int i = 0; i < this.pinLength; ++i) {
            PinCircle circle = new PinCircle(0 + i * 0, i);
            circles.add(circle);
            if (i > 0) {
                circle.prevCircle = (PinCircle) this.circles.get(i - 1);
            } else {
                circle.prevCircle = null;
            }
        }
        // Zeroed before setText(null) so onTextChanged ignores the clear and the new circles stay
        // empty rings.
        this.textLength = DEFAULT_INDEX;
        this.hasError = false;

        setText(null);
        requestLayout();
        invalidate();
    }
}
