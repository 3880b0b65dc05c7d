/*
 * Presents an ad material model, which may be null, through the operation resource's IMaterial
 * interface, so callers can read the ad fields without depending on the model type. Each property
 * is computed on every read from the wrapped model, and the wrapper caches nothing itself. The
 * material's nested app info is wrapped the same way by a private adapter, which is created only
 * when the model carries app info.
 */
package com.hihonor.quickengine

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.DownloadParamModel
import com.hihonor.hos.api.operation.model.MaterialAppInfoModel
import com.hihonor.hos.api.operation.model.MaterialModel
import com.hihonor.hos.api.operation.model.PermissionModel
import com.hihonor.hos.api.operation.model.TrackUrlsModel

/**
 * Adapts a possibly null ad material model to IMaterial; every getter gives null when the model
 * or the value is missing.
 */
class MaterialWrapper(private val material: MaterialModel?) : OperationResource.IAppInfo.IHwAdInfo.IMaterial {
    /**
     * The safe call makes every material property read as null while the model is null, so callers
     * must handle null even for fields that a real ad always fills.
     */
    override val interactType: String?
        get() = material?.interactType
    override val styleType: String?
        get() = material?.styleType
    override val adFlag: String?
        get() = material?.adFlag
    override val showUrl: String?
        get() = material?.showUrl
    override val clickUrl: String?
        get() = material?.clickUrl
    override val adTagDesc: String?
        get() = material?.adTagDesc
    override val trackUrls: List<TrackUrlsModel>?
        get() = material?.trackUrls
    /**
     * A new MaterialAppInfo is built on each read, so two reads give distinct objects. A null
     * material or a null appInfo yields null rather than an empty adapter.
     */
    override val appInfo: OperationResource.IAppInfo.IHwAdInfo.IMaterial.IMaterialAppInfo?
        get() = material?.appInfo?.let { MaterialAppInfo(it) }

    /**
     * The model here is never null, because appInfo creates this adapter only through let on a
     * present value. Each getter forwards the model property of the same name unchanged, so a null
     * on the model passes through as null.
     */
    private class MaterialAppInfo(private val model: MaterialAppInfoModel) :
        OperationResource.IAppInfo.IHwAdInfo.IMaterial.IMaterialAppInfo {
        override val packageName: String? get() = model.packageName
        override val adWapUrl: String? get() = model.adWapUrl
        override val downloadLink: String? get() = model.downloadLink
        override val openUrl: String? get() = model.openUrl
        override val versionCode: String? get() = model.versionCode
        override val size: String? get() = model.size
        override val releaseDate: String? get() = model.releaseDate
        override val description: String? get() = model.description
        override val developerName: String? get() = model.developerName
        override val downloads: String? get() = model.downloads
        override val sizeDesc: String? get() = model.sizeDesc
        override val permission: List<PermissionModel>? get() = model.permission
        override val icon: String? get() = model.icon
        override val privacyUrl: String? get() = model.privacyUrl
        override val thirdCategory: String? get() = model.thirdCategory
        override val downloadParam: DownloadParamModel? get() = model.downloadParam
        override val downloadDesc: String? get() = model.downloadDesc
        override val clickWapUrl: String? get() = model.clickWapUrl
        override val adDeepLink: String? get() = model.adDeepLink
        override val clickDeepLink: String? get() = model.clickDeepLink
        override val secCategory: String? get() = model.secCategory
        override val appId: String? get() = model.appId
        override val memo: String? get() = model.memo
        override val versionName: String? get() = model.versionName
        override val appName: String? get() = model.appName
        override val packageType: String? get() = model.packageType
        override val stars: String? get() = model.stars
    }
}
