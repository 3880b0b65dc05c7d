/*
 * Builds a token from the app id and an auth agent around it. It then tries to start an optional
 * statistics service by loading its classes and methods through reflection into StatReporter's
 * static fields. Any failure in that setup is logged and skipped, so construction still finishes.
 * Finally it writes a fixed entry to a private shared-preferences file.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.connect.auth.AuthAgent;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.StatReporter;

public final class QQAuthClient {
    public final QQToken appIdConfig;
    public final AuthAgent tokenStore;

    public QQAuthClient(String appId, Context context) {
        OpenLog.info("openSDK_LOG.QQAuth", "new QQAuth() --start");
        this.appIdConfig = new QQToken(appId);
        this.tokenStore = new AuthAgent(appIdConfig);
        // The stat key is "Aqc" joined with the app id; it is passed to startStatService below.
        String statKey = LogHelper.concat("Aqc", appId);
        try {
            StatReporter.statConfigClass = Class.forName("com.tencent.stat.StatConfig");
            StatReporter.statServiceClass = Class.forName("com.tencent.stat.StatService");
            StatReporter.reportQqMethod = StatReporter.statServiceClass.getMethod("reportQQ", new Class[]{Context.class, String.class});
            StatReporter.trackCustomEventMethod = StatReporter.statServiceClass.getMethod("trackCustomEvent", new Class[]{Context.class, String.class, String[].class});
            // The result is discarded: this lookup only checks that the method exists and throws
            // into the catch if it is absent.
            StatReporter.statServiceClass.getMethod("commitEvents", new Class[]{Context.class, Integer.TYPE});
            StatReporter.setEnableStatServiceMethod = StatReporter.statConfigClass.getMethod("setEnableStatService", new Class[]{Boolean.TYPE});
            StatReporter.configure(context, appIdConfig);
            // Static setters get the class as receiver; reflection ignores the receiver for static
            // methods.
            StatReporter.statConfigClass.getMethod("setAutoExceptionCaught", new Class[]{Boolean.TYPE}).invoke(StatReporter.statConfigClass, new Object[]{Boolean.FALSE});
            StatReporter.statConfigClass.getMethod("setEnableSmartReporting", new Class[]{Boolean.TYPE}).invoke(StatReporter.statConfigClass, new Object[]{Boolean.TRUE});
            // 1440 minutes is one day between periodic sends.
            StatReporter.statConfigClass.getMethod("setSendPeriodMinutes", new Class[]{Integer.TYPE}).invoke(StatReporter.statConfigClass, new Object[]{Integer.valueOf(1440)});
            Class statStroage = Class.forName("com.tencent.stat.StatReportStrategy");
            // The strategy value is read from the static PERIOD field, hence get(null).
            StatReporter.statConfigClass.getMethod("setStatSendStrategy", new Class[]{statStroage}).invoke(StatReporter.statConfigClass, new Object[]{statStroage.getField("PERIOD").get(null)});
            StatReporter.statServiceClass.getMethod("startStatService", new Class[]{Context.class, String.class, String.class}).invoke(StatReporter.statServiceClass, new Object[]{context, statKey, Class.forName("com.tencent.stat.common.StatConstants").getField("VERSION").get(null)});
            // Reached only after every reflective step succeeds; any exception leaves the flag
            // unchanged.
            StatReporter.started = true;
        } catch (Exception e) {
            OpenLog.error("OpenConfig", "start4QQConnect exception: " + e.toString(), null);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE).edit();
        editor.putString("bcb3903995", "3.5.14.lite");
        // apply writes asynchronously and reports no failure.
        editor.apply();
        OpenLog.info("openSDK_LOG.QQAuth", "new QQAuth() --end");
    }

}
