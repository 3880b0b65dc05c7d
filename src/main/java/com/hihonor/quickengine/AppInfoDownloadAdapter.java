/*
 * Adapts an optional AppInfoModel to the OperationResource.IDownloadAppInfo interface. Each getter
 * copies the field into a local, then returns the matching model property, or null when no model
 * was given. Several interface names map to differently named model properties: pack name to pkg
 * name, size to apk size, sign to apk sign, and source URL to official website URL.
 */
package com.hihonor.quickengine;

import com.hihonor.hos.api.operation.OperationResource;
import com.hihonor.hos.api.operation.model.AppInfoModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AppInfoDownloadAdapter implements OperationResource.IDownloadAppInfo {
    @Nullable
    public final AppInfoModel appInfoModel;

    /**
     * The model is stored as given and never replaced, because the field is final.
     */
    public AppInfoDownloadAdapter(@Nullable AppInfoModel appInfoModel) {
        this.appInfoModel = appInfoModel;
    }

    @Override
    @Nullable
    public final String getApkVersion() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            return appInfoModel.getApkVersion();
        }
        return null;
    }

    @Override
    @Nullable
    public final String getAppIcon() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            return appInfoModel.getAppIcon();
        }
        return null;
    }

    @Override
    @Nullable
    public final String getAppName() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            return appInfoModel.getAppName();
        }
        return null;
    }

    @Override
    @Nullable
    public final String getAppPackName() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            // The interface calls it the pack name, but the value comes from the model's pkg-name
            // property.
            return appInfoModel.getAppPkgName();
        }
        return null;
    }

    @Override
    @Nullable
    public final Long getAppSize() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            return appInfoModel.getApkSize();
        }
        return null;
    }

    @Override
    @Nullable
    public final String getDownloadUrl() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            // The download URL is the model's APK download URL.
            return appInfoModel.getApkDownloadUrl();
        }
        return null;
    }

    @Override
    @Nullable
    public final String getLandingPageUrl() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            return appInfoModel.getLandingPageUrl();
        }
        return null;
    }

    @Override
    @Nullable
    public final List<String> getPermissions() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            return appInfoModel.getPermissions();
        }
        return null;
    }

    @Override
    @Nullable
    public final String getPermissionsUrl() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            return appInfoModel.getPermissionsUrl();
        }
        return null;
    }

    @Override
    @Nullable
    public final String getPrivacyPageUrl() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            return appInfoModel.getPrivacyPageUrl();
        }
        return null;
    }

    @Override
    @Nullable
    public final String getSdkUser() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            return appInfoModel.getSdkUser();
        }
        return null;
    }

    @Override
    @Nullable
    public final String getSign() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            // The signature is the model's APK signature property.
            return appInfoModel.getApkSign();
        }
        return null;
    }

    @Override
    @Nullable
    public final String getSourceUrl() {
        AppInfoModel appInfoModel = this.appInfoModel;
        if (appInfoModel != null) {
            // The source URL is taken from the model's official website URL, not from a field with
            // a matching name.
            return appInfoModel.getOfficialWebsiteUrl();
        }
        return null;
    }
}
