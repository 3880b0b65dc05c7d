/*
 * Mutable data holder in which every field has a default, so an instance can be built empty and
 * filled in later.
 */
package com.hihonor.hm.logger.upload.ocean.bean

import java.io.File

data class TokenResponseBean(
    var currentTime: String = "",
    var fileUniqueFlag: String = "",
    var reason: String = "",
    var file: File? = null,
    var resCode: Int = -1,
    var uploadInfoList: List<UploadInfo> = emptyList(),
    var policy: String = "",
    var patchPolicyList: Map<String, Any> = emptyMap(),

    )
