/*
 * Drawable load callback for a Rating widget. It sets the loaded drawable as the rating bar's star
 * background.
 */
package com.hihonor.quickengine;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import org.brivirel.widgets.Rating;
import org.brivirel.widgets.view.HapRatingBar;

public final class RatingDrawableCallback2 implements org.brivirel.common.utils.a.c {
    public final Rating rating;
    public final Uri uri;

    public RatingDrawableCallback2(Rating rating, Uri uri) {
        this.rating = rating;
        this.uri = uri;
    }

    @Override // org.brivirel.common.utils.a.c
    public final void a(Drawable drawable, Uri uri) {
        // Null drawables are dropped, and so are results for any URI other than the one this
        // callback was built with.
        if (drawable == null || !UriUtils2.areUrisEqual(this.uri, uri)) {
            return;
        }
        int i = Rating.n0;
        ((HapRatingBar) this.rating.g_3).setStarBackground(drawable);
    }
}
