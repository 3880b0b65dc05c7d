/*
 * Hosts a hybrid page runtime through its WisdomLauncherActivity parent and adds error screens, a
 * retry overlay, night mode taken from the launch intent with an optional activity recreate,
 * back-key forwarding to the JS thread, and launch-interval statistics. The shared AppStateStore
 * ties the lifecycle callbacks together. onCreate and onNewIntent set cacheVersion 2 and record
 * the source and target packages, onRestart sets 1, and onPause sets 0. onStop stamps the elapsed
 * time for the package, and onResume reports a return that comes within 15000 ms of that stamp.
 * The nested LauncherN subclasses only wrap callbacks with instrumentation calls.
 */
package com.hihonor.quickengine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.hihonor.quickengine.AppStateStore;
import com.hihonor.quickengine.BackPressTask;
import com.hihonor.quickengine.CloseClickListener;
import com.hihonor.quickengine.AppConfigurationManager;
import com.hihonor.quickengine.DispatchRunnable11;
import com.hihonor.quickengine.EngineServices;
import com.hihonor.quickengine.FailedRetryListener;
import com.hihonor.quickengine.FirstButtonListener;
import com.hihonor.quickengine.LauncherIconLoadCallback;
import com.hihonor.quickengine.KeyState;
import com.hihonor.quickengine.LauncherImageCallback;
import com.hihonor.quickengine.LogConcat;
import com.hihonor.quickengine.LogFormatUtils;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.OSUtils;
import com.hihonor.quickengine.ReportUtils;
import com.hihonor.quickengine.RequestContext;
import com.hihonor.quickengine.SecondButtonListener;
import com.hihonor.quickengine.SettingsClickListener;
import com.hihonor.quickengine.SourceInfo;
import com.hihonor.quickengine.StatisticsReporter;
import com.hihonor.quickengine.configcenter.ConfigCenter;
import com.hihonor.quickengine.engine.statistics.HaReporter;
import com.hihonor.quickengine.ha.HAChannel;
import com.hihonor.quickengine.image.ImageUtil;
import com.hihonor.quickengine.wisdom.WisdomLauncherActivity;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.brivirel.bridge.HybridView;
import org.brivirel.bridge.RouteRequest;
import org.brivirel.common.utils.FrescoInitializer;
import org.brivirel.distribution.PreviewInfo;
import org.brivirel.render.Page;
import org.brivirel.render.PageManager;
import org.brivirel.render.RootView;
import org.brivirel.render.jsruntime.JsThread;

public class LauncherActivity extends WisdomLauncherActivity {
    private static final String TAG = "QuickEngineLauncherActivity";

    /**
     * Written under "EXTRA_MODE" into savedExtras when onActivityResult confirms that the returned
     * package matches the current request.
     */
    private static final int ACTION_LAUNCH_OTHER_APP = 4;

    /**
     * Milliseconds that both back-press tasks wait on mainHandler before running.
     */
    private static final int BACK_ANIMATION_DELAY = 100;

    public static int launchCount = 0;

    public static long launchTimestamp = 0;

    /**
     * Every delayed back-press task goes through this main-looper handler, so onDestroy can drop
     * all of them with one removeCallbacksAndMessages(null).
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the first bundle given to restoreExtras and is never replaced afterwards, so
     * onActivityResult can add EXTRA_MODE to it and replay it.
     */
    public Bundle savedExtras;

    /**
     * Cached "appRecreateSwitch" flag, read once in onCreate and forced to false if that read
     * throws; while true, a theme change never leads to recreate().
     */
    public boolean recreateSwitch;

    /**
     * True only when OSUtils reports isMagic6orLater and the API level is below 36, and false on
     * any other system. For example, level 35 gives true and level 36 gives false. The result
     * decides whether a pending recreate runs in onCreate (false) or in onStart (true).
     */
    public static boolean isBelowMagic72() {
        boolean isMagic = OSUtils.isMagic6orLater();
        boolean below = false;
        if (isMagic) {
            int magicLevel = OSUtils.getMagicApiLevel();
            LogFormatUtils.logWithInt("isMagic7dot2orLater() | magicLevel: ", magicLevel, "OSUtils");
            below = magicLevel < 36;
        }
        return below;
    }

    @Override
    public final void onBridgeAttached(RouteRequest bridge) {
        super.onBridgeAttached(bridge);
    }

    /**
     * Replaces the whole content view with the error layout and fills it by code. 1111 shows the
     * host app's own icon and label, plus exit and settings buttons. 1301 hides both button rows
     * and, given valid preview info, shows its name and downloads its icon. 1109 shows the first
     * button row with two actions. Any other code throws IllegalArgumentException, but only after
     * setContentView has already swapped the layout.
     */
    @Override
    public final void showError(int errorCode, PreviewInfo previewInfo) {
        // Runs before the layout is set and before any ImageUtil download starts.
        FrescoInitializer.initialize(getApplicationContext());
        setContentView(2131493186);
        HwTextView mErrorTitle = findViewById(2131296877);
        HwImageView mErrorIcon = findViewById(2131296869);
        HwTextView mQaName = findViewById(2131296870);
        View mFirstButtons = findViewById(2131296766);
        View mSecondButtons = findViewById(2131296762);

        switch (errorCode) {
            case 1111:
                // This case ignores previewInfo entirely and labels the screen with the host
                // application.
                mErrorIcon.setImageResource(getApplicationInfo().icon);
                mQaName.setText(getApplicationInfo().loadLabel(getPackageManager()));
                mErrorTitle.setText(2131820947);
                mFirstButtons.setVisibility(View.GONE);
                mSecondButtons.setVisibility(View.VISIBLE);

                HwButton exitBtn = findViewById(2131296872);
                exitBtn.setText(2131821327);
                exitBtn.setOnClickListener(new CloseClickListener(LauncherActivity.this));

                HwButton settingsBtn = findViewById(2131296873);
                settingsBtn.setText(2131820739);
                settingsBtn.setOnClickListener(new SettingsClickListener(LauncherActivity.this));
                break;
            case 1301:
                mFirstButtons.setVisibility(View.GONE);
                mSecondButtons.setVisibility(View.GONE);
                mErrorIcon.setImageResource(getApplicationInfo().icon);
                if (isPreviewInfoValid(previewInfo)) {
                    mQaName.setText(previewInfo.getName());
                    // The host icon set just above stays visible until the download callback
                    // replaces it in mErrorIcon.
                    ImageUtil.downloadImage(previewInfo.getIconUrl(), new LauncherImageCallback(this, mErrorIcon));
                }
                mErrorTitle.setText(2131820873);
                break;
            case 1109:
                mErrorIcon.setImageResource(getApplicationInfo().icon);
                if (isPreviewInfoValid(previewInfo)) {
                    mQaName.setText(previewInfo.getName());
                    mErrorIcon.setImageResource(getApplicationInfo().icon);
                    ImageUtil.downloadImage(previewInfo.getIconUrl(), new LauncherIconLoadCallback(this, mErrorIcon));
                }
                // Unlike 1301, the icon here is loaded through LauncherIconLoadCallback, and the
                // first button row stays visible.
                mErrorTitle.setText(2131820950);
                mFirstButtons.setVisibility(View.VISIBLE);
                mSecondButtons.setVisibility(View.GONE);

                HwButton notFoundExitBtn = findViewById(2131296871);
                notFoundExitBtn.setText(2131820945);
                notFoundExitBtn.setOnClickListener(new FirstButtonListener(this));

                HwButton notFoundExitSearchBtn = findViewById(2131296874);
                notFoundExitSearchBtn.setText(2131820946);
                notFoundExitSearchBtn.setOnClickListener(new SecondButtonListener(this));
                break;
            default:
                throw new IllegalArgumentException("not support errorCode: " + errorCode);
        }
    }

    /**
     * Lays the failure overlay over the decor view at full size, leaving the current content
     * underneath. If a view with the overlay's touch id already exists, it returns false and
     * changes nothing, so repeated failures never stack overlays. It returns true after adding
     * one. The argument acts as a code: 1300 and 1306 pick their own titles, and any other value
     * gets the default.
     */
    @Override
    public final boolean showFailedView(int failedCount) {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View failView = decorView.findViewById(2131297349);
        if (failView != null) {
            Logger3.d(TAG, "failedView is showing");
            return false;
        }

        // The view is inflated against decorView so its layout attributes resolve, but it is not
        // attached here; addView below attaches it with MATCH_PARENT in both directions.
        View failedView =
                getLayoutInflater().inflate(2131493187, decorView, false);
        decorView.addView(failedView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        View touch = failedView.findViewById(2131297349);
        // The touch layer takes the inherited failedViewClickListener, and the retry button gets
        // its own FailedRetryListener.
        touch.setOnClickListener(failedViewClickListener);

        HwButton retry = failedView.findViewById(2131296683);
        retry.setOnClickListener(new FailedRetryListener(LauncherActivity.this));

        HwTextView errorTitle = failedView.findViewById(2131296877);
        switch (failedCount) {
            case 1300:
                errorTitle.setText(2131820875);
                break;
            case 1306:
                errorTitle.setText(2131820872);
                break;
            default:
                errorTitle.setText(2131820873);
                break;
        }

        // Only 1300 changes the icon. For example, 1300 gives title 2131820875 with icon
        // 2131231604, while 1306 gives title 2131820872 with icon 2131231603.
        int iconRes =
                failedCount == 1300 ? 2131231604 : 2131231603;
        HwImageView errorIcon = failedView.findViewById(2131296875);
        errorIcon.setImageDrawable(getResources().getDrawable(iconRes));

        return true;
    }

    /**
     * Walks HybridView, then its web view as a RootView, then the PageManager, to reach the
     * current page. It returns null if any link is missing or if the web view is not a RootView.
     */
    public final Page getCurrentPage() {
        Page currPage = null;
        HybridView hybridView = getHybridView();
        if (hybridView == null) {
            return null;
        }

        if (hybridView.getWebView() instanceof RootView) {
            RootView rootView = (RootView) hybridView.getWebView();
            PageManager pageManager = rootView == null ? null : rootView.getPageManager();
            if (pageManager != null) {
                currPage = pageManager.getCurrPage();
            }
        }
        return currPage;
    }

    /**
     * Returns true only when the intent carries a non-empty EXTRA_APP other than "unknown",
     * THEME_MODE is 0 or 1, and the matching night mode differs from the current default. In that
     * case it sets the default and pushes it into the app configuration. For example, THEME_MODE 1
     * while the default is MODE_NIGHT_NO switches to MODE_NIGHT_YES and returns true. The package
     * is stored in RequestContext even when the method returns false later on.
     */
    public final boolean applyThemeModeFromIntent() {
        if (this.getIntent() == null) {
            return false;
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A missing extras bundle is treated like the literal "unknown" and rejected just below.
        String pkg = extras != null ? extras.getString("EXTRA_APP") : "unknown";
        if (TextUtils.isEmpty(pkg) || TextUtils.equals(pkg, "unknown")) {
            return false;
        }

        RequestContext.Holder.INSTANCE.currentPackage = pkg;
        // With no THEME_MODE extra the value is 0, which maps to MODE_NIGHT_NO.
        int mode = intent.getIntExtra("THEME_MODE", 0);
        // Values other than 0 or 1 map to FOLLOW_SYSTEM, but the trailing condition rejects them,
        // so such values never change the night mode.
        boolean hybridNightModeChanged = AppCompatDelegate.getDefaultNightMode()
                != (mode == 0 ? AppCompatDelegate.MODE_NIGHT_NO
                : mode == 1 ? AppCompatDelegate.MODE_NIGHT_YES
                        : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                && (mode == 0 || mode == 1);

        if (!hybridNightModeChanged) {
            return false;
        }

        int nightMode = mode == 0 ? AppCompatDelegate.MODE_NIGHT_NO
                : mode == 1 ? AppCompatDelegate.MODE_NIGHT_YES
                        : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        AppCompatDelegate.setDefaultNightMode(nightMode);
        AppConfigurationManager.applyNightMode(getApplicationContext(),
                getApplicationContext().getResources().getConfiguration());
        Logger3.e(TAG, "setDefaultThemeMode");
        return true;
    }

    /**
     * Stores the launched package (EXTRA_APP) in cacheTag and the source app's package in
     * cachePrefix. onStop and onResume key their timestamps by cacheTag. If EXTRA_SOURCE does not
     * parse into a SourceInfo, the prefix is set to "". The intent must not be null.
     */
    public final void recordLaunchIntent(Intent intent) {
        String pkg = intent.getStringExtra("EXTRA_APP");
        SourceInfo sourceInfo = SourceInfo.parse(intent.getStringExtra("EXTRA_SOURCE"));
        String sourceApp = "";
        if (sourceInfo != null) {
            sourceApp = sourceInfo.packageName;
        }
        AppStateStore launchReportProvider = AppStateStore.getInstance(getApplicationContext());
        launchReportProvider.cachePrefix = sourceApp;
        launchReportProvider.cacheTag = pkg;
    }

    @Override
    public final void restoreExtras(Bundle extras) {
        // Only the first bundle is kept. The replay from onActivityResult passes that same bundle
        // back in, so it stays in place.
        if (savedExtras == null) {
            savedExtras = extras;
        }
        super.restoreExtras(extras);
    }

    /**
     * Continues only for requestCode 1 with RESULT_OK, and then needs savedExtras, the inherited
     * request and the result intent. If the returned package equals request.packageName, it tags
     * the saved bundle with EXTRA_MODE 4 and runs restoreExtras again. A mismatch is only logged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger3.e(
                TAG, "onActivityResult requestCode is " + requestCode + ",resultCode is " + resultCode);

        if (!(requestCode == 1 && resultCode == RESULT_OK)) {
            return;
        }
        if (savedExtras == null) {
            Logger3.i(TAG, "onReceive mExtras is null");
            return;
        }
        if (request == null) {
            Logger3.i(TAG, "onReceive mRequest is null");
            return;
        }
        if (data == null) {
            Logger3.i(TAG, "onReceive intent is null");
            return;
        }
        String pkg = data.getStringExtra("org.brivirel.extra.PACKAGE");
        if (TextUtils.equals(request.packageName, pkg)) {
            savedExtras.putInt("EXTRA_MODE", ACTION_LAUNCH_OTHER_APP);
            restoreExtras(savedExtras);
        } else {
            Logger3.i(TAG, "onReceive pkg is not same");
        }
    }

    /**
     * Works out the recreate decision before super.onCreate. After it: switch on, or no theme
     * change, records the launch with cacheVersion 2. A theme change with the switch off records
     * nothing and calls recreate() here unless isBelowMagic72, in which case onStart does it.
     * Example: switch false and THEME_MODE 1 differing from the current mode gives isRecreate
     * true. At level 40 the activity recreates here; at level 35 it recreates in onStart.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            recreateSwitch = ConfigCenter.getConfigFromCache(this, "appRecreateSwitch",
                    Boolean.FALSE, Boolean.class).booleanValue();
            // The non-short-circuit & means applyThemeModeFromIntent always runs, so the night
            // mode is applied even when the switch blocks the recreate.
            isRecreate = !(recreateSwitch) & applyThemeModeFromIntent();
            Logger3.e(TAG, "initRecreateSwitch recreateSwitch = " + recreateSwitch
                    + " isRecreate = " + isRecreate);
        } catch (Exception e) {
            recreateSwitch = false;
            isRecreate = false;
            Logger3.d(TAG, "initRecreateSwitch", e);
        }

        super.onCreate(savedInstanceState);
        // The first two branches do the same work; only the third case (switch off with a theme
        // change) skips recording the launch.
        if (recreateSwitch == true) {
            AppStateStore.getInstance(getApplicationContext())
                    .cacheVersion = 2;
            recordLaunchIntent(getIntent());
        } else if (!isRecreate) {
            AppStateStore.getInstance(getApplicationContext())
                    .cacheVersion = 2;
            recordLaunchIntent(getIntent());
        } else if (!isBelowMagic72()) {
            recreate();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops back-press tasks still waiting on the delay so they cannot run against a destroyed
        // activity.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Acts only on a tracked, non-canceled BACK release. If the RootView has a JS thread, it posts
     * DispatchRunnable11 with 5. It then clears KeyState's current value and posts BackPressTask
     * with the current page. Both posts use the same delay, so the JS dispatch is queued first.
     * The event always goes on to super.onKeyUp afterwards.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            Logger3.e(TAG, "onKeyUp: KEYCODE_BACK");
            HybridView hybridView = getHybridView();
            if (hybridView != null && hybridView.getWebView() instanceof RootView) {
                RootView rootView = (RootView) hybridView.getWebView();
                JsThread jsThread = rootView == null ? null : rootView.getJsThread();
                if (jsThread != null) {
                    mainHandler.postDelayed(new DispatchRunnable11(5, LauncherActivity.this, jsThread),
                            BACK_ANIMATION_DELAY);
                }
            }
            KeyState.Holder.INSTANCE.current = null;
            // Captured now, so the task sees the time of the key release rather than the time it
            // runs.
            long backPressedTime = System.currentTimeMillis();
            Page currentPage = getCurrentPage();
            mainHandler.postDelayed(new BackPressTask(LauncherActivity.this, currentPage,
                    backPressedTime, 1), BACK_ANIMATION_DELAY);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * While a recreate is pending, new intents are dropped completely and do not even reach super.
     * Otherwise the launch is recorded with cacheVersion 2.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        LogConcat.logAppended(new StringBuilder("onNewIntent isRecreate = ").append(isRecreate)
                .append(" recreateSwitch = "), recreateSwitch, TAG);
        if (!isRecreate) {
            super.onNewIntent(intent);
            AppStateStore.getInstance(getApplicationContext())
                    .cacheVersion = 2;
            recordLaunchIntent(intent);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Setting 0 makes onResume skip reporting unless onRestart, onCreate or onNewIntent sets a
        // new value before it runs.
        AppStateStore.getInstance(getApplicationContext())
                .cacheVersion = 0;
        // A background config fetch runs only when the activity is paused without finishing.
        if (!isFinishing()) {
            ConfigCenter.fetchConfig(getApplicationContext(),
                    ConfigCenter.RequestSource.QUICK_APP_BACKGROUND);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Value 1 marks a return from the stopped state; a later onNewIntent overwrites it with 2.
        AppStateStore.getInstance(getApplicationContext())
                .cacheVersion = 1;
    }

    /**
     * Reports how long the package was away when it comes back within 15000 ms of the last onStop
     * stamp. Example: stopped at elapsed 100000 ms and resumed at 108000 ms gives interval 8000,
     * which is reported; a gap of 20000 ms is not. It returns silently if the statistics service
     * is missing, cacheVersion is 0, there is no cacheTag, or there is no stamp for it.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppStateStore launchReportProvider = AppStateStore.getInstance(getApplicationContext());
        StatisticsReporter statisticsService = (StatisticsReporter) EngineServices.getService("StatisticsService");
        if (statisticsService == null) {
            return;
        }
        if (launchReportProvider.cacheVersion == 0) {
            Logger3.d("LaunchReportCacheManager", "quick app is not pulled by user or system");
            return;
        }
        if (TextUtils.isEmpty(launchReportProvider.cacheTag)) {
            return;
        }
        ConcurrentHashMap<String, Long> launchTimes = launchReportProvider.timestamps;
        if (!launchTimes.containsKey(launchReportProvider.cacheTag)) {
            return;
        }
        Long lastLaunchTime = launchTimes.get(launchReportProvider.cacheTag);
        // Uses elapsedRealtime, like onStop, so changes to the wall clock cannot distort the
        // interval.
        long currentTime = SystemClock.elapsedRealtime();
        if (lastLaunchTime == null) {
            return;
        }
        Logger3.d("LaunchReportCacheManager", "lastLaunchTime: " + lastLaunchTime + ", currentTime: " + currentTime);
        long interval = currentTime - lastLaunchTime;
        if (interval > 15000L) {
            Logger3.d("LaunchReportCacheManager", "no need report");
            return;
        }
        Logger3.d("LaunchReportCacheManager", "need report");
        HashMap<String, String> params = new HashMap<>();
        params.put("interval", String.valueOf(interval));
        params.put("pullType", String.valueOf(launchReportProvider.cacheVersion));
        // Only launches recorded through an intent (value 2) carry the source package.
        if (launchReportProvider.cacheVersion == 2) {
            params.put("sourceApp", launchReportProvider.cachePrefix);
        }
        // The builder comes from the service; putAllAndReport merges params into builder.params
        // and sends the event.
        HaReporter.Builder builder = statisticsService.getStatisticsType();
        builder.context = launchReportProvider.context;
        builder.channel = HAChannel.OPERATION;
        builder.eventId = "880902010072";
        builder.remote = true;
        builder.packageName = launchReportProvider.cacheTag;
        builder.quickCard = false;
        ReportUtils.putAllAndReport(builder.params, params, builder);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Counterpart of onCreate: systems where isBelowMagic72 is true defer the pending recreate
        // to this point.
        if (isBelowMagic72() == true && isRecreate == true
                && recreateSwitch == false) {
            Logger3.e(TAG, "onStart   recreate ");
            recreate();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppStateStore launchReportProvider = AppStateStore.getInstance(getApplicationContext());
        if (TextUtils.isEmpty(launchReportProvider.cacheTag)) {
            Logger3.d("LaunchReportCacheManager", "mCurrentPkg is null or empty");
        } else {
            // The stamp is keyed by package, so onResume can measure the time spent away for that
            // package.
            launchReportProvider.timestamps.put(launchReportProvider.cacheTag, SystemClock.elapsedRealtime());
        }
    }

    /**
     * Shows error 1301 and returns true only when linkType is "url" and both codes equal 2.
     * Otherwise it shows nothing and returns false.
     */
    @Override
    public final boolean handleActivityNotFound(int quickAppErrorCode, int magicApiLevel,
            PreviewInfo previewInfo) {
        if (!TextUtils.isEmpty(linkType) && TextUtils.equals(linkType, "url")
                && quickAppErrorCode == 2
                && magicApiLevel == 2) {
            showError(1301, previewInfo);
            Logger3.e(TAG, "ActivityNotFound: fastapp");
            return true;
        }
        return false;
    }

    /**
     * Each LauncherN subclass, from 4 down to 0, has the same body. Every override brackets the
     * super call with instrumentation begin/end calls. Only the non-final LauncherActivity
     * callbacks (onCreate, onRestart, onResume, onStart, onStop) plus dispatchTouchEvent and
     * onKeyDown can be wrapped this way.
     */
    @NBSInstrumented
    public static class Launcher4 extends LauncherActivity {
        @Override
        public final boolean dispatchTouchEvent(MotionEvent event) {
            NBSGestureInstrument.dispatchTouchEvent(event);
            return super.dispatchTouchEvent(event);
        }

        @Override
        public final void onCreate(Bundle bundle) {
            NBSAppInstrumentation.activityCreateBeginIns(this);
            super.onCreate(bundle);
            NBSAppInstrumentation.activityCreateEndIns();
        }

        @Override
        public final boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode);
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public final void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this);
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        public final void onResume() {
            NBSAppInstrumentation.activityResumeBeginIns(this);
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }

        @Override
        public final void onStart() {
            NBSAppInstrumentation.activityStartBeginIns(this);
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
        public final void onStop() {
            // The stop hook is a single call made before super, with no matching end call.
            NBSAppInstrumentation.activityStop(this);
            super.onStop();
        }
    }

    @NBSInstrumented
    public static class Launcher3 extends LauncherActivity {
        @Override
        public final boolean dispatchTouchEvent(MotionEvent event) {
            NBSGestureInstrument.dispatchTouchEvent(event);
            return super.dispatchTouchEvent(event);
        }

        @Override
        public final void onCreate(Bundle bundle) {
            NBSAppInstrumentation.activityCreateBeginIns(this);
            super.onCreate(bundle);
            NBSAppInstrumentation.activityCreateEndIns();
        }

        @Override
        public final boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode);
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public final void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this);
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        public final void onResume() {
            NBSAppInstrumentation.activityResumeBeginIns(this);
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }

        @Override
        public final void onStart() {
            NBSAppInstrumentation.activityStartBeginIns(this);
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
        public final void onStop() {
            NBSAppInstrumentation.activityStop(this);
            super.onStop();
        }
    }

    /**
     * Same wrapper as Launcher4; it adds no behaviour of its own.
     */
    @NBSInstrumented
    public static class Launcher2 extends LauncherActivity {
        @Override
        public final boolean dispatchTouchEvent(MotionEvent event) {
            NBSGestureInstrument.dispatchTouchEvent(event);
            return super.dispatchTouchEvent(event);
        }

        @Override
        public final void onCreate(Bundle bundle) {
            NBSAppInstrumentation.activityCreateBeginIns(this);
            super.onCreate(bundle);
            NBSAppInstrumentation.activityCreateEndIns();
        }

        @Override
        public final boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode);
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public final void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this);
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        public final void onResume() {
            NBSAppInstrumentation.activityResumeBeginIns(this);
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }

        @Override
        public final void onStart() {
            NBSAppInstrumentation.activityStartBeginIns(this);
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
        public final void onStop() {
            NBSAppInstrumentation.activityStop(this);
            super.onStop();
        }
    }

    @NBSInstrumented
    public static class Launcher1 extends LauncherActivity {
        @Override
        public final boolean dispatchTouchEvent(MotionEvent event) {
            NBSGestureInstrument.dispatchTouchEvent(event);
            return super.dispatchTouchEvent(event);
        }

        @Override
        public final void onCreate(Bundle bundle) {
            NBSAppInstrumentation.activityCreateBeginIns(this);
            super.onCreate(bundle);
            NBSAppInstrumentation.activityCreateEndIns();
        }

        @Override
        public final boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode);
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public final void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this);
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        public final void onResume() {
            NBSAppInstrumentation.activityResumeBeginIns(this);
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }

        @Override
        public final void onStart() {
            NBSAppInstrumentation.activityStartBeginIns(this);
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
        public final void onStop() {
            NBSAppInstrumentation.activityStop(this);
            super.onStop();
        }
    }

    /**
     * Same wrapper as Launcher4; all state and logic live in LauncherActivity.
     */
    @NBSInstrumented
    public static class Launcher0 extends LauncherActivity {
        @Override
        public final boolean dispatchTouchEvent(MotionEvent event) {
            NBSGestureInstrument.dispatchTouchEvent(event);
            return super.dispatchTouchEvent(event);
        }

        @Override
        public final void onCreate(Bundle bundle) {
            NBSAppInstrumentation.activityCreateBeginIns(this);
            super.onCreate(bundle);
            NBSAppInstrumentation.activityCreateEndIns();
        }

        @Override
        public final boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode);
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public final void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this);
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        public final void onResume() {
            NBSAppInstrumentation.activityResumeBeginIns(this);
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }

        @Override
        public final void onStart() {
            NBSAppInstrumentation.activityStartBeginIns(this);
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
        public final void onStop() {
            NBSAppInstrumentation.activityStop(this);
            super.onStop();
        }
    }
}
