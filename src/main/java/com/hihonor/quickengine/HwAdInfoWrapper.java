/*
 * Adapts a possibly null HwAdInfoModel to IHwAdInfo. getAdId yields null when no model is held,
 * while getMaterial returns a new MaterialWrapper on every call and wraps null material in that
 * case.
 */
package com.hihonor.quickengine;

import com.hihonor.hos.api.operation.OperationResource;
import com.hihonor.hos.api.operation.model.HwAdInfoModel;

import org.jetbrains.annotations.Nullable;

public final class HwAdInfoWrapper implements OperationResource.IAppInfo.IHwAdInfo {
    @Nullable
    public final HwAdInfoModel adInfo;

    public HwAdInfoWrapper(@Nullable HwAdInfoModel adInfo) {
        this.adInfo = adInfo;
    }

    @Nullable
    @Override
    public String getAdId() {
        return adInfo != null ? adInfo.getAdId() : null;
    }

    @Nullable
    @Override
    public IMaterial getMaterial() {
        return new MaterialWrapper(adInfo != null ? adInfo.getMaterial() : null);
    }
}
