/*
 * FrameLayout host view for ad components that keeps its Component and GestureHandler for the
 * engine's host interfaces. Once setAdView has been given a ViewGroup, addView(View, int) and
 * removeView(View) act on that view instead of the container; otherwise they act on the
 * FrameLayout itself.
 */
package org.brivirel.widgets.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hihonor.quickengine.ComponentGestureHost;
import com.hihonor.quickengine.ComponentHost;
import com.hihonor.quickengine.GestureHandler;

import org.brivirel.component.Component;

public class AdContainer extends FrameLayout implements ComponentGestureHost, ComponentHost {

  public Component component;
  public GestureHandler gesture;
  public View adView;

  public AdContainer(Context context) {
    super(context);
  }

  /**
   * Only stores the reference and does not attach the view, so the caller must add it to the
   * hierarchy separately.
   */
  public void setAdView(View view) {
    adView = view;
  }

  @Override
  public final void addView(View child, int index) {
    if (adView != null && adView instanceof ViewGroup) {
      ((ViewGroup) adView).addView(child, index);
    } else {
      super.addView(child, index);
    }
  }

  @Override
  public final void removeView(View child) {
    if (adView != null && adView instanceof ViewGroup) {
      ((ViewGroup) adView).removeView(child);
    } else {
      super.removeView(child);
    }
  }

  @Override
  public Component getComponent() {
    return this.component;
  }

  @Override
  public GestureHandler getGesture() {
    return this.gesture;
  }

  @Override
  public void setComponent(Component component) {
    this.component = component;
  }

  @Override
  public void setGesture(GestureHandler gesture) {
    this.gesture = gesture;
  }
}
