/*
 * Adapts a banner uid and a possibly null BannerInfoModel to the IBannerInfo accessors, so callers
 * get a String from every getter and never null. Each getter other than getBannerUid walks a chain
 * of nullable lookups: the model, then its base or ext info, then the field. It returns "" as soon
 * as any link in that chain is null. The object holds no mutable state, so the getters can be
 * called in any order.
 */
package com.hihonor.quickengine;

import com.hihonor.hos.api.operation.OperationResource;
import com.hihonor.hos.api.operation.model.AdExtInfoModel;
import com.hihonor.hos.api.operation.model.BannerBaseInfoModel;
import com.hihonor.hos.api.operation.model.BannerExtInfoModel;
import com.hihonor.hos.api.operation.model.BannerInfoModel;
import com.hihonor.hos.api.operation.model.DpRelativeCardInfoModel;
import com.hihonor.hos.utils.HosMoshiUtilsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerInfoResource implements OperationResource.IBannerInfo {
    /**
     * Source for every getter except getBannerUid. When it is null, those getters all return "".
     */
    @Nullable
    public final BannerInfoModel bannerInfo;
    /**
     * Kept apart from the model. Only getBannerUid reads it.
     */
    @Nullable
    public final String bannerUid;

    public BannerInfoResource(@Nullable String bannerUid, @Nullable BannerInfoModel bannerInfoModel) {
        this.bannerUid = bannerUid;
        this.bannerInfo = bannerInfoModel;
    }

    @Override
    @NotNull
    public final String getBannerExtInfo() {
        String json;
        BannerExtInfoModel bannerExtInfo;
        DpRelativeCardInfoModel dpRelativeCardInfo;
        BannerInfoModel bannerInfoModel = this.bannerInfo;
        // Unlike the other getters, this one does not return a plain field. It serialises the
        // DpRelativeCardInfoModel to JSON with the Moshi helper, and a null from toJson also falls
        // back to "". Example: the model is present but getBannerExtInfo() returns null, so the
        // second test short-circuits and the result is "".
        return (bannerInfoModel == null || (bannerExtInfo = bannerInfoModel.getBannerExtInfo()) == null || (dpRelativeCardInfo = bannerExtInfo.getDpRelativeCardInfo()) == null || (json = HosMoshiUtilsKt.toJson(dpRelativeCardInfo)) == null) ? "" : json;
    }

    @Override
    @NotNull
    public final String getBannerJumpTarget() {
        String target;
        BannerBaseInfoModel bannerBaseInfo;
        BannerInfoModel bannerInfoModel = this.bannerInfo;
        // The || chain short-circuits, so each lookup runs only if the previous link was non-null.
        // The assignments inside the condition capture each link for the next test and for the
        // returned value.
        return (bannerInfoModel == null || (bannerBaseInfo = bannerInfoModel.getBannerBaseInfo()) == null || (target = bannerBaseInfo.getTarget()) == null) ? "" : target;
    }

    @Override
    @NotNull
    public final String getBannerName() {
        String bannerName;
        BannerBaseInfoModel bannerBaseInfo;
        BannerInfoModel bannerInfoModel = this.bannerInfo;
        return (bannerInfoModel == null || (bannerBaseInfo = bannerInfoModel.getBannerBaseInfo()) == null || (bannerName = bannerBaseInfo.getBannerName()) == null) ? "" : bannerName;
    }

    @Override
    @NotNull
    public final String getBannerPicUrl() {
        String coverPicUrl;
        BannerBaseInfoModel bannerBaseInfo;
        BannerInfoModel bannerInfoModel = this.bannerInfo;
        return (bannerInfoModel == null || (bannerBaseInfo = bannerInfoModel.getBannerBaseInfo()) == null || (coverPicUrl = bannerBaseInfo.getCoverPicUrl()) == null) ? "" : coverPicUrl;
    }

    @Override
    @NotNull
    public final String getBannerSize() {
        String bannerSize;
        BannerBaseInfoModel bannerBaseInfo;
        BannerInfoModel bannerInfoModel = this.bannerInfo;
        return (bannerInfoModel == null || (bannerBaseInfo = bannerInfoModel.getBannerBaseInfo()) == null || (bannerSize = bannerBaseInfo.getBannerSize()) == null) ? "" : bannerSize;
    }

    @Override
    @NotNull
    public final String getBannerType() {
        String type;
        BannerBaseInfoModel bannerBaseInfo;
        BannerInfoModel bannerInfoModel = this.bannerInfo;
        return (bannerInfoModel == null || (bannerBaseInfo = bannerInfoModel.getBannerBaseInfo()) == null || (type = bannerBaseInfo.getType()) == null) ? "" : type;
    }

    @Override
    @NotNull
    public final String getBannerUid() {
        // Does not touch bannerInfo, so it still returns the uid when the model is null.
        String uid = this.bannerUid;
        return uid == null ? "" : uid;
    }

    @Override
    @NotNull
    public final String getBrand() {
        String brand;
        BannerBaseInfoModel bannerBaseInfo;
        BannerInfoModel bannerInfoModel = this.bannerInfo;
        return (bannerInfoModel == null || (bannerBaseInfo = bannerInfoModel.getBannerBaseInfo()) == null || (brand = bannerBaseInfo.getBrand()) == null) ? "" : brand;
    }

    @Override
    @NotNull
    public final String getBrief() {
        String brief;
        BannerBaseInfoModel bannerBaseInfo;
        BannerInfoModel bannerInfoModel = this.bannerInfo;
        return (bannerInfoModel == null || (bannerBaseInfo = bannerInfoModel.getBannerBaseInfo()) == null || (brief = bannerBaseInfo.getBrief()) == null) ? "" : brief;
    }

    @Override
    @NotNull
    public final String getButtonText() {
        String buttonText;
        BannerExtInfoModel bannerExtInfo;
        AdExtInfoModel adExtInfo;
        BannerInfoModel bannerInfoModel = this.bannerInfo;
        // Reads through the ad ext info inside the ext info, not the base info. A banner that has
        // base info but no ext or ad ext info therefore yields "".
        return (bannerInfoModel == null || (bannerExtInfo = bannerInfoModel.getBannerExtInfo()) == null || (adExtInfo = bannerExtInfo.getAdExtInfo()) == null || (buttonText = adExtInfo.getButtonText()) == null) ? "" : buttonText;
    }

    @Override
    @NotNull
    public final String getCoverPicUnfoldUrl() {
        String coverPicUnfoldUrl;
        BannerBaseInfoModel bannerBaseInfo;
        BannerInfoModel bannerInfoModel = this.bannerInfo;
        return (bannerInfoModel == null || (bannerBaseInfo = bannerInfoModel.getBannerBaseInfo()) == null || (coverPicUnfoldUrl = bannerBaseInfo.getCoverPicUnfoldUrl()) == null) ? "" : coverPicUnfoldUrl;
    }
}
