package com.hihonor.quickengine

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.AppBaseInfoModel
import com.hihonor.hos.api.operation.model.AppExInfoModel

/**
 * Adapts a possibly null app info model to IAppInfo; the nested parts are wrapped even when the
 * model is null, and their getters then give null.
 */
class AppInfoWrapper(private val appInfo: AppExInfoModel?) : OperationResource.IAppInfo {
    override val appBaseInfo: OperationResource.IAppInfo.IAppBaseInfo?
        get() = AppBaseInfo(appInfo?.appBaseInfo)
    override val presentInfo: OperationResource.IAppInfo.IPresentInfo?
        get() = AppPresentInfoWrapper(appInfo?.presentInfo)
    override val hwAdInfo: OperationResource.IAppInfo.IHwAdInfo?
        get() = HwAdInfoWrapper(appInfo?.hwAdInfo)

    private class AppBaseInfo(private val model: AppBaseInfoModel?) : OperationResource.IAppInfo.IAppBaseInfo {
        override val appPkgName: String?
            get() = model?.appPkgName
        override val appChannel: String?
            get() = model?.appChannel
        override val appStatus: String?
            get() = model?.appStatus
        override val appId: String?
            get() = model?.appId
    }
}
