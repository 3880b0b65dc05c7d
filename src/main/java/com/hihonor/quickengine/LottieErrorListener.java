/*
 * Takes an error result, which must be a Throwable or the cast throws, logs it, and passes its
 * toString() text to the Lottie object's M method.
 */
package com.hihonor.quickengine;

import org.brivirel.widgets.view.lottie.Lottie;

public final class LottieErrorListener implements ResultCallback2 {
    public final Lottie lottie;

    public LottieErrorListener(final Lottie lottie) {
        this.lottie = lottie;
    }

    @Override
    public final void onResult(final Object obj) {
        final Throwable e = (Throwable) obj;
        Logger.log("Lottie", "mHasErrorListener result: " + e);
        lottie.M(e.toString());
    }
}
