/*
 * Receives the result of a resource group query: the list of GroupResourceModel entries, or an
 * error code on failure.
 */
package com.hihonor.hos.api.operation

import com.hihonor.hos.api.operation.model.GroupResourceModel

/**
 * 资源组查询结果回调
 */
interface GroupResourceLoadedListener {
    fun onResourceLoaded(groupResources: List<GroupResourceModel>)

    fun onResourceFailed(errorCode: Int)
}
