/*
 * Runs the main tabbed screen. It switches between three fragment panes, shows a device and build
 * summary, and prints any received test push message. onCreate wires the views, registers the push
 * agent, selects the first tab, loads data and attaches the fragments. The summary is gathered off
 * the click path through TaskExecutor and then posted back to the text view. It includes the last
 * 24 hours of mobile data usage grouped by uid. The options menu either re-reads the cache entries
 * and reloads the summary, or uploads the log file.
 */
package com.hihonor.quickengine.activity;

import android.Manifest;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.hihonor.ad.oaid.model.OaidTransitional;
import com.hihonor.quickengine.R;
import com.hihonor.quickengine.OaidManager;
import com.hihonor.quickengine.OaidInfo;
import com.hihonor.quickengine.CacheFileLocator;
import com.hihonor.quickengine.CacheStorage;
import com.hihonor.quickengine.JsonUtils;
import com.hihonor.quickengine.DeviceInfo;
import com.hihonor.quickengine.ConfigSource;
import com.hihonor.quickengine.PushAgent;
import com.hihonor.quickengine.PushAgentRegistry;
import com.hihonor.quickengine.AppFragment;
import com.hihonor.quickengine.CardFragment;
import com.hihonor.quickengine.TestFragment;
import com.hihonor.quickengine.common.utils.HonorThemeUtils;
import com.hihonor.quickengine.TaskExecutor;
import com.hihonor.quickengine.PermissionUtil;
import com.hihonor.quickengine.LogUtil;
import com.hihonor.quickengine.ConfigLoader;
import com.hihonor.quickengine.push.model.PushCommand;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the click listener for all three tab buttons, and pairs each tracing call with its
 * matching lifecycle callback.
 */
@NBSInstrumented
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * The tab buttons, and the three containers they show or hide, are index-matched by the
     * select*Tab methods: app, card, test.
     */
    private Button btnApp;
    private Button btnCard;
    private Button btnTest;
    private ViewGroup contentApp;
    private ViewGroup contentCard;
    private ViewGroup contentTest;
    /**
     * tvBuildInfo receives the summary built by showBuildInfo; tvPushInfo receives the text built
     * by testPushAgent.
     */
    private HwTextView tvBuildInfo;
    private HwTextView tvPushInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns as the last
        // step, so the whole creation is measured.
        NBSTraceEngine.startTracing(this.getClass().getName()); //NBS
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Runtime permissions exist from API 23 on, so the storage request is made only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        }

        btnApp = findViewById(R.id.btn_app);
        btnApp.setOnClickListener(this);

        btnCard = findViewById(R.id.btn_card);
        btnCard.setOnClickListener(this);

        btnTest = findViewById(R.id.btn_test);
        btnTest.setOnClickListener(this);

        contentApp = findViewById(R.id.contentApp);
        contentCard = findViewById(R.id.contentCard);
        contentTest = findViewById(R.id.content_test);

        tvBuildInfo = findViewById(R.id.tv_buildInfo);
        tvPushInfo = findViewById(R.id.tv_pushInfo);
        // testPushAgent is a field initializer, so it already exists here; the matching unregister
        // is in onDestroy.
        PushAgentRegistry.register(testPushAgent);

        // The tab state is set before the fragments are added, so only contentApp is visible when
        // they attach.
        selectAppTab();
        loadData();
        initFragments();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void requestStoragePermission() {
        // When WRITE_EXTERNAL_STORAGE is already granted, no dialog is shown and only a log line
        // is written.
        if (PermissionUtil.hasAllPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtil.i(TAG, "has permission");
        } else {
            LogUtil.i(TAG, "no permission, try to request: " + Build.VERSION.SDK_INT);
            // 1 is the request code the system hands back with the permission result for this
            // request.
            int rconstant = 1;

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    rconstant);
        }
    }

    private void loadData() {
        // The summary reads identifiers and a theme file, so it is handed to TaskExecutor instead
        // of running inline in onCreate or the menu handler.
        TaskExecutor.getInstance().execute(this::loadBuildInfo);
    }

    private void loadBuildInfo() {
        // TAG is passed along to OaidManager with the context; the result is captured for the
        // lambda below.
        OaidInfo oaidInfo = OaidManager.getOaidInfo(this, TAG);
        String theme = HonorThemeUtils.readThemeTitleXml();
        LogUtil.i(TAG, "Theme[" + theme + "]");

        // setText must happen on the view's own thread, so the display step is posted to
        // tvBuildInfo rather than called directly from the executor task.
        tvBuildInfo.post(() -> showBuildInfo(oaidInfo, theme));
    }

    private void showBuildInfo(OaidInfo oaidInfo, String theme) {
        // The first line is a fixed literal. Device model, type and the transitional phase with
        // its numeric value follow on the next lines.
        String buildInfo = "Build: release | phoneProduction | 9.0.4.300 | 90004300 \n "
                + DeviceInfo.INSTANCE.getDeviceModel() + "(" + DeviceInfo.INSTANCE.getDeviceType() + ")"
                + " \n"
                + " Oaid Transitional: " + OaidTransitional.phase + "(" + OaidTransitional.phase.getValue() + ")";
        // getNetworkSummary is called here, inside the posted runnable, so the usage query runs on
        // the same thread that updates the view.
        String buildPrivacyInfo = "\nPhysical: " + DeviceInfo.INSTANCE.getPhysicalVersion()
                + " \n Incremental: " + DeviceInfo.INSTANCE.getIncrementalVersion()
                + " \n HuaweiOaid-limit: " + oaidInfo.getHuaweiOaidLimit()
                + " \n HuaweiOaid: " + oaidInfo.getHuaweiOaid()
                + " \n HonorOaid-limit: " + oaidInfo.getHonorOaidLimit()
                + " \n HonorOaid: " + oaidInfo.getHonorOaid()
                + " \nHonorTheme: " + theme
                + " \nNetworkStats: " + getNetworkSummary();
        // The build part always comes first and the identifier and usage part is appended after
        // it, in one setText call.
        buildInfo += buildPrivacyInfo;
        tvBuildInfo.setText(buildInfo);
    }

    @Override
    public void onClick(View view) {
        // The enter and exit tracing calls bracket the dispatch; a view id not among the three
        // buttons falls through with no tab change.
        NBSActionInstrumentation.onClickEventEnter(view, this); //NBS
        int id = view.getId();
        if (id == R.id.btn_app) {
            selectAppTab();
        } else if (id == R.id.btn_card) {
            selectCardTab();
        } else if (id == R.id.btn_test) {
            selectTestTab();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops pushes from reaching a destroyed activity and
        // its tvPushInfo.
        PushAgentRegistry.unregister(testPushAgent);
        super.onDestroy();
    }

    /**
     * Each select method sets all three buttons and all three containers, so exactly one tab is
     * selected and visible whatever the previous state was.
     */
    private void selectAppTab() {
        btnApp.setSelected(true);
        btnCard.setSelected(false);
        btnTest.setSelected(false);

        contentApp.setVisibility(View.VISIBLE);
        contentCard.setVisibility(View.GONE);
        contentTest.setVisibility(View.GONE);
    }

    private void selectCardTab() {
        btnApp.setSelected(false);
        btnCard.setSelected(true);
        btnTest.setSelected(false);

        contentApp.setVisibility(View.GONE);
        contentCard.setVisibility(View.VISIBLE);
        contentTest.setVisibility(View.GONE);
    }

    private void selectTestTab() {
        btnApp.setSelected(false);
        btnCard.setSelected(false);
        btnTest.setSelected(true);

        contentApp.setVisibility(View.GONE);
        contentCard.setVisibility(View.GONE);
        contentTest.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 10000 and 10001 are the values onOptionsItemSelected checks; 101 and 102 order
        // Refresh above Upload Log.
        menu.add(Menu.FIRST + 1, 10000, 101, "Refresh");
        menu.add(Menu.FIRST + 2, 10001, 102, "Upload Log");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Both handled items return true and call the exit trace before returning; any other id is
        // passed to super, and its result is returned after the exit trace.
        if (item.getItemId() == 10000) {
            // The cache refresh and the summary reload are queued as two separate executor tasks.
            TaskExecutor.getInstance().execute(MainActivity::refreshCache);
            loadData();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == 10001) {
            // The log path is read and uploaded inside the task. Any exception is logged at info
            // level and never reaches the menu handler.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String log_path = ConfigSource.getInstance().getLogPath();
                        ConfigLoader.INSTANCE.uploadLog(MainActivity.this, log_path);
                    } catch (Exception e) {
                        LogUtil.i(TAG, e.toString());
                    }
                }
            });
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean result = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return result;
    }

    private static void refreshCache() {
        // Re-reads the manifests of the installed quick apps that changed on disk.
        CacheStorage storage = CacheStorage.getInstance(null);
        // When getInstance(null) yields null, the refresh does nothing.
        if (storage != null) {
            for (CacheFileLocator cache : storage.getEntries()) {
                cache.getAppInfo(true);
            }
        }
    }

    private void initFragments() {
        FragmentManager fm = getSupportFragmentManager();

        AppFragment appFragment = (AppFragment) fm.findFragmentById(R.id.contentApp);
        // After recreation the FragmentManager restores fragments from the saved state, so each
        // one is created and added only when its container holds none. This avoids stacking
        // duplicates.
        if (appFragment == null) {
            appFragment = new AppFragment();
            fm.beginTransaction().add(R.id.contentApp, appFragment).commit();
        }

        CardFragment cardFragment = (CardFragment) fm.findFragmentById(R.id.contentCard);
        if (cardFragment == null) {
            cardFragment = new CardFragment();
            fm.beginTransaction().add(R.id.contentCard, cardFragment).commit();
        }

        TestFragment testFragment = (TestFragment) fm.findFragmentById(R.id.content_test);
        if (testFragment == null) {
            testFragment = new TestFragment();
            fm.beginTransaction().add(R.id.content_test, testFragment).commit();
        }
    }

    /**
     * Snapshot of one NetworkStats.Bucket, used by getNetworkSummary to group usage by uid. Only
     * uid and the byte counts feed its output.
     */
    public static class BucketInfo {
        private int uid;
        private long rxBytes;
        private long rxPackets;
        private long txBytes;
        private long txPackets;

        private long startTime;
        private long endTime;
        private int defaultNetworkStatus;
        private int roaming;
        private int metered;
        private int state;
        private int tag;

        //构造方法，获取bucket的数据
        public BucketInfo(NetworkStats.Bucket bucket) {
            this.uid = bucket.getUid();
            this.rxBytes = bucket.getRxBytes();
            this.rxPackets = bucket.getRxPackets();
            this.txBytes = bucket.getTxBytes();
            this.txPackets = bucket.getTxPackets();
            this.startTime = bucket.getStartTimeStamp();
            this.endTime = bucket.getEndTimeStamp();
            this.defaultNetworkStatus = bucket.getDefaultNetworkStatus();
            this.roaming = bucket.getRoaming();
            this.metered = bucket.getMetered();
            this.state = bucket.getState();
            this.tag = bucket.getTag();
        }

        //合并两个相同uid的数据
        public void merge(BucketInfo info) {
            // Only the byte counts are summed; packets, times and the state fields keep the first
            // bucket's values. Example: rx 500/tx 200 merged with rx 300/tx 100 gives rx 800/tx
            // 300.
            this.txBytes += info.txBytes;
            this.rxBytes += info.rxBytes;
        }

        @Override
        public String toString() {
            // The output repeats once per uid with no separator, because getNetworkSummary
            // concatenates these strings directly.
            return "LLBucket{" + "mUid=" + uid + ", mRxBytes=" + rxBytes +
                    ", mTxBytes=" + txBytes + '}';
        }
    }

    @Keep
    static class TestPushData {
        /**
         * The private constructor leaves instances to be built only by the JSON parser.
         */
        private TestPushData() {}

        @Override
        public String toString() {
            return "TestPushData{" +
                    "text1='" + text1 + '\'' +
                    ", text2='" + text2 + '\'' +
                    '}';
        }

        String text1;
        String text2;
    }

    /**
     * Turns a PushCommand into display text. The header is type, version and message id, followed
     * by the parsed data. It reports success only when parsing and formatting succeed.
     */
    private PushAgent testPushAgent = new PushAgent() {
        @Override
        public boolean executePush(@NotNull PushCommand command) {
            LogUtil.i(TAG, "mTestPushAgent.executePush()");
            StringBuilder content = new StringBuilder();
            content.append("type: ")
                    .append(command.getType())
                    .append("\nversion: ")
                    .append(command.getVersion())
                    .append("\nmessageId: ")
                    .append(command.getMsgId());

            // Any exception from fromJson or from pushData.toString sets the result to false and
            // replaces the data line with a parse-failure marker.
            boolean isSucceed = true;
            try {
                TestPushData pushData = JsonUtils.fromJson(command.getData(), TestPushData.class);
                content.append("\npushData: ").append(pushData.toString());
            } catch (Exception e) {
                isSucceed = false;
                content.append("\npushData: parse exception!!!");
            }
            LogUtil.d(TAG, "mTestPushAgent.executePush() content: " + content.toString());
            // The view is updated in both cases, so a bad payload still shows its header fields.
            tvPushInfo.setText(content.toString());
            return isSucceed;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pure delegation: key handling is unchanged from the superclass.
        return super.onKeyDown(keyCode, event);
    }

    private String getNetworkSummary() {
        String s = "";
        NetworkStats summaryStats = null;
        try {
            // Any failure in this block, including a null service or query result, is caught below
            // and yields the text gathered so far.
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) getSystemService(Context.NETWORK_STATS_SERVICE);
            long currentTime = System.currentTimeMillis();
            // Queries mobile usage for the first active subscriber over the last 24 hours;
            // 1000*60*60*24 = 86,400,000 ms before now.
            summaryStats = networkStatsManager.querySummary(ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(Boolean.TRUE), currentTime - (1000L * 60L * 60L * 24L), currentTime);
            //定义变量
            NetworkStats.Bucket summaryBucket;
            BucketInfo summaryInfo;
            ArrayList<BucketInfo> arrayList = new ArrayList<>();
            long summaryTotal = 0;
            long summaryRxTotal = 0;
            long summaryTxTotal = 0;
            //遍历bucket
            while (summaryStats.hasNextBucket()) {
                // A new Bucket is created for each pass; the loop runs until hasNextBucket reports
                // none left.
                summaryBucket = new NetworkStats.Bucket();
                summaryStats.getNextBucket(summaryBucket);
                summaryInfo = new BucketInfo(summaryBucket); //转化成自定义的bucket
                summaryTotal = summaryTotal + summaryInfo.rxBytes + summaryInfo.txBytes;
                summaryRxTotal = summaryRxTotal + summaryInfo.rxBytes;
                summaryTxTotal = summaryTxTotal + summaryInfo.txBytes;
                //如果发现有重复的uid，则合并
                boolean flag = false;
                // Linear search by uid. With k distinct uids each bucket costs up to k checks, and
                // the first match wins, so the list keeps one entry per uid.
                for (BucketInfo temp : arrayList) {
                    if (temp.uid == summaryInfo.uid) {
                        temp.merge(summaryInfo);
                        flag = true;
                        break;
                    }
                }
                //如果没有重复的uid，则添加
                if (!flag) {
                    // A bucket is kept as its own entry only when no earlier entry has the same
                    // uid; it then absorbs later buckets for that uid.
                    arrayList.add(summaryInfo);
                }

            }
            LogUtil.d(TAG, "arrayList size  " + arrayList.size());
            LogUtil.d(TAG, "summaryTotal = " + summaryTotal + "  summaryRxTotal=  " + summaryRxTotal + "  summaryTxTotal=   " + summaryTxTotal);

            // The three totals are only logged; the returned text lists per-uid entries and leaves
            // the totals out.
            for (BucketInfo temp : arrayList) {
                s = s + temp.toString();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "e: " + e);

        } finally {
            // The NetworkStats handle is closed on both the success and the failure path. It stays
            // null if the query itself failed.
            if (summaryStats != null) {
                summaryStats.close();
            }
        }
        // Returns an empty string when there were no buckets or the query threw before any entry
        // was added.
        return s;
    }

    // 获取subscriberId即imsi
    public String getSubscriberId(Boolean isSim1) {
        // With isSim1 true, this returns the id of the first subscription whose read succeeds.
        // With false, that first successful read is skipped and the next one is returned.
        try {
            SubscriptionManager subscriptionManager = (SubscriptionManager) getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // A null list makes the loop throw, which the outer catch turns into an empty string.
            List<SubscriptionInfo> list = subscriptionManager.getActiveSubscriptionInfoList();

            for (SubscriptionInfo info : list) {
                int subscriptid = info.getSubscriptionId();
                try {
                    Class<?> forName = Class.forName(TelephonyManager.class.getName());

                    // getSubscriberId(int) is looked up by reflection and invoked for each
                    // subscription id in list order.
                    Method method = forName.getMethod("getSubscriberId", int.class);

                    String simId = (String) method.invoke(telephonyManager, subscriptid);
                    LogUtil.i(TAG, "subscriberId2 read for subscription " + subscriptid);
                    //如果是true，获取第一张卡，如果是false，获取第二张
                    if (isSim1) {
                        // An exception on one subscription is logged and the loop moves on without
                        // changing isSim1.
                        return simId;
                    }
                    // After skipping one successful read, the flag is set so the next successful
                    // read is returned.
                    isSim1 = true;
                } catch (Exception e) {
                    LogUtil.e(TAG, "e: " + e);

                }
            }
            // Reached when the list is empty or no read succeeds for the requested position.
            return "";
        } catch (Exception e) {
            LogUtil.e(TAG, "getSim Exception");
            LogUtil.d(TAG, e.toString());
            return "";
        }
    }

    //=================NBS=====================================
    @Override
    public void onRestart() {
        // Each lifecycle override brackets its super call with begin and end tracing hooks.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName()); //NBS
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName()); //NBS
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the application state monitor before the super calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName()); //NBS
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName()); //NBS
        super.onStop();
    }

}
