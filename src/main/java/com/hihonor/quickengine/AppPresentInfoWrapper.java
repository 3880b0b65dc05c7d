/*
 * Adapts a nullable app presentation model to the present-info interface. When no model was given,
 * it answers null for both the icon URL and the name instead of failing.
 */
package com.hihonor.quickengine;

import com.hihonor.hos.api.operation.OperationResource;
import com.hihonor.hos.api.operation.model.AppPresentInfoModel;

import org.jetbrains.annotations.Nullable;

public final class AppPresentInfoWrapper implements OperationResource.IAppInfo.IPresentInfo {

    @Nullable
    public final AppPresentInfoModel appPresentInfo;

    public AppPresentInfoWrapper(@Nullable AppPresentInfoModel appPresentInfoModel) {
        appPresentInfo = appPresentInfoModel;
    }

    @Override
    @Nullable
    public final String getAppIconUrl() {
        // The null check lets a wrapper built around a null model still be queried without a
        // NullPointerException; the same check guards getAppName.
        return appPresentInfo != null ? appPresentInfo.getAppIconUrl() : null;
    }

    @Override
    @Nullable
    public final String getAppName() {
        return appPresentInfo != null ? appPresentInfo.getAppName() : null;
    }

}
