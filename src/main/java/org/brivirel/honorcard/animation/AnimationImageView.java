/*
 * Starts and stops frame animations by scanning the layers of the view's background, and the
 * attach and detach hooks call that scan. setAnimating is public, so it can also be called
 * directly while the view stays attached.
 */
package org.brivirel.honorcard.animation;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

/** Image view that runs the frame animations of its layered background while attached to a window. */
public class AnimationImageView extends HwImageView {

    public AnimationImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only a LayerDrawable background is scanned; a null background or a plain AnimationDrawable
     * background is left alone, and layers that are not AnimationDrawable are skipped.
     */
    public final void setAnimating(boolean animating) {
        Drawable background = getBackground();
        if (background instanceof LayerDrawable) {
            for (int i = 0; i < ((LayerDrawable) background).getNumberOfLayers(); i++) {
                Drawable d = ((LayerDrawable) background).getDrawable(i);
                if (d instanceof AnimationDrawable) {
                    if (animating) {
                        ((AnimationDrawable) d).start();
                    } else {
                        ((AnimationDrawable) d).stop();
                    }
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // The super call comes first so the view is attached before the animations start.
        super.onAttachedToWindow();
        setAnimating(true);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stopping on detach keeps the animations from running for a view that is not in a window.
        super.onDetachedFromWindow();
        setAnimating(false);
    }
}
