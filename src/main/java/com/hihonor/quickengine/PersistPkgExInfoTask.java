/*
 * Writes extended package metadata from a network response into the stored package records, then
 * passes the original response on to the caller's callback. Each entry is matched to its stored
 * record by package name and saved only when its version code equals the stored app or card
 * version, as the entry's type decides. App entries refresh the app fields and card entries the
 * card fields. The callback runs after all entries are handled, even when the list is null or
 * empty, on the thread running this task.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import com.hihonor.pkiauth.pki.model.DistributionOrigin;
import com.hihonor.pkiauth.pki.model.resp.QuickAppPkgExInfo;
import com.hihonor.quickengine.common.db.RpkInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PersistPkgExInfoTask implements Runnable {
    public final MetaExListCallback owner;
    public final List pkgExInfoList;
    public final Callback callback;
    public final Call call;
    public final Response response;

    public PersistPkgExInfoTask(MetaExListCallback owner, List pkgExInfoList, Callback callback, Call call, Response response) {
        this.owner = owner;
        this.pkgExInfoList = pkgExInfoList;
        this.callback = callback;
        this.call = call;
        this.response = response;
    }

    @Override
    public final void run() {
        Logger3.debug("DistributionHttpManager", "persistPkgExInfoList");
        List pkgExInfoList = this.pkgExInfoList;
        if (pkgExInfoList != null && !pkgExInfoList.isEmpty()) {
            for (QuickAppPkgExInfo pkgExInfo : (List<QuickAppPkgExInfo>) pkgExInfoList) {
                Logger3.verbose("DistributionHttpManager", "persistPkgExInfo: " + pkgExInfo);
                Logger3.verbose("PersistenceManager", "updatePersistencePkgExInfo() on thread: " + Thread.currentThread());
                // Checked for each entry, so with no application context every entry is skipped
                // and nothing is saved.
                if (GlobalContextHolder.appContext == null) {
                    Logger3.info("PersistenceManager", "updatePersistencePkgExInfo() sContext is null");
                    continue;
                }
                // Null entries and entries without a package name are skipped without stopping the
                // loop.
                if (pkgExInfo == null || TextUtils.isEmpty(pkgExInfo.getPkgName())) {
                    Logger3.debug("PersistenceManager", "updatePersistencePkgExInfo() pkgExInfo is null or pkgName is empty");
                    continue;
                }
                String pkgName = pkgExInfo.getPkgName();
                RpkInfo rpkInfo = RpkInfoRepository.getInstance().getRpkInfo(GlobalContextHolder.appContext, pkgName);
                // Only packages already stored are updated; no new record is made here.
                if (rpkInfo == null) {
                    LogConcat.log("updatePersistencePkgExInfo() db not exist: ", pkgName, "PersistenceManager");
                    continue;
                }
                // The app type decides both which stored version code is compared and which group
                // of fields is written.
                boolean isApp = DistributionOrigin.APP.getType() == pkgExInfo.getAppType();
                // The version number becomes its decimal string and is compared with equals
                // against the stored value.
                String verCode = String.valueOf(pkgExInfo.getVerCode());
                if (isApp) {
                    if (!verCode.equals(rpkInfo.versionCode)) {
                        Logger3.info("PersistenceManager",
                                "updatePersistencePkgExInfo() app[" + pkgName + "] verCode not matched");
                        continue;
                    }
                } else if (!verCode.equals(rpkInfo.cardVersionCode)) {
                    Logger3.info("PersistenceManager",
                            "updatePersistencePkgExInfo() card[" + pkgName + "] verCode not matched");
                    continue;
                }
                // The developer name applies to both kinds, so it is set before the branch.
                rpkInfo.companyName = TextHelper.normalize(pkgExInfo.getDeveloper());
                String iconUrl = TextHelper.normalize(pkgExInfo.getIconAddr());
                String name = TextHelper.normalize(pkgExInfo.getQkAppName());
                String briefIntro = TextHelper.normalize(pkgExInfo.getBriefIntro());
                if (isApp) {
                    rpkInfo.icon = iconUrl;
                    rpkInfo.rpkName = name;
                    rpkInfo.simpleDesc = briefIntro;
                    rpkInfo.privacyPolicyList = pkgExInfo.getPrivacyPolicy();
                    rpkInfo.filingStatus = pkgExInfo.getBaZt();
                    rpkInfo.websiteFilingNo = pkgExInfo.getWzBah();
                    rpkInfo.developerType = pkgExInfo.getDeveloperType();
                    rpkInfo.licenseNumber = TextHelper.normalize(pkgExInfo.getLicenseNumber());
                    rpkInfo.serviceId = pkgExInfo.getServiceId();
                    rpkInfo.opState = pkgExInfo.getOpState();
                } else {
                    rpkInfo.cardIcon = iconUrl;
                    rpkInfo.cardRpkName = name;
                    rpkInfo.cardSimpleDesc = briefIntro;
                    rpkInfo.cardPrivacyPolicyList = pkgExInfo.getPrivacyPolicy();
                }
                // Each entry is saved on its own, so earlier entries stay written when a later one
                // is skipped.
                RpkInfoRepository.getInstance().saveRpkInfo(GlobalContextHolder.appContext, rpkInfo);
            }
        } else {
            Logger3.debug("DistributionHttpManager", "persistPkgExInfoList: empty list");
        }
        Callback callback = this.callback;
        // The response is passed on unchanged; with no callback the task ends after persisting.
        if (callback != null) {
            Logger3.verbose("DistributionHttpManager", "asyncRequestMetaExList callback on Thread: " + Thread.currentThread());
            Logger3.debug("DistributionHttpManager",
                    "asyncRequestMetaExList | callback.onResponse(call, response) after persist package info");
            callback.onResponse(call, response);
        }
    }
}
