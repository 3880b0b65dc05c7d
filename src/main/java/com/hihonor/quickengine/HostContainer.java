/*
 * Holds the activity, mini-app context and container view group given at construction. The
 * DialogHolder argument is kept as an IMiniAppContext, and binding starts null.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;

import qm_m.qm_a.qm_b.qm_a.qm_D.qm_b;

public final class HostContainer {
  public qm_b binding;
  public final Activity activity;
  public final IMiniAppContext miniAppContext;
  public final ViewGroup container;

  public HostContainer(Activity activity, DialogHolder miniAppContext, ViewGroup container) {
    this.activity = activity;
    this.miniAppContext = miniAppContext;
    this.container = container;
  }
}
