/*
 * Maps each choice to an HMAC algorithm name; DEFAULT_ALG and HMAC_SHA256 share one name.
 */
package com.hihonor.hm.logger.upload.ocean.enums

enum class HmacAlg(val algorithmName: String) {
    /**
     * hmac_sha256算法
     */
    HMAC_SHA256("HmacSHA256"),

    /**
     * 默认算法
     */
    DEFAULT_ALG("HmacSHA256"),

    /**
     * hmac_sha1算法
     */
    HMAC_SHA1("HmacSHA1")
}
