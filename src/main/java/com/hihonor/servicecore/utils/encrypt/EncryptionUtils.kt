package com.hihonor.servicecore.utils.encrypt

object EncryptionUtils {
    const val ALIAS_ACCOUNT = "ALIAS_ACCOUNT"

    /**
     * 加密敏感信息
     *
     * @param alias 加密别名
     * @param content 加密明文
     * @return 密文
     */
    fun encrypt(alias: String, content: String) = if (content.isBlank() || content == "null") {
        ""
    } else {
        // The result may be null, so encrypt returns String?. Skipped input gives "".
        AesGcmKeyStore.encrypt(alias, content)
    }

    fun encryptAsync(alias: String, content: String, result: (String) -> Unit) {
        // Blank text and the literal "null" return "" without reaching AesGcmKeyStore, so they
        // never enter the cache.
        if (content.isBlank() || content == "null") {
            // Here result runs inline on the caller's thread, while the other branch hands it to
            // vj.n.
            result("")
        } else {
            AesGcmKeyStore.encryptAsync(alias, content, result)
        }
    }

    /**
     * 解密敏感信息
     *
     * @param alias 加密别名
     * @param content 加密密文
     * @return 解密明文
     */
    fun decrypt(alias: String, content: String) = if (content.isBlank() || content == "null") {
        ""
    } else {
        AesGcmKeyStore.decrypt(alias, content)
    }

    /**
     * 解密敏感信息--异步
     *
     * @param alias 加密别名
     * @param content 加密密文
     * @param result 解密明文回调
     */
    fun decryptAsync(alias: String, content: String, result: (String) -> Unit) {
        if (content.isBlank() || content == "null") {
            // Runs inline, as in encryptAsync.
            result("")
        } else {
            AesGcmKeyStore.decryptAsync(alias, content, result)
        }
    }

    /**
     * 释放加解密缓存
     */
    fun releaseEncryptionCache() {
        AesGcmKeyStore.releaseCache()
    }
}
