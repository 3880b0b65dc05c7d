/*
 * Turns server responses into operation resources. doJsonToObj parses the raw JSON into a
 * RemoteResponse with the shared Moshi instance. The two conversion methods then flatten its
 * resource groups either into grouped models or into one list. Every resource is rebuilt as an
 * OperationResourceImpl from its own JSON form and passed through the shared filter helper;
 * resources that pass are kept, and each rejected one is reported as a failed exposure. The filter
 * conditions are initialised once per conversion call, before any resource is checked.
 */
package com.hihonor.hos.utils

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.GroupResourceModel
import com.hihonor.hos.api.operation.model.RemoteResponse
import com.hihonor.hos.api.operation.model.ResourceGroupListModel
import com.hihonor.hos.core.operation.resource.OperationResourceImpl
import com.hihonor.quickengine.DefaultResourceFilterHelper
import com.google.gson.reflect.TypeToken
import java.io.IOException

object HosJsonUtils {

    private const val TAG = "HosJsonUtils"

    @Throws(IOException::class)
    fun doJsonToObj(json: String): RemoteResponse? {
        val moshi = moshiBuild
        // Gson's TypeToken only supplies the reflective Type. The adapter itself comes from Moshi.
        val fromJsonMoshi = object : TypeToken<RemoteResponse>() {}.type
        val adapter = moshi.adapter<RemoteResponse>(fromJsonMoshi)
        return adapter.fromJson(json)
    }

    fun response2GroupResources(resourceGroupList: List<ResourceGroupListModel>?): List<GroupResourceModel> {
        val startTag = "->response2GroupResources->start->resourceGroupList size:%s"
        AppLogger.info("HosJsonUtils$startTag", resourceGroupList?.size)
        // Null or empty input returns an empty list without touching the filter helper.
        val result = if (resourceGroupList.isNullOrEmpty()) {
            mutableListOf()
        } else {
            val resultTemp = mutableListOf<GroupResourceModel>()
            filterHelper.initFilterCondition()
            for (item in resourceGroupList) {
                val spaceCode = item.spaceCode
                val spaceQueryErrorCode = item.spaceQueryErrorCode
                val recallSourceTypes = item.recallSourceTypes
                val groupInfo = item.groupInfo
                val originalResources = mutableListOf<OperationResource>()
                setDataByGroupResource(originalResources, item)
                val resources = originalResources.toMutableList()
                // Group metadata is copied as is, so a group whose resources are all filtered out
                // still appears, with an empty resource list.
                val groupResource = GroupResourceModel(spaceCode, spaceQueryErrorCode, recallSourceTypes,
                    groupInfo, resources)
                resultTemp.add(groupResource)
            }
            resultTemp.toMutableList()
        }
        AppLogger.debug("HosJsonUtils->response2GroupResources->resultSize:%s", result.size)
        return result
    }

    fun response2Resources(resourceGroupList: List<ResourceGroupListModel>?): List<OperationResource> {
        val startTag = "->result2Resources->start->resourceGroupList size:%s"
        AppLogger.info("HosJsonUtils$startTag", resourceGroupList?.size)
        val result = if (resourceGroupList.isNullOrEmpty()) {
            mutableListOf()
        } else {
            val resultTemp = mutableListOf<OperationResource>()
            filterHelper.initFilterCondition()
            for (item in resourceGroupList) {
                // All groups feed one list, keeping group order and then resource order within
                // each group. Group metadata is dropped.
                setDataByGroupResource(resultTemp, item)
            }
            resultTemp.toMutableList()
        }
        AppLogger.debug("HosJsonUtils->response2Resources->resultSize:%s", result.size)
        return result
    }

    private fun setDataByGroupResource(
        originalResources: MutableList<OperationResource>,
        item: ResourceGroupListModel,
    ) {
        item.resources?.forEach {
            val operation = OperationResourceImpl(it.toJson())
            AppLogger.debug("HosJsonUtils->setDataByGroupResource->operation:%s", operation)
            if (filterHelper.checkResourceFilterCondition(operation)) {
                originalResources.add(operation)
            } else {
                // A filtered-out resource is not dropped silently: each one triggers one
                // failed-exposure event.
                HosHAUtils.doExposureHAFail(operation)
            }
        }
    }

    private val filterHelper: DefaultResourceFilterHelper by lazy {
        return@lazy DefaultResourceFilterHelper
    }
}
