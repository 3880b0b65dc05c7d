/*
 * Runnable that performs one of three actions, chosen by the taskType fixed at construction.
 */
package com.hihonor.quickengine;

import android.webkit.CookieManager;

import com.hihonor.quickengine.common.utils.HonorThemeUtils;

import org.brivirel.widgets.Web;

public final class ActionRunnable4
  implements Runnable
{
  public final int taskType;
  
  public ActionRunnable4(int taskType)
  {
    this.taskType = taskType;
  }
  
  @Override
  public final void run()
  {
    switch (this.taskType)
    {
    case 0: 
      com.hihonor.adsdk.common.f.d0.a();
      return;
    case 1: 
    {
      int i = org.brivirel.LauncherActivity.sLaunchIndex;
      HonorThemeUtils.readTheme();
      return;
    }
    default: 
    {
      // Any taskType other than 0 or 1, negatives included, flushes the WebView cookie store.
      CookieManager.getInstance().flush();
      return;
    }
    }
  }
}
