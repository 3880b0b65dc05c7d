/*
 * Runs one of several deferred jobs chosen by taskType, casting target and argument to the types
 * that job needs, so one Runnable class can be posted for unrelated work. Cases 0 and 1 forward
 * ExoPlayer DRM and video codec events to their listeners. Case 4 makes a blocking HTTP call to
 * pre-connect, case 5 implements double-back-to-exit for LauncherActivity, and case 16 unregisters
 * a broadcast receiver. The taskType given to the constructor must match the runtime types of
 * target and argument, or the casts in run throw ClassCastException.
 */
package com.hihonor.quickengine;

import okhttp3.Request;

import okhttp3.OkHttpClient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.hihonor.quickengine.activity.LauncherActivity;
import com.hihonor.quickengine.configcenter.ConfigCenter;
import com.hihonor.quickengine.engine.statistics.HaReporter;
import com.hihonor.quickengine.ha.HAChannel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.brivirel.render.Page;
import org.brivirel.render.jsruntime.JsThread;
import org.brivirel.widgets.view.NestedWebView;

public final class DispatchRunnable11 implements Runnable {
    /**
     * Selects the switch branch in run; values with no case, such as 2 or 3, reach the default
     * WebView branch.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;

    public DispatchRunnable11(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean consumed;
        boolean quickSecondClick;
        // Used as a flag: set to 1 once a double back is detected for a package that is not
        // whitelisted; 0 leaves the activity open.
        int shouldFinish = 0;
        // Starts true and is cleared whenever the page cannot be matched, so a missing page never
        // counts as a repeat press.
        boolean samePage = true;
        // Any taskType not listed below falls to default, which
        // loads argument as a URL into a NestedWebView.
        switch (taskType) {
            case 0:
                // The listener receives the dispatcher's windowIndex and mediaPeriodId along with
                // the callback.
                DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) target;
                ((DrmSessionEventListener) argument).onDrmKeysLoaded(drmDispatcher.windowIndex, drmDispatcher.mediaPeriodId);
                return;
            case 1:
                ((VideoRendererEventListener.EventDispatcher) target).videoCodecError((Exception) argument);
                return;
            case 4:
                OkHttpClient clientBuilderHolder = (OkHttpClient) target;
                Request httpRequest = (Request) argument;
                try {
                    // execute() blocks the calling thread until the response arrives; the response
                    // is closed at once and its body is never read.
                    clientBuilderHolder.newCall(httpRequest).execute().close();
                    return;
                } catch (IOException e) {
                    AppLogger.error("PreConnectManager", "pre connect error:" + e.getMessage());
                    return;
                }
            case 5:
                LauncherActivity launcherActivity = (LauncherActivity) target;
                JsThread jsThread = (JsThread) argument;
                int lastPageId = LauncherActivity.launchCount;
                launcherActivity.getClass();
                // Only a back press that the JsThread reports as consumed goes on to the
                // double-back check; a null JsThread counts as not consumed.
                if (jsThread == null || !jsThread.getConsumed()) {
                    consumed = false;
                } else {
                    consumed = true;
                }
                FlagLogger.logBoolean("double back: getConsumed: ", consumed, "QuickEngineLauncherActivity");
                if (consumed) {
                    long now = System.currentTimeMillis();
                    // launchTimestamp is static on LauncherActivity and keeps the time of the
                    // previous consumed press; it is overwritten before the check, so every press
                    // becomes the reference for the next one.
                    long interval = now - LauncherActivity.launchTimestamp;
                    LauncherActivity.launchTimestamp = now;
                    Logger3.info("QuickEngineLauncherActivity", "double back: lastClickTime=" + LauncherActivity.launchTimestamp);
                    // Only a gap strictly between 0 and 1500 ms counts as quick: presses at 1000
                    // and 1800 give 800, which is quick, while a clock step backwards gives a
                    // negative gap, which is not.
                    if (0 >= interval || interval >= 1500) {
                        quickSecondClick = false;
                    } else {
                        quickSecondClick = true;
                    }
                    Page currentPage = launcherActivity.getCurrentPage();
                    if (currentPage == null) {
                        LauncherActivity.launchCount = -1;
                        Logger3.info("QuickEngineLauncherActivity", "double back: lastClickPage=null(-1)");
                        samePage = false;
                    } else {
                        int currentPageId = currentPage.getPageId();
                        // launchCount holds the previous press's page id, with -1 meaning no page;
                        // both presses must land on the same page id for samePage to stay true.
                        if (LauncherActivity.launchCount == -1 || currentPageId != LauncherActivity.launchCount) {
                            samePage = false;
                        }
                        // Stored after the comparison so that the next press compares against this
                        // page.
                        LauncherActivity.launchCount = currentPageId;
                        Logger3.info("QuickEngineLauncherActivity", "double back: lastClickPage=" + currentPage.getName() + "(" + currentPage.getPageId() + ")");
                    }
                    if (quickSecondClick && samePage) {
                        boolean inWhitelist = false;
                        String packageName = launcherActivity.getPackage();
                        // A null or empty package name skips the lookup and leaves inWhitelist
                        // false, so the activity can still finish.
                        if (!TextUtils.isEmpty(packageName)) {
                            try {
                                // Reads the cached doubleBackWhitelist with an empty list as the
                                // default; a failed read is caught below and also leaves
                                // inWhitelist false.
                                List<String> configFromCache = ConfigCenter.getConfigFromCache(launcherActivity, "doubleBackWhitelist", new ArrayList(), List.class);
                                Logger3.info("QuickEngineLauncherActivity", "double back: doubleBackWhitelist=" + configFromCache);
                                if (configFromCache != null && configFromCache.contains(packageName)) {
                                    inWhitelist = true;
                                } else {
                                    inWhitelist = false;
                                }
                            } catch (Exception e) {
                                Logger3.error("QuickEngineLauncherActivity", "double back: get doubleBackWhitelist failed");
                            }
                        }
                        // Whitelisted packages keep the activity open on a quick double back; any
                        // other package is marked for finishing.
                        if (!inWhitelist) {
                            Logger3.info("QuickEngineLauncherActivity", "double back: detected");
                            shouldFinish = 1;
                        }
                    }
                    if (shouldFinish != 0) {
                        // Reporting is skipped when no statistics service is registered, but the
                        // activity still finishes.
                        StatisticsReporter statisticsService = (StatisticsReporter) EngineServices.getService("StatisticsService");
                        if (statisticsService != null) {
                            HashMap eventParams = new HashMap();
                            HaReporter.Builder statisticsType = statisticsService.getStatisticsType();
                            statisticsType.context = launcherActivity;
                            statisticsType.channel = HAChannel.OPERATION;
                            statisticsType.eventId = "880902010071";
                            statisticsType.remote = false;
                            statisticsType.packageName = launcherActivity.getPackage();
                            statisticsType.quickCard = false;
                            ReportUtils.putAllAndReport(statisticsType.params, eventParams, statisticsType);
                        }
                        // finish is skipped if the activity is already finishing or destroyed, so
                        // a repeated press does not finish it twice.
                        if (!launcherActivity.isFinishing() && !launcherActivity.isDestroyed()) {
                            launcherActivity.finish();
                            Logger3.info("QuickEngineLauncherActivity", "double back: finish");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 16:
                Context receiverContext = (Context) target;
                BroadcastReceiver broadcastReceiver = (BroadcastReceiver) argument;
                // A null context is ignored; the receiver is removed through the application
                // context rather than through the given one.
                if (receiverContext != null) {
                    receiverContext.getApplicationContext().unregisterReceiver(broadcastReceiver);
                    return;
                }
                return;
            default:
                ((NestedWebView) target).loadUrl((String) argument);
                return;
        }
    }
}
