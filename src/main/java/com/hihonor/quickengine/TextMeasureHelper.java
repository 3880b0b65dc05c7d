/*
 * Measures text width with a TextPaint styled by a TextAppearance and caches the result until the
 * style or font changes. setTextAppearance updates the paint's measure state, copies the
 * delegate's drawable state, updates the draw state, marks the width dirty and notifies the
 * delegate. The font callback marks the width dirty and notifies the delegate when a font arrives
 * asynchronously or fails to load. The delegate is held weakly, so every use checks for a cleared
 * reference.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.ref.WeakReference;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TextMeasureHelper {

    /**
     * The flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint textPaint = new TextPaint(1);

    public final MeasureFontCallback fontCallback = new MeasureFontCallback();
    /**
     * Starts true so the first getTextWidth call measures.
     */
    public boolean textWidthDirty = true;

    public float textWidth;

    @Nullable
    public WeakReference<TextDrawableDelegate> delegate;

    @Nullable
    public TextAppearance textAppearance;

    public TextMeasureHelper(@Nullable TextDrawableDelegate textDrawableDelegate) {
        this.delegate = new WeakReference<>(null);
        this.delegate = new WeakReference<>(textDrawableDelegate);
    }

    /**
     * The cache depends only on the dirty flag, not on the text. A different string returns the
     * old width until something marks it dirty.
     */
    public final float getTextWidth(String value) {
        String text;
        if (!this.textWidthDirty) {
            return this.textWidth;
        }
        // Null is measured as an empty string, giving width 0.
        if (value == null) {
            text = "";
        } else {
            text = value;
        }
        float measured = this.textPaint.measureText(text, 0, text.length());
        this.textWidth = measured;
        this.textWidthDirty = false;
        return measured;
    }

    public final void setTextAppearance(@Nullable TextAppearance appearance, Context context) {
        // Passing the same instance again does nothing, even if its contents changed.
        if (this.textAppearance != appearance) {
            this.textAppearance = appearance;
            TextPaint paint = this.textPaint;
            FontCallback callback = this.fontCallback;
            // With null, the paint keeps its old styling and the cached width stays valid, but the
            // delegate is still notified.
            if (appearance != null) {
                appearance.updateMeasureState(context, paint, callback);
                TextDrawableDelegate textDrawableDelegate = this.delegate.get();
                // The drawable state is copied into the paint before updateDrawState, so the
                // draw-state update can read the delegate's current state.
                if (textDrawableDelegate != null) {
                    paint.drawableState = textDrawableDelegate.getState();
                }
                appearance.updateDrawState(context, paint, callback);
                this.textWidthDirty = true;
            }
            TextDrawableDelegate currentDelegate = this.delegate.get();
            if (currentDelegate != null) {
                currentDelegate.onChanged();
                currentDelegate.onStateChange(currentDelegate.getState());
            }
        }
    }

    final class MeasureFontCallback extends FontCallback {
        MeasureFontCallback() {
        }

        @Override
        public final void onFontRetrieved(@NonNull Typeface typeface, boolean fontResolvedSynchronously) {
            // A font delivered synchronously needs nothing here, since setTextAppearance marks the
            // width dirty after its update calls.
            if (fontResolvedSynchronously) {
                return;
            }
            TextMeasureHelper.this.textWidthDirty = true;
            TextDrawableDelegate textDrawableDelegate = TextMeasureHelper.this.delegate.get();
            if (textDrawableDelegate != null) {
                textDrawableDelegate.onChanged();
            }
        }

        @Override
        public final void onFontRetrievalFailed(int reason) {
            TextMeasureHelper.this.textWidthDirty = true;
            TextDrawableDelegate textDrawableDelegate = TextMeasureHelper.this.delegate.get();
            if (textDrawableDelegate != null) {
                textDrawableDelegate.onChanged();
            }
        }
    }

    /**
     * onChanged is called after each style or font change. getState supplies the drawable state
     * copied into the paint and passed to onStateChange.
     */
    public interface TextDrawableDelegate {
        void onChanged();

        @NonNull
        int[] getState();

        boolean onStateChange(int[] state);
    }
}
