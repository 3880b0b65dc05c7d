/*
 * Adapts an IconInfoModel, which may be null, to the IIconInfo interface. Brand name, brief,
 * corner-mark URL, icon URL and service name come from the model's present-info part; service ID,
 * service UID and state come from its base-info part. Each getter walks model, then part, then
 * field, and returns "" as soon as one of them is null, so callers never see null.
 */
package com.hihonor.quickengine;

import com.hihonor.hos.api.operation.OperationResource;
import com.hihonor.hos.api.operation.model.IconBaseInfoModel;
import com.hihonor.hos.api.operation.model.IconInfoModel;
import com.hihonor.hos.api.operation.model.IconPresentInfoModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IconInfoWrapper implements OperationResource.IIconInfo {
    /**
     * Held as given. A null model is allowed and turns every getter into one that returns "".
     */
    @Nullable
    public final IconInfoModel iconInfo;

    public IconInfoWrapper(@Nullable IconInfoModel infoModel) {
        iconInfo = infoModel;
    }

    /**
     * get BrandName
     *
     * @return String
     */
    @NotNull
    @Override
    public final String getBrandName() {
        // Reads the present-info brand name; a null model, a null present-info part or a null name
        // each give "".
        String brandName = "";
        IconInfoModel info = iconInfo;
        if (info != null) {
            IconPresentInfoModel presentInfoModel = info.getPresentInfo();
            if (presentInfoModel != null) {
                brandName = presentInfoModel.getBrandName();
                if (brandName == null) {
                    brandName = "";
                }
            }
        }

        return brandName;
    }

    /**
     * get brief
     *
     * @return String
     */
    @NotNull
    @Override
    public final String getBrief() {
        // Same walk as the brand name, taking the brief text from the present-info part.
        String brief = "";
        IconInfoModel info = iconInfo;
        if (info != null) {
            IconPresentInfoModel presentInfoModel = info.getPresentInfo();
            if (presentInfoModel != null) {
                brief = presentInfoModel.getBrief();
                if (brief == null) {
                    brief = "";
                }
            }
        }

        return brief;
    }

    /**
     * get cornerMarkUrlLarge
     *
     * @return String
     */
    @NotNull
    @Override
    public final String getCornerMarkUrl() {
        // Returns the large corner-mark URL of the present-info part, or "" when any link on the
        // way is null.
        String cornerMarkUrl = "";
        IconInfoModel info = iconInfo;
        if (info != null) {
            IconPresentInfoModel presentInfoModel = info.getPresentInfo();
            if (presentInfoModel != null) {
                cornerMarkUrl = presentInfoModel.getCornerMarkLargeUrl();
                if (cornerMarkUrl == null) {
                    cornerMarkUrl = "";
                }
            }
        }

        return cornerMarkUrl;
    }

    /**
     * get iconUrl
     *
     * @return String
     */
    @NotNull
    @Override
    public final String getIconUrl() {
        // Returns the icon URL of the present-info part. A null URL is turned into "" rather than
        // passed on, which keeps the @NotNull contract.
        String iconUrl = "";
        IconInfoModel info = iconInfo;
        if (info != null) {
            IconPresentInfoModel presentInfoModel = info.getPresentInfo();
            if (presentInfoModel != null) {
                iconUrl = presentInfoModel.getIconUrl();
                if (iconUrl == null) {
                    iconUrl = "";
                }
            }
        }

        return iconUrl;
    }

    /**
     * get serviceId
     *
     * @return String
     */
    @NotNull
    @Override
    public final String getServiceId() {
        // Uses the base-info part, not present info; a missing model, part or ID gives "".
        String serviceId = "";
        IconInfoModel info = iconInfo;
        if (info != null) {
            IconBaseInfoModel baseInfoModel = info.getIconBaseInfo();
            if (baseInfoModel != null) {
                serviceId = baseInfoModel.getServiceId();
                if (serviceId == null) {
                    serviceId = "";
                }
            }
        }

        return serviceId;
    }

    /**
     * get serviceName
     *
     * @return String
     */
    @NotNull
    @Override
    public final String getServiceName() {
        // Reads the service name from the present-info part, with "" standing in for any null on
        // the way.
        String serviceName = "";
        IconInfoModel info = iconInfo;
        if (info != null) {
            IconPresentInfoModel presentInfoModel = info.getPresentInfo();
            if (presentInfoModel != null) {
                serviceName = presentInfoModel.getServiceName();
                if (serviceName == null) {
                    serviceName = "";
                }
            }
        }

        return serviceName;
    }

    /**
     * get serviceUid
     *
     * @return String
     */
    @NotNull
    @Override
    public final String getServiceUid() {
        // Reads the UID through getServiceUId of the base-info part, falling back to "" on any
        // null.
        String serviceUid = "";
        IconInfoModel info = iconInfo;
        if (info != null) {
            IconBaseInfoModel baseInfoModel = info.getIconBaseInfo();
            if (baseInfoModel != null) {
                serviceUid = baseInfoModel.getServiceUId();
                if (serviceUid == null) {
                    serviceUid = "";
                }
            }
        }

        return serviceUid;
    }

    /**
     * get PState
     *
     * @return String
     */
    @NotNull
    @Override
    public final String getState() {
        // Returns the base-info part's P state, or "" when the model, that part or the state is
        // null.
        String state = "";
        IconInfoModel info = iconInfo;
        if (info != null) {
            IconBaseInfoModel baseInfoModel = info.getIconBaseInfo();
            if (baseInfoModel != null) {
                state = baseInfoModel.getPState();
                if (state == null) {
                    state = "";
                }
            }
        }

        return state;
    }
}
