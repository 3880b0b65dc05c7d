/*
 * Host for a web view: a caller sets the chrome and view clients, loads URLs, navigates back and
 * destroys it, and can reach the underlying View, its settings and a CardPermissionHelper.
 */
package org.brivirel.honorcard.bridge;

import android.view.View;

import com.hihonor.quickengine.HybridChromeClient;
import com.hihonor.quickengine.HybridSettings;
import com.hihonor.quickengine.HybridViewClient;

public interface HybridView {
  void setHybridChromeClient(HybridChromeClient client);

  void setHybridViewClient(HybridViewClient client);

  void setOnVisibilityChangedListener(HybridView.OnVisibilityChangedListener listener);

  View getWebView();

  HybridSettings getSettings();

  void loadUrl(String url);

  void goBack();

  boolean canGoBack();

  void destroy();

  boolean needRunInBackground();

  CardPermissionHelper getHybridManager();

  void menuButtonPressPage(HybridView.MenuPressListener listener);

  /**
   * Receives the pressed state passed through menuButtonPressPage.
   */
  public interface MenuPressListener {
    void onPress(boolean pressed);
  }

  public interface OnVisibilityChangedListener {
  }
}
