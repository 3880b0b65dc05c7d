/*
 * Adapts a possibly null BusinessInfoModel to OperationResource.IBusinessInfo. Ad fields are read
 * through the model's ad info, and the other fields are read directly from the model. Each getter
 * returns null instead of throwing when the model, or for ad fields its ad info, is absent.
 */
package com.hihonor.quickengine;

import com.hihonor.hos.api.operation.OperationResource;
import com.hihonor.hos.api.operation.model.AdInfoModel;
import com.hihonor.hos.api.operation.model.AlgoInfoModel;
import com.hihonor.hos.api.operation.model.BusinessInfoModel;

import org.jetbrains.annotations.Nullable;

public final class BusinessInfoWrapper implements OperationResource.IBusinessInfo {
    /**
     * Set once in the constructor and never reassigned. It may be null, and then every getter
     * returns null.
     */
    @Nullable
    public final BusinessInfoModel businessInfo;

    public BusinessInfoWrapper(@Nullable BusinessInfoModel businessInfoModel) {
        this.businessInfo = businessInfoModel;
    }

    @Override
    @Nullable
    public final String getAdId() {
        AdInfoModel adInfoModel;
        BusinessInfoModel businessInfoModel = this.businessInfo;
        // Short-circuit order matters here: getAdInfo runs only after the model is known to be
        // non-null. Its result is kept in adInfoModel, so it is fetched only once.
        if (businessInfoModel == null || (adInfoModel = businessInfoModel.getAdInfo()) == null) {
            return null;
        }
        return adInfoModel.getAdId();
    }

    @Override
    @Nullable
    public final String getAdRequestId() {
        AdInfoModel adInfoModel;
        BusinessInfoModel businessInfoModel = this.businessInfo;
        // This is the same two-level null guard as getAdId, reading the request id instead.
        if (businessInfoModel == null || (adInfoModel = businessInfoModel.getAdInfo()) == null) {
            return null;
        }
        return adInfoModel.getAdRequestId();
    }

    @Override
    @Nullable
    public final String getAdUnitId() {
        AdInfoModel adInfoModel;
        BusinessInfoModel businessInfoModel = this.businessInfo;
        // The same guard again, this time for the ad unit id.
        if (businessInfoModel == null || (adInfoModel = businessInfoModel.getAdInfo()) == null) {
            return null;
        }
        return adInfoModel.getAdUnitId();
    }

    @Override
    @Nullable
    public final AlgoInfoModel getAlgoInfo() {
        BusinessInfoModel businessInfoModel = this.businessInfo;
        // Non-ad fields need only the model check, and the model's value is returned unchanged.
        if (businessInfoModel != null) {
            return businessInfoModel.getAlgoInfo();
        }
        return null;
    }

    @Override
    @Nullable
    public final String getDeliverType() {
        BusinessInfoModel businessInfoModel = this.businessInfo;
        if (businessInfoModel != null) {
            return businessInfoModel.getDeliverType();
        }
        return null;
    }

    @Override
    @Nullable
    public final Integer getPromoteTarget() {
        BusinessInfoModel businessInfoModel = this.businessInfo;
        if (businessInfoModel != null) {
            return businessInfoModel.getPromoteTarget();
        }
        return null;
    }

    @Override
    @Nullable
    public final Object getShieldList() {
        BusinessInfoModel businessInfoModel = this.businessInfo;
        if (businessInfoModel != null) {
            return businessInfoModel.getShieldList();
        }
        return null;
    }
}
