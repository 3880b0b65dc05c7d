/*
 * Base for bridge features: holds a string parameter map, looks up its FeatureInfo in
 * FeatureRegistry by the action that getAction returns, and supplies no-op defaults for the name,
 * the async flag, init and clearing callbacks.
 */
package org.brivirel.honorcard.bridge;

import com.hihonor.quickengine.FeatureRegistry;
import com.hihonor.quickengine.FeatureInfo;

import java.util.Map;

public abstract class FeatureExtension extends AbstractExtension {
  public static int sessionId = 43210;
  public Map<String, String> params;

  public String getName() {
    return null;
  }

  public void setParams(Map<String, String> params) {
    this.params = params;
  }

  public final String getParam(String key) {
    Map<String, String> params = this.params;
    // With no map set, every key gives null, the same as a missing key.
    return params == null ? null : params.get(key);
  }

  @Override
  public final FeatureInfo getFeatureInfo() {
    return (FeatureInfo) FeatureRegistry.INSTANCE.features.get(getAction());
  }

  public boolean isAsync() {
    return false;
  }

  public void onInit() {
  }

  public void clearCallbacks(boolean force) {
  }
}
