/*
 * Sets a loaded drawable as the secondary star image of a Rating's bar. This happens only when the
 * drawable is non-null and its URI equals the one this callback was created for, so a result for
 * any other URI is ignored.
 */
package com.hihonor.quickengine;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import org.brivirel.widgets.Rating;
import org.brivirel.widgets.view.HapRatingBar;

public final class RatingDrawableCallback implements org.brivirel.common.utils.a.c {
    public final Rating rating;
    public final Uri uri;

    public RatingDrawableCallback(Rating rating, Uri uri) {
        this.rating = rating;
        this.uri = uri;
    }

    @Override
    public final void a(Drawable drawable, Uri uri) {
        if (drawable != null && UriUtils2.areUrisEqual(this.uri, uri)) {
            int i = Rating.n0;
            ((HapRatingBar) this.rating.g_3).setStarSecondary(drawable);
        }
    }
}
