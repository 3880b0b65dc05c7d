/*
 * Contract for masking text before it is logged, with one method per kind of data, implemented by
 * Desensitize and forwarded by DesUtils.
 */
package com.hihonor.hm.logger.core.desensitize

interface IDesensitize {
    /**
     * 通用脱敏，特殊字符\`-=[]\./,'~!@#$%^&*()_+{}|:"<>?及空格保持不变
     *
     * @param content 原始信息
     * @return 脱敏后的信息
     */
    fun des(content: String): String

    fun address(address: String): String

    fun email(email: String): String

    fun phoneNumber(phoneNumber: String): String

    fun bankAccount(bankAccount: String): String
}
