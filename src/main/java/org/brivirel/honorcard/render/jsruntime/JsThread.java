/*
 * Declares what the renderer can ask of a JS thread: attach and shutdown, liveness and blocking,
 * accessors for its handler, root view, app info, card id and status, bridge and render action
 * managers, and a long run of post methods carrying page, menu, scroll, locale, orientation, fold,
 * lifecycle, script and event notices to it. Three nested types travel with these calls:
 * JsThreadEvent and FireCallback hold their constructor arguments in public final fields, and
 * RuntimeCallback is the listener given to attach.
 */
package org.brivirel.honorcard.render.jsruntime;

import android.content.Context;
import android.os.Handler;

import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.CardStatus;
import com.hihonor.quickengine.ChunkLoader;
import com.hihonor.quickengine.HostBridge;
import com.hihonor.quickengine.OrientationConfig;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.HybridView;
import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.PageManager;
import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.action.RenderActionManager;
import org.json.JSONObject;

public interface JsThread {

  /**
   * String values of configuration types; postNotifyConfigurationChanged is the only method here
   * taking a String named type.
   */
  String CONFIGURATION_TYPE_LOCALE = "locale";
  String CONFIGURATION_TYPE_THEME_MODE = "themeMode";
  String CONFIGURATION_TYPE_FOLD_STATE_EXPAND = "foldStateExpand";
  String CONFIGURATION_TYPE_FOLD_STATE_FOLDED = "foldStateFolded";

  void postFireCallback(FireCallback runnable);

  Handler getHandler();

  boolean isAlive();

  void attach(
      Handler handler,
      ManifestAppInfo appInfo,
      RootView rootView,
      RuntimeCallback callback,
      PageManager pageManager);

  void shutdown(long timeout);

  void postInitInspectorJsContext();

  RenderActionManager getRenderActionManager();

  String getCardId();

  RootView getRootView();

  String getPackage();

  boolean isApplicationDebugEnabled();

  CardStatus getCardStatus();

  void recordCardStatus(int status, String message);

  ManifestAppInfo getAppInfo();

  void postCreateApplication(String description, String instanceKey, ApplicationCallback
      applicationCallback);

  void postInitializePage(int pageId);

  boolean isBlocked();

  void block(long millis);

  void unblock();

  void loadPage(Page page);

  void postDestroyPage(Page host);

  void postRecreatePage(Page page);

  ChunkLoader getJsChunksManager();

  void postPageNotFound(Page page);

  void postChangeVisiblePage(Page host, boolean isVisible);

  void postBackPress(Page host);

  void postMenuPress(Page host);

  void postNotifyEditChanged(Page page, String editValue);

  void postOnMenuButtonPress(Page page, HybridView.MenuPressListener listener);

  void postUpdateLocale(Locale locale, Map<String, JSONObject> changedResConfigMap);

  void postNotifyConfigurationChanged(Page page, String type);

  void postOrientationChange(Page page, OrientationConfig orientationConfig);

  void postRefreshPage(Page page);

  void postPageScroll(Page page, int scrollY);

  void postPageReachBottom(Page page);

  void postPageReachTop(Page page);

  void postExecuteScript(String scripts);

  void postRegisterBundleChunks(String chunks);

  void postFoldCard(int state, boolean join);

  void postCardLifeCycle(CardLifeCycle cardLifeCycle);

  void postOnShowApplication();

  void postOnHideApplication();

  void postOnRequestApplication();

  void processV8Exception(Exception e);

  void setFrequencyDuration(int duration, int frequency);

  void postExecuteFunction(String functionName, Object... parameters);

  void postFireKeyEvent(JsThreadEvent runnable);

  void postFireEvent(JsThreadEvent runnable);

  /**
   * JsContext passes this string as the snapshot argument of V8.createV8Runtime, so it is read
   * whenever a context is created for the thread.
   */
  String loadInfrasJsSnapshot();

  BridgeManager getBridgeManager();

  void postFireEvent(int pageId, List<JsThreadEvent> events, HostBridge.EventListener listener);

  Context getPlatformContext(Context context);

  /**
   * The maps are stored by reference, not copied, so later changes by the caller are visible
   * through the event.
   */
  final class JsThreadEvent {

    final public int type;
    final public int targetId;
    final public String eventName;
    final public Map<String, Object> params;
    final public Map<String, Object> extras;

    public JsThreadEvent(
        int type,
        int targetId,
        String eventName,
        Map<String, Object> params,
        Map<String, Object> extras) {
      this.type = type;
      this.targetId = targetId;
      this.eventName = eventName;
      this.params = params;
      this.extras = extras;
    }
  }

  /**
   * args is the varargs array as passed; calling with no trailing arguments gives an empty,
   * non-null array.
   */
  final class FireCallback {

    final public int id;
    final public String name;
    final public Object[] args;

    public FireCallback(int id, String name, Object... args) {
      this.id = id;
      this.name = name;
      this.args = args;
    }
  }

  interface RuntimeCallback {

    void onReady();

    void onRuntimeDestroy();
  }
}
