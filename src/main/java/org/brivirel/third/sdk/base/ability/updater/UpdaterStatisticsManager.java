/*
 * Builds a map of string fields describing one updater action and sends it as an operation event
 * through the reporter inherited from AdReporter. The Type argument picks both the base parameters
 * added to the map and the event app ID; reportAppAction fixes it to APP. Besides the bean's own
 * fields, the map holds the package under two keys, an rpk version read from the cache storage,
 * and OAID values that are blanked when not available. Status and the action string arrive on the
 * bean, filled in by callers.
 */
package org.brivirel.third.sdk.base.ability.updater;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.ad.oaid.HonorOaidUtils;
import com.hihonor.quickengine.AdReporter;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ha.HAChannel;
import com.hihonor.quickengine.CacheStorage;
import com.hihonor.quickengine.OaidResult;
import com.hihonor.quickengine.RpkAppInfo;

import java.util.HashMap;

/**
 * Reports updater actions through the inherited reporter. Holder builds the one instance
 * on first access, so the runtime context must be available by then.
 */
public final class UpdaterStatisticsManager extends AdReporter {

  private UpdaterStatisticsManager() {
    super(org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext());
  }

  public static final class Holder {
    public static final UpdaterStatisticsManager INSTANCE = new UpdaterStatisticsManager();

    private Holder() {}
  }

  public void reportAppAction(@NonNull ActionReportBean actionBean) {
    reportAction(actionBean, Type.APP);
  }

  public void reportAction(@NonNull ActionReportBean actionBean, Type type) {
    // With reporting off the method returns before logging or building anything.
    if (!isReportEnabled()) {
      return;
    }
    Logger3.info("UpdaterStatisticsManager", "reportUpdaterAction(): actionBean" + actionBean);
    HashMap<String, String> map = new HashMap<>();
    String pkg = actionBean.pkg;
    if (isReportEnabled()) {
      if (type == Type.APP) {
        reporter.addAppParams(map);
      } else {
        reporter.addCardParams(map);
      }
    }
    // Both keys get the same value, which may be null or empty.
    map.put("pkg", pkg);
    map.put("package", pkg);

    // Result cases: -1 for an empty package, a null context or no app info; -2 when the
    // null-context cache lookup returns null; -3 when that lookup throws; otherwise the cached
    // versionCode.
    int rpkVersion = -1;
    if (!TextUtils.isEmpty(pkg)) {
      boolean cacheReady = false;
      try {
        // This first call, with a null context, only decides whether the lookup below runs.
        if (CacheStorage.getInstance(null) == null) {
          rpkVersion = -2;
        } else {
          cacheReady = true;
        }
      } catch (Exception e) {
        rpkVersion = -3;
      }
      if (cacheReady) {
        Context context = org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext();
        if (context == null) {
          rpkVersion = -1;
        } else {
          RpkAppInfo appInfo = CacheStorage.getInstance(context).getCache(pkg).getAppInfo(true);
          if (appInfo != null) {
            rpkVersion = appInfo.versionCode;
          }
        }
      }
    }
    map.put("rpkVersion", String.valueOf(rpkVersion));
    map.put("action", actionBean.action);
    map.put("traceId", actionBean.traceId);
    map.put("apkPackage", actionBean.appPackage);
    // A status never set becomes the string "null" through String.valueOf.
    map.put("status", String.valueOf(actionBean.status));
    map.put("traceMap", actionBean.traceMap);

    // oaid
    OaidResult oaidInfo = HonorOaidUtils.getOaidResult(hostContext, "UpdaterStatisticsManager");
    // Both OAID keys are always present, as empty strings when the lookup failed or is limited.
    boolean isOaidValid = oaidInfo.isSuccess() && !oaidInfo.isLimit();
    map.put("oaid", isOaidValid ? oaidInfo.getOaid() : "");
    map.put("honorOaid", isOaidValid ? oaidInfo.getHonorOaid() : "");

    // APP events and CARD events go under two different fixed app IDs.
    String appId = type == Type.APP ? "880902010001" : "880902010048";
    reporter.reportEvent(hostContext, HAChannel.OPERATION.getType(), appId, map, true);
  }

  public enum Type {
    APP,
    CARD
  }

  public enum UpdaterAction {
    /**
     * Each constant pairs an action string with a numeric code read through getCode.
     */
    CHECK_INSTALL("checkInstall", 0),
    GET_STATUS("getStatus", 1),
    START("install", 10),
    PAUSE("pause", 11),
    CANCEL("cancel", 12);

    private final String action;
    private final int code;

    UpdaterAction(String action, int code) {
      this.action = action;
      this.code = code;
    }

    public String getAction() {
      return action;
    }

    public int getCode() {
      return code;
    }
  }

  public static final class ActionReportBean {
    public final String pkg;
    public final String action;
    public final String traceId;
    public final String appPackage;
    public final String traceMap;
    /**
     * The only mutable field: it stays null until a caller sets it after construction.
     */
    public Status status;

    public ActionReportBean(
        String pkg, String action, String traceId, String appPackage, String traceMap) {
      this.pkg = pkg;
      this.action = action;
      this.traceId = traceId;
      this.appPackage = appPackage;
      this.traceMap = traceMap;
    }

    @NonNull
    @Override
    public String toString() {
      return "ActionReportBean{"
          + "pkg='"
          + pkg
          + '\''
          + ", action='"
          + action
          + '\''
          + ", traceId='"
          + traceId
          + '\''
          + ", appPackage='"
          + appPackage
          + '\''
          + ", traceMap='"
          + traceMap
          + '\''
          + ", status="
          + status
          + '}';
    }

    public enum Status {
      DEFAULT,
      START,
      END_SUCCESS,
      END_FAIL
    }
  }
}
