package com.hihonor.quickengine

/**
 * 用户协议结果传输参数
 */
data class UserAgreementData(
    val isCompulsory: Boolean,
    val appId: String,
    val version: String,
    val isSigned: Boolean,
    val title: String,
    val text: String,
    val linkInfos: List<UserAgreementLink>
)
