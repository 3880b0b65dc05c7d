package com.hihonor.hos.api.operation.model

import com.hihonor.hos.api.operation.OperationResource

/**
 * 出参模型
 */
data class GroupResourceModel(

  /**
   * 广告位
   */
  var spaceCode: String? = null,

  /**
   * 广告位请求错误码
   */
  var spaceQueryErrorCode: String? = null,

  /**
   * 代表广告资源位中召回的召回来源
   */
  var recallSourceTypes: List<String>? = null,

  /**
   * 个性化分组
   */
  var groupInfo: GroupInfo? = null,

  /**
   * 业务资源分组列表
   */
  var resources: List<OperationResource>? = null

)
