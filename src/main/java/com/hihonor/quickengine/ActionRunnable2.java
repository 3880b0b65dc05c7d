package com.hihonor.quickengine;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.widget.web.jsbridge.JsBridgeWebView;
import com.hihonor.adsdk.common.video.exo.player.ExoVideoPlayer;
import com.hihonor.adsdk.picturetextad.view.PictureTextAdView;
import com.hihonor.quickengine.common.db.PrivacyPolicyInfo;
import com.hihonor.quickengine.common.db.RpkInfo;
import com.hihonor.quickengine.ext.qqminigame.util.ToastUtil;
import com.hihonor.quickengine.image.ImageUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.brivirel.card.support.impl.CardImpl;
import org.brivirel.features.Clipboard;
import org.brivirel.honorcard.analyzer.panels.AnalyzerPanel2;
import org.brivirel.honorcard.analyzer.tools.DragViewManager;
import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.card.permission.service.RemotePermissionService;
import org.brivirel.honorcard.features.Notification;
import org.brivirel.honorcard.render.PageManager;
import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.jsruntime.CardJsThread;
import org.brivirel.honorcard.render.jsruntime.Profiler;
import org.brivirel.honorcard.runtime.R;
import org.brivirel.runtime.activity.AboutQuickAppActivity;
import org.brivirel.widgets.view.NestedWebView;
import org.json.JSONException;

/**
 * Runs one of several small deferred actions, selected by {@code classId}, on a target and an argument.
 */
public final class ActionRunnable2 implements Runnable {
    /**
     * Selects which action run() performs; ids 0 to 18 each pair with fixed target and argument
     * types, and any other id falls to the default branch.
     */
    public final int classId;
    /**
     * Cast to a different type in each branch, so it must match what the chosen classId expects or
     * run() throws ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public ActionRunnable2(int classId, Object target, Object argument) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int classId = this.classId;
        // Starting value for the permission-tip count; case 4 keeps it when the last record was on
        // an earlier day.
        int recordCount = 1;
        // Stays null unless case 9 finds a root view, which lets the null check before the bridge
        // lookup cover a missing root view too.
        Frontend frontend = null;
        // Id 18 is handled before the switch; all other ids go through the switch.
        if (classId == 18) {
            ((ContextHandler) this.target).dismissDialog((Context) this.argument);
    } else {
        PageManager pageManager;
        switch (classId) {
            case 0:
                AudioRendererEventListener.EventDispatcher.b((AudioRendererEventListener.EventDispatcher) this.target, (DecoderCounters) this.argument);
                return;
            case 1:
                JsBridgeWebView.load((JsBridgeWebView) this.target, (String) this.argument);
                return;
            case 2:
                ExoVideoPlayer.notifyError((ExoVideoPlayer) this.target, (Throwable) this.argument);
                return;
            case 3:
                PictureTextAdView.bindAd((PictureTextAdView) this.target, (BaseAd) this.argument);
                return;
            case 4:
                RecordTipsTask recordTipsTask = (RecordTipsTask) this.target;
                Context context = (Context) this.argument;
                // The lock makes the read, increment and save of the record one step, so two calls
                // for the same task cannot both read the same old count.
                synchronized (recordTipsTask.lock) {
                            RpkInfo findRpkInfo = RpkInfoRepository.getInstance().getRpkInfo(context, recordTipsTask.packageName);
                            // With no stored record nothing is counted or saved.
                            if (findRpkInfo == null) {
                                Logger3.warn("HonorAppInfoExProvider", "recordSystemPermissionTipsShown() | rpkInfo == null");
                                return;
                            }
                            long lastStamp = findRpkInfo.sysPerShownStamp;
                            long currentTimeMillis = System.currentTimeMillis();
                            int lastCount = findRpkInfo.sysPerShownCount;
                            Date date = new Date(lastStamp);
                            Logger3.info("HonorAppInfoExProvider", "recordSystemPermissionTipsShown() | last Date: " + date + "| last recordCount: " + lastCount);
                            Date currentDate = new Date();
                            DateUtils.instance.getClass();
                            boolean isSameDay = DateUtils.isSameDay(currentDate, date);
                            // The stamp is set to now on every call, whatever the day check
                            // returns.
                            findRpkInfo.sysPerShownStamp = currentTimeMillis;
                            // Same calendar day adds one to the stored count; any other day
                            // restarts at 1. For example, a stored count of 3 from earlier today
                            // becomes 4, and 3 from yesterday becomes 1.
                            if (isSameDay) {
                                recordCount = 1 + lastCount;
                    }
                    findRpkInfo.sysPerShownCount = recordCount;
                            Logger3.info("HonorAppInfoExProvider", "recordSystemPermissionTipsShown() | Date: " + currentDate + "| recordCount: " + recordCount);
                            RpkInfoRepository.getInstance().saveRpkInfo(context, findRpkInfo);
                        }
                return;
            case 5:
                ToastUtil.showNow((Context) this.target, (String) this.argument);
                return;
            case 6:
                CacheStorage cacheStorage = (CacheStorage) this.target;
                String removedPackage = (String) this.argument;
                cacheStorage.getClass();
                // Paired with logEnd below; an exception in a listener or in the update skips
                // logEnd.
                AnalyticsReporter.instance.startTrace(removedPackage, "CacheStorage#dispatchPackageRemoved");
                // Listeners are told about the removal before the database row is updated.
                Iterator it = cacheStorage.listeners.iterator();
                while (it.hasNext()) {
                    ((PackageListener) it.next()).onPackageRemoved(removedPackage);
                }
                // The update runs only for a non-empty package name and a storage context that is
                // set; listeners were notified either way.
                if (!TextUtils.isEmpty(removedPackage) && cacheStorage.context != null) {
                    RpkInfoRepository instance = RpkInfoRepository.getInstance();
                    Context storageContext = cacheStorage.context;
                    // Holds the manager's monitor so the upgrade update does not overlap other
                    // code that locks the same manager.
                    synchronized (instance) {
                                RpkUpgradeDaoImpl rpkUpgradeDaoImpl = (RpkUpgradeDaoImpl) DatabaseHolder.getDatabase(storageContext).getRpkUpgradeDao();
                                RoomDatabase roomDatabase = rpkUpgradeDaoImpl.database;
                                roomDatabase.assertNotSuspendingTransaction();
                                SharedSQLiteStatement sharedSQLiteStatement = rpkUpgradeDaoImpl.updateAdapter;
                                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                                if (removedPackage == null) {
                                    acquire.bindNull(1);
                        } else {
                            acquire.bindString(1, removedPackage);
                                }
                                // endTransaction in the finally block rolls back unless
                                // setTransactionSuccessful was reached, and the shared statement
                                // is always released for reuse.
                                roomDatabase.beginTransaction();
                                try {
                                    acquire.executeUpdateDelete();
                                    roomDatabase.setTransactionSuccessful();
                                } finally {
                                    roomDatabase.endTransaction();
                                    sharedSQLiteStatement.release(acquire);
                        }
                        }
                }
                AnalyticsReporter.instance.endTrace(removedPackage, "CacheStorage#dispatchPackageRemoved");
                return;
            case 7:
                CardImpl cardImpl = (CardImpl) this.target;
                BroadcastReceiver broadcastReceiver = (BroadcastReceiver) this.argument;
                HelperUtilsKt.logAppendString(new StringBuilder("unregisterAppUpdateReceiver --- url="), cardImpl.url, "CardImpl");
                // Unregisters from the local broadcast manager of the card's own context.
                LocalBroadcastManager.getInstance(cardImpl.context).unregisterReceiver(broadcastReceiver);
                return;
            case 8:
                Clipboard clipboard = (Clipboard) this.target;
                ActionRequest actionRequest = (ActionRequest) this.argument;
                // The clipboard manager is fetched once, on this thread, and reused; the clipboard
                // work itself runs later on the shared executor.
                if (clipboard.clipboardManager == null) {
                    clipboard.clipboardManager = (ClipboardManager) actionRequest.applicationContext.getContext().getSystemService("clipboard");
                }
                int priority = ExecutorHolder2.priority;
                ExecutorHolder2.holder.executor.execute(new DispatchRunnable10(12, clipboard, actionRequest));
                return;
            case 9:
                AnalyzerContextListener analyzerContextListener = (AnalyzerContextListener) this.target;
                AnalyzerContext analyzerContext = analyzerContextListener.outer;
                analyzerContext.getClass();
                Logger3.debug("AnalyzerContext", "AnalyzerPanel_LOG onAppCreated");
                AnalyzerPanel2 analyzerPanel2 = analyzerContext.panel;
                // Without a panel, nothing is bound and no listeners are registered.
                if (analyzerPanel2 == null) {
                    Logger3.error("AnalyzerContext", "AnalyzerPanel_LOG onAppCreated fail because mPanelDisplay is null");
                    return;
        }
                analyzerPanel2.quotaButton = analyzerPanel2.panelView.findViewById(R.id.btn_analyzer_quota);
                analyzerPanel2.view3dButton = analyzerPanel2.panelView.findViewById(R.id.btn_analyzer_view3d);
                analyzerPanel2.viewInspectorButton = analyzerPanel2.panelView.findViewById(R.id.btn_analyzer_view_inspector);
                analyzerPanel2.consoleButton = analyzerPanel2.panelView.findViewById(R.id.btn_analyzer_console);
                analyzerPanel2.networkButton = analyzerPanel2.panelView.findViewById(R.id.btn_analyzer_network);
                analyzerPanel2.mainMenuButtons = analyzerPanel2.panelView.findViewById(R.id.analyzer_main_menu_buttons);
                View logoButton = analyzerPanel2.panelView.findViewById(R.id.launch_logo_btn);
                analyzerPanel2.mainLogoContainer = analyzerPanel2.panelView.findViewById(R.id.analyzer_main_logo_btn_container);
                analyzerPanel2.collapseButton = analyzerPanel2.panelView.findViewById(R.id.btn_analyzer_buttons_collapse);
                analyzerPanel2.quotaButtons.add(analyzerPanel2.view3dButton);
                analyzerPanel2.quotaButtons.add(analyzerPanel2.viewInspectorButton);
                analyzerPanel2.quotaButtons.add(analyzerPanel2.consoleButton);
                analyzerPanel2.quotaButtons.add(analyzerPanel2.networkButton);
                analyzerPanel2.quotaButton.setOnClickListener(analyzerPanel2);
                analyzerPanel2.viewInspectorButton.setOnClickListener(analyzerPanel2);
                analyzerPanel2.view3dButton.setOnClickListener(analyzerPanel2);
                analyzerPanel2.consoleButton.setOnClickListener(analyzerPanel2);
                analyzerPanel2.networkButton.setOnClickListener(analyzerPanel2);
                logoButton.setOnClickListener(analyzerPanel2);
                analyzerPanel2.collapseButton.setOnClickListener(analyzerPanel2);
                analyzerPanel2.cpuValue = (TextView) analyzerPanel2.panelView.findViewById(R.id.launch_panel_cpu_value);
                analyzerPanel2.memoryValue = (TextView) analyzerPanel2.panelView.findViewById(R.id.launch_panel_memory_value);
                analyzerPanel2.frameValue = (TextView) analyzerPanel2.panelView.findViewById(R.id.launch_panel_frame_value);
                analyzerPanel2.pageForwardValue = (TextView) analyzerPanel2.panelView.findViewById(R.id.launch_panel_page_forward_value);
                analyzerPanel2.featureInvokeValue = (TextView) analyzerPanel2.panelView.findViewById(R.id.launch_panel_feature_invoke_value);
                // The quota buttons are added to the list on every call, so the list grows if this
                // runs more than once for the same panel.
                analyzerPanel2.tapListener = new AdButtonTapListener(analyzerPanel2, 2);
                analyzerPanel2.mainMenuQuotaContainer = (ViewGroup) analyzerPanel2.panelView.findViewById(R.id.analyzer_main_menu_quota_container);
                analyzerPanel2.mainQuotaPanel = (ViewGroup) analyzerPanel2.panelView.findViewById(R.id.analyzer_main_quota_panel);
                analyzerPanel2.mainMenuLayout = (ViewGroup) analyzerPanel2.panelView.findViewById(R.id.analyzer_main_menu_layout);
                DragViewManager dragViewManager = new DragViewManager(analyzerPanel2.mainMenuQuotaContainer, Arrays.asList(new View[]{logoButton, analyzerPanel2.mainLogoContainer}));
                PanelDragListener panelDragListener = new PanelDragListener(analyzerPanel2);
                dragViewManager.dragListener = panelDragListener;
                AnalyzerContext currentContext = AnalyzerHolder.instance.context;
                if (currentContext != null) {
                {
                    // The contains check keeps the panel in the current context's list at most
                    // once.
                    if (!currentContext.panelList.contains(analyzerPanel2))
                    {
                        currentContext.panelList.add(analyzerPanel2);
            }
                }
            }
                RootView rootView = analyzerContext.getRootView();
                if (rootView == null) {
                    pageManager = null;
                } else {
                {
                    pageManager = rootView.getPageManager();
                }
        }
                if (pageManager != null) {
                    PageManager.PageChangedListener pageChangedListener = pageManager.getPageChangedListener();
                    // The new listener wraps the previous one, so the listener that was already
                    // set stays in the chain.
                    pageManager.setPageChangedListener(new AnalyzerPageListener(analyzerContext, pageChangedListener));
                } else {
                    Logger3.error("AnalyzerContext", "AnalyzerPanel_LOG register pageChangedListener fail");
                }
                RootView frontendRootView = analyzerContext.getRootView();
                if (frontendRootView != null) {
                    frontend = frontendRootView.getFrontend();
                }
                // Any missing link from the frontend to the bridge manager skips only the
                // feature-invoke registration; everything before it is already in place.
                if (frontend == null || frontend.getJsThread() == null || frontend.getJsThread().getBridgeManager() == null) {
                    Logger3.error("AnalyzerContext", "AnalyzerPanel_LOG register featureInvokeListener fail");
                    return;
                }
                BridgeManager bridgeManager = frontend.getJsThread().getBridgeManager();
                FeatureInvokeListener featureInvokeListener = bridgeManager.featureInvokeListener;
                // Wraps the existing feature-invoke listener instead of replacing it, in the same
                // way as the page listener.
                bridgeManager.featureInvokeListener = new AnalyzerFeatureInvokeListener(analyzerContext, featureInvokeListener);
                return;
            case 10:
                ((Callback2) this.target).onResult((String) this.argument);
                return;
            case 11:
                RemotePermissionService remotePermissionService = (RemotePermissionService) this.target;
                Messenger messenger = (Messenger) this.argument;
                int statusOk = RemotePermissionService.statusOk;
                remotePermissionService.sendLocationErrorResult(messenger);
                return;
            case 12:
                Notification notification = (Notification) this.target;
                BridgeRequest bridgeRequest = (BridgeRequest) this.argument;
                notification.getClass();
                try {
                    Notification.show(bridgeRequest);
                    return;
                } catch (JSONException e) {
                    Logger3.error("Notification", "Fail to show notification");
                    Logger3.verbose("Notification", "Fail to show notification");
                    return;
                }
            case 13:
                ((CardJsThread) this.target).messageHandler.obtainMessage(32, (Object[]) this.argument).sendToTarget();
                return;
            case 14:
                Profiler.AppProfiler appProfiler = (Profiler.AppProfiler) this.target;
                String recordName = (String) this.argument;
                // The arguments are in a different order from the Profiler call in case 16; each
                // order belongs to its own Profiler class.
                Profiler.report(Profiler.create("record", recordName, appProfiler.appName));
                return;
            case 15:
                org.brivirel.render.RootView.ListenerCallback callback = (org.brivirel.render.RootView.ListenerCallback) this.target;
                final ListenerHolder listenerHolder = (ListenerHolder) this.argument;
                final org.brivirel.render.RootView outerView = callback.outer;
                // Removes the holder from the outer root view's listener list.
                outerView.listeners.remove(listenerHolder);
                return;
            case 16:
                org.brivirel.render.jsruntime.Profiler profiler = (org.brivirel.render.jsruntime.Profiler) this.target;
                String recordText = (String) this.argument;
                org.brivirel.render.jsruntime.Profiler.report(org.brivirel.render.jsruntime.Profiler.create(profiler.appName, "record", recordText));
                return;
            case 17:
                AboutQuickAppActivity aboutQuickAppActivity = (AboutQuickAppActivity) this.target;
                RpkInfo rpkInfo = (RpkInfo) this.argument;
                final int code = AboutQuickAppActivity.code;
                HelperUtilsKt.logAppendString(new StringBuilder("setView() | package: "), aboutQuickAppActivity.packageName, "QE.AboutQuickAppActivity");
                String versionName = aboutQuickAppActivity.version;
                boolean hidePrivacy = true;
                String privacyUrl = null;
                String filingStatus = null;
                String licenseNumber = null;
                String filingNumber = null;
                String companyName = null;
                int notIndividual = 0;
                // With no record, the version comes from the activity, the developer is null and
                // the privacy entry stays hidden.
                if (rpkInfo != null) {
                    versionName = rpkInfo.versionName;
                    companyName = rpkInfo.companyName;
                    List<PrivacyPolicyInfo> privacyPolicyList = rpkInfo.privacyPolicyList;
                    PrivacyPolicyInfo privacyPolicyInfo;
                    // Only the first privacy policy entry is used; a missing or empty list gives
                    // an empty URL.
                    if (privacyPolicyList != null && !privacyPolicyList.isEmpty() && (privacyPolicyInfo = privacyPolicyList.get(0)) != null) {
                        privacyUrl = privacyPolicyInfo.getPrivacyPolicyUrl();
                    } else {
                        privacyUrl = "";
                    }
                    MiscUtils3.logConcat("privacyUrl is ", privacyUrl, "QE.AboutQuickAppActivity");
                    filingNumber = rpkInfo.websiteFilingNo;
                    filingStatus = rpkInfo.filingStatus;
                    // Any developer type other than 2 counts as not individual; a null record
                    // leaves the individual text in place.
                    if (rpkInfo.developerType != 2) {
                    notIndividual = 1;
                    }
                    licenseNumber = rpkInfo.licenseNumber;
                } else {
                    BundleFactory.logInfo(new StringBuilder("initData rpkInfo is null, pkg is "), aboutQuickAppActivity.packageName, "QE.AboutQuickAppActivity");
                }
                Uri iconUri = aboutQuickAppActivity.iconUri;
                Uri backupIconUri = aboutQuickAppActivity.backupIconUri;
                ImageUtil.loadRoundImageWithCallback(iconUri, 16, aboutQuickAppActivity.appIcon, new ImageLoadCallback(aboutQuickAppActivity, backupIconUri));
                aboutQuickAppActivity.appName.setText(aboutQuickAppActivity.appLabel);
                aboutQuickAppActivity.appVersion.setText(aboutQuickAppActivity.getString(org.brivirel.runtime.R.string.about_version_text, versionName));
                aboutQuickAppActivity.developerText.setText(companyName);
                // The privacy entry is shown only for an http or https URL; anything else keeps it
                // hidden.
                if (!TextUtils.isEmpty(privacyUrl) && (privacyUrl.startsWith("https://") || privacyUrl.startsWith("http://"))) {
                    aboutQuickAppActivity.privacyCard.setOnClickListener(new PrivacyClickListener(aboutQuickAppActivity, privacyUrl));
                    hidePrivacy = false;
                } else {
                    Logger3.error("QE.AboutQuickAppActivity", "QuickApp privacy url is invalid");
                }
                // 8 is View.GONE and 0 is View.VISIBLE.
                aboutQuickAppActivity.privacyCard.setVisibility(hidePrivacy ? 8 : 0);
                Logger3.debug("QE.AboutQuickAppActivity", "wzbah:" + filingNumber + "-------bazt:" + filingStatus);
                // The filing number is shown and clickable only when the status is exactly "0" and
                // a number is set; otherwise the not-filed text is shown.
                if ("0".equals(filingStatus) && !TextUtils.isEmpty(filingNumber)) {
                    aboutQuickAppActivity.cashNumber.setText(filingNumber);
                    aboutQuickAppActivity.cashNumberArrow.setVisibility(0);
                    aboutQuickAppActivity.cashNumberCard.setOnClickListener(new ClickActionListener(aboutQuickAppActivity, 4));
                } else {
                    aboutQuickAppActivity.cashNumberArrow.setVisibility(8);
                    aboutQuickAppActivity.cashNumber.setText(org.brivirel.runtime.R.string.not_filed_tip);
                }
                // The credit-code row starts visible and is hidden only for a non-individual
                // developer with no license number.
                aboutQuickAppActivity.creditCodeCard.setVisibility(0);
                if (notIndividual != 0) {
                    if (TextUtils.isEmpty(licenseNumber)) {
                        aboutQuickAppActivity.creditCodeCard.setVisibility(8);
                        return;
                } else {
                        aboutQuickAppActivity.creditCode.setText(licenseNumber);
                        return;
                    }
                }
                aboutQuickAppActivity.creditCode.setText(aboutQuickAppActivity.getString(org.brivirel.runtime.R.string.about_individual_developer));
                return;
            default:
                // Every classId without its own case lands here, so its target must be a
                // NestedWebView.
                NestedWebView nestedWebView = (NestedWebView) this.target;
                String url = (String) this.argument;
                nestedWebView.loadUrl(url);
                return;
            }
        }
    }
}
