/*
 * Defers one of several unrelated UI or service actions into a Runnable. The constructor stores an
 * integer id plus an untyped target and argument, and run() casts both to the types its id
 * expects, then performs the action once. Id 18 dismisses a dialog, 5 shows a toast, 8 caches a
 * clipboard manager and hands the request to an executor, 11 sends a location error result, 12
 * shows a notification and 17 fills the about page of a quick app. Every other id loads a URL in a
 * web view, and nothing is shared between runs beyond the three fields.
 */
package com.hihonor.quickengine;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;


import com.hihonor.quickengine.common.db.PrivacyPolicyInfo;
import com.hihonor.quickengine.common.db.RpkInfo;
import com.hihonor.quickengine.ext.qqminigame.util.ToastUtil;
import com.hihonor.quickengine.image.ImageUtil;

import java.util.List;

import org.brivirel.features.Clipboard;
import org.brivirel.honorcard.card.permission.service.RemotePermissionService;
import org.brivirel.honorcard.features.Notification;
import org.brivirel.runtime.activity.AboutQuickAppActivity;
import org.brivirel.widgets.view.NestedWebView;
import org.json.JSONException;

/**
 * Runs one of several small deferred actions, selected by {@code classId}, on a target and an argument.
 */
public final class ActionRunnable2 implements Runnable {
    /**
     * Selects which action run() performs; ids 5, 8, 11, 12, 17 and 18 each pair with fixed
     * target and argument types, and any other id falls to the default branch.
     */
    public final int classId;
    /**
     * Receiver of the action; its runtime type must match what run() casts it to for the current
     * classId, or a ClassCastException is thrown when the runnable executes.
     */
    public final Object target;
    /**
     * Second input of the action; for id 17 it may be null, which run() treats as a missing
     * package record rather than an error.
     */
    public final Object argument;

    /** The public filing query site, where a shown filing number can be looked up. */
    private static final String FILING_QUERY_URL = "https://beian.miit.gov.cn/";

    /**
     * Only stores the three values; no type or null check happens until run().
     */
    public ActionRunnable2(int classId, Object target, Object argument) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int classId = this.classId;
        // Id 18 is handled before the switch, and all other ids go through it.
        if (classId == 18) {
            ((ContextHandler) this.target).dismissDialog((Context) this.argument);
    } else {
        switch (classId) {
            case 5:
                ToastUtil.showNow((Context) this.target, (String) this.argument);
                return;
            case 8:
                Clipboard clipboard = (Clipboard) this.target;
                ActionRequest actionRequest = (ActionRequest) this.argument;
                // The system clipboard manager is looked up through the request's application
                // context only while the field is null and is then kept on the Clipboard for later
                // requests, before the request is passed on with id 12 to the shared executor
                // instead of running on this thread.
                if (clipboard.clipboardManager == null) {
                    clipboard.clipboardManager = (ClipboardManager) actionRequest.applicationContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                }
                int priority = ExecutorHolder2.priority;
                ExecutorHolder2.holder.executor.execute(new DispatchRunnable10(12, clipboard, actionRequest));
                return;
            case 11:
                RemotePermissionService remotePermissionService = (RemotePermissionService) this.target;
                Messenger messenger = (Messenger) this.argument;
                int statusOk = RemotePermissionService.statusOk;
                // This branch looks up no location and only sends the error result to the given
                // messenger.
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
            case 17:
                AboutQuickAppActivity aboutQuickAppActivity = (AboutQuickAppActivity) this.target;
                RpkInfo rpkInfo = (RpkInfo) this.argument;
                HelperUtilsKt.logAppendString(new StringBuilder("setView() | package: "), aboutQuickAppActivity.packageName, "QE.AboutQuickAppActivity");
                // When rpkInfo is null the version falls back to the activity's own value and the
                // privacy, filing, license and company values stay null.
                String versionName = aboutQuickAppActivity.version;
                boolean hidePrivacy = true;
                String privacyUrl = null;
                String filingStatus = null;
                String licenseNumber = null;
                String filingNumber = null;
                String companyName = null;
                int notIndividual = 0;
                if (rpkInfo != null) {
                    versionName = rpkInfo.versionName;
                    companyName = rpkInfo.companyName;
                    List<PrivacyPolicyInfo> privacyPolicyList = rpkInfo.privacyPolicyList;
                    PrivacyPolicyInfo privacyPolicyInfo;
                    // Only the first privacy policy entry is read; an empty or missing list, or a
                    // null first entry, gives an empty URL, which later hides the privacy card.
                    if (privacyPolicyList != null && !privacyPolicyList.isEmpty() && (privacyPolicyInfo = privacyPolicyList.get(0)) != null) {
                        privacyUrl = privacyPolicyInfo.getPrivacyPolicyUrl();
                    } else {
                        privacyUrl = "";
                    }
                    MiscUtils3.logConcat("privacyUrl is ", privacyUrl, "QE.AboutQuickAppActivity");
                    filingNumber = rpkInfo.websiteFilingNo;
                    filingStatus = rpkInfo.filingStatus;
                    // Any developer type other than 2 counts as non-individual, and this flag
                    // later chooses between the license number and the individual-developer text.
                    if (rpkInfo.developerType != 2) {
                    notIndividual = 1;
                    }
                    licenseNumber = rpkInfo.licenseNumber;
                } else {
                    BundleFactory.logInfo(new StringBuilder("initData rpkInfo is null, pkg is "), aboutQuickAppActivity.packageName, "QE.AboutQuickAppActivity");
                }
                Uri iconUri = aboutQuickAppActivity.iconUri;
                Uri backupIconUri = aboutQuickAppActivity.backupIconUri;
                // Loads the icon with a corner value of 16; the callback is given the backup icon
                // URI and the same image view.
                ImageUtil.loadRoundImageWithCallback(iconUri, 16, aboutQuickAppActivity.appIcon, new ImageLoadCallback(backupIconUri, aboutQuickAppActivity.appIcon));
                aboutQuickAppActivity.appName.setText(aboutQuickAppActivity.appLabel);
                aboutQuickAppActivity.appVersion.setText(aboutQuickAppActivity.getString(org.brivirel.runtime.R.string.about_version_text, versionName));
                aboutQuickAppActivity.developerText.setText(companyName);
                if (!TextUtils.isEmpty(privacyUrl) && (privacyUrl.startsWith("https://") || privacyUrl.startsWith("http://"))) {
                    aboutQuickAppActivity.privacyCard.setOnClickListener(new PrivacyClickListener(aboutQuickAppActivity, privacyUrl));
                    hidePrivacy = false;
                } else {
                    Logger3.error("QE.AboutQuickAppActivity", "QuickApp privacy url is invalid");
                }
                aboutQuickAppActivity.privacyCard.setVisibility(hidePrivacy ? View.GONE : View.VISIBLE);
                Logger3.debug("QE.AboutQuickAppActivity", "wzbah:" + filingNumber + "-------bazt:" + filingStatus);
                // Status "0" together with a non-empty number shows that number and makes the card
                // open the filing query site; any other status, including null when rpkInfo is
                // missing, shows the not-filed tip with the arrow hidden.
                if ("0".equals(filingStatus) && !TextUtils.isEmpty(filingNumber)) {
                    aboutQuickAppActivity.cashNumber.setText(filingNumber);
                    aboutQuickAppActivity.cashNumberArrow.setVisibility(View.VISIBLE);
                    aboutQuickAppActivity.cashNumberCard.setOnClickListener(new PrivacyClickListener(aboutQuickAppActivity, FILING_QUERY_URL));
                } else {
                    aboutQuickAppActivity.cashNumberArrow.setVisibility(View.GONE);
                    aboutQuickAppActivity.cashNumber.setText(org.brivirel.runtime.R.string.not_filed_tip);
                }
                // The credit code card starts visible; for a non-individual developer without a
                // license number it is hidden, otherwise it shows that number.
                aboutQuickAppActivity.creditCodeCard.setVisibility(View.VISIBLE);
                if (notIndividual != 0) {
                    if (TextUtils.isEmpty(licenseNumber)) {
                        aboutQuickAppActivity.creditCodeCard.setVisibility(View.GONE);
                        return;
                } else {
                        aboutQuickAppActivity.creditCode.setText(licenseNumber);
                        return;
                    }
                }
                // Reached when developerType is 2 or rpkInfo was null, because notIndividual then
                // stays 0.
                aboutQuickAppActivity.creditCode.setText(aboutQuickAppActivity.getString(org.brivirel.runtime.R.string.about_individual_developer));
                return;
            // Every id not handled above treats the target as a web view and the argument as the
            // URL string to load.
            default:
                NestedWebView nestedWebView = (NestedWebView) this.target;
                String url = (String) this.argument;
                nestedWebView.loadUrl(url);
                return;
            }
        }
    }
}
