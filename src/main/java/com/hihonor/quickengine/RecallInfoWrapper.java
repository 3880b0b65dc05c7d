/*
 * Adapts a RecallListModel to the IRecallInfo interface without copying it. Each getter reads its
 * part of the model at call time and wraps that part in a small adapter whose methods forward to
 * the part's getters. A null model behaves like a model with every part missing. An adapter keeps
 * the part object it was built from, so it does not see a different object that the model returns
 * later.
 */
package com.hihonor.quickengine;

import com.hihonor.hos.api.operation.OperationResource;
import com.hihonor.hos.api.operation.model.AGSdkAppInfoModel;
import com.hihonor.hos.api.operation.model.AppInfoModel;
import com.hihonor.hos.api.operation.model.LinkInfoForAGModel;
import com.hihonor.hos.api.operation.model.PreloadAppInfoModel;
import com.hihonor.hos.api.operation.model.RecallListModel;
import com.hihonor.hos.utils.HosMoshiUtilsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Exposes one recall model of an operation resource as a recall info. An app info the model does
 * not carry is null; the link info is always there and has no link list when the model has none.
 */
public final class RecallInfoWrapper implements OperationResource.IRecallInfo {
    @Nullable
    public final RecallListModel model;

    public RecallInfoWrapper(@Nullable RecallListModel model) {
        this.model = model;
    }

    @Override
    @Nullable
    public final String getRecallType() {
        return model == null ? null : model.getRecallType();
    }

    @Override
    @Nullable
    public final OperationResource.IRecallAppInfo getAppInfoForPreload() {
        final PreloadAppInfoModel info = model == null ? null : model.getAppInfoForPreload();
        if (info == null) {
            return null;
        }
        return new OperationResource.IRecallAppInfo() {
            @Override
            public String getLandingPageUrl() {
                return info.getLandingPageUrl();
            }

            @Override
            public String getAppPackName() {
                return info.getAppPkgName();
            }
        };
    }

    @Override
    @Nullable
    public final OperationResource.IDownloadAppInfo getAppInfoForUpdater() {
        final AppInfoModel info = model == null ? null : model.getAppInfoForUpdater();
        if (info == null) {
            return null;
        }
        // Several names differ between the interface and the model: getSourceUrl reads
        // officialWebsiteUrl, getDownloadUrl reads apkDownloadUrl, getAppSize reads apkSize,
        // getSign reads apkSign, and getAppPackName reads appPkgName. The other getters keep their
        // names.
        return new OperationResource.IDownloadAppInfo() {
            @Override
            public String getAppPackName() {
                return info.getAppPkgName();
            }

            @Override
            public String getSourceUrl() {
                return info.getOfficialWebsiteUrl();
            }

            @Override
            public String getDownloadUrl() {
                return info.getApkDownloadUrl();
            }

            @Override
            public String getAppName() {
                return info.getAppName();
            }

            @Override
            public Long getAppSize() {
                return info.getApkSize();
            }

            @Override
            public String getApkVersion() {
                return info.getApkVersion();
            }

            @Override
            public String getAppIcon() {
                return info.getAppIcon();
            }

            @Override
            public String getSdkUser() {
                return info.getSdkUser();
            }

            @Override
            public String getSign() {
                return info.getApkSign();
            }

            @Override
            public List<String> getPermissions() {
                return info.getPermissions();
            }

            @Override
            public String getPrivacyPageUrl() {
                return info.getPrivacyPageUrl();
            }

            @Override
            public String getPermissionsUrl() {
                return info.getPermissionsUrl();
            }

            @Override
            public String getLandingPageUrl() {
                return info.getLandingPageUrl();
            }
        };
    }

    @Override
    @Nullable
    public final OperationResource.IAGSdkAppInfo getAppInfoForAGSdk() {
        final AGSdkAppInfoModel info = model == null ? null : model.getAppInfoForAGSdk();
        if (info == null) {
            return null;
        }
        // The method reference makes IAGSdkAppInfo a single-method interface answered by the
        // model's package name. It is bound to the info fetched here.
        return info::getAppPkgName;
    }

    @Override
    @NotNull
    public final OperationResource.ILinkInfoForAGInfo getLinkInfoForAG() {
        final LinkInfoForAGModel info = model == null ? null : model.getLinkInfoForAG();
        // The link info object is always returned, but its answer is decided on each call. The
        // part is fetched when getLinkInfoForAG runs, while the link list is read again every time
        // the lambda runs. A missing part or list gives null; otherwise the list is serialized to
        // a JSON string.
        return () -> info == null || info.getLinkList() == null ? null : HosMoshiUtilsKt.toJson(info.getLinkList());
    }
}
