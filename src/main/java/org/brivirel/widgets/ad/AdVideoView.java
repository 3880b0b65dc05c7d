/*
 * Registers the "ad-videoview" widget and lists its script-callable methods, playback controls
 * included; all of its behavior comes from PictureAdVideoView, and the constructor only forwards
 * its arguments.
 */
package org.brivirel.widgets.ad;

import android.content.Context;

import com.hihonor.quickengine.WebViewBridge;

import java.util.Map;

import org.brivirel.bridge.annotation.WidgetAnnotation;
import org.brivirel.component.Container;
import org.brivirel.runtime.HapEngine;

@WidgetAnnotation(
    name = "ad-videoview",
    methods = {
      "animate",
      "getBoundingClientRect",
      "toTempFilePath",
      "focus",
      "start",
      "pause",
      "resume",
      "releasePlayer",
      "getPlayerState",
      "setMuted",
      "isMuted"
    })
public class AdVideoView extends PictureAdVideoView {

  public AdVideoView(
      HapEngine hapEngine,
      Context context,
      Container parent,
      int componentId,
      WebViewBridge bridge,
      Map<String, Object> attrs) {
    super(hapEngine, context, parent, componentId, bridge, attrs);
  }
}
