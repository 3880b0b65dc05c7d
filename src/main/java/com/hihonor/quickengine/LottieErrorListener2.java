/*
 * Logs a Lottie failure and hands its toString text to the view's handleError.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.widgets.view.lottie.Lottie;

public final class LottieErrorListener2 implements ResultCallback2 {
  public final Lottie lottieView;

  public LottieErrorListener2(Lottie lottieView) {
    this.lottieView = lottieView;
  }

  @Override
  public void onResult(Object throwable) {
    // Any non-Throwable argument throws ClassCastException here, before the view is told.
    Logger3.e("Lottie", "mHasErrorListener result: " + (Throwable) throwable);
    String error = ((Throwable) throwable).toString();
    this.lottieView.handleError(error);
  }
}
