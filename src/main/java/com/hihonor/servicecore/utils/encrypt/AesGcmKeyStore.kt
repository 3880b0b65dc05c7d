package com.hihonor.servicecore.utils.encrypt

import com.hihonor.quickengine.i90
import com.hihonor.quickengine.lp0
import com.hihonor.quickengine.vj
import com.hihonor.quickengine.yh4
import com.hihonor.secure.android.common.encrypt.keystore.aes.AesGcmKS
import java.util.concurrent.ConcurrentHashMap

/**
 * GCM 数据缓存：keyStore 与原文的双向对照表
 * keyStore -> 原文
 * 原文 -> keyStore
 */
object AesGcmKeyStore {

    /**
     * One map holds both directions, cipher to original and original to cipher, so a single lookup
     * serves encrypt and decrypt. The alias is not part of any key.
     */
    private val aesGcmKeyStoreCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    fun encrypt(alias: String, original: String): String? {
        // On a hit the cipher stored earlier is returned, so the same original gives the same
        // string on every call until releaseCache.
        var cipher = queryOriginalOrKeyStoreCache(original)
        if (cipher.isNullOrEmpty()) {
            cipher = AesGcmKS.encrypt(alias, original)
            // Both directions are stored so that a later decrypt of this cipher is answered from
            // the map.
            insertOriginalOrKeyStoreCache(cipher, original)
            insertOriginalOrKeyStoreCache(original, cipher)
        }
        return cipher
    }

    fun encryptAsync(alias: String, original: String, result: (String) -> Unit) {
        val keyStore = queryOriginalOrKeyStoreCache(original)
        if (keyStore.isNullOrEmpty()) {
            // Two misses racing on the same input both run AesGcmKS, and the later put wins.
            vj.n(lp0.a, i90.b, {
                val encrypt = AesGcmKS.encrypt(alias, original)
                insertOriginalOrKeyStoreCache(encrypt, original)
                insertOriginalOrKeyStoreCache(original, encrypt)
                vj.n(yh4.b(), null, { result(encrypt) }, 3)
            }, 2)
        } else {
            // The hit path also goes through vj.n with yh4.b(), as the miss path does, so result
            // is delivered the same way either way.
            vj.n(yh4.b(), null, { result(keyStore.toString()) }, 3)
        }
    }

    fun decrypt(alias: String, keyStore: String): String? {
        var original = queryOriginalOrKeyStoreCache(keyStore)
        if (original.isNullOrEmpty()) {
            original = AesGcmKS.decrypt(alias, keyStore)
            insertOriginalOrKeyStoreCache(keyStore, original)
            insertOriginalOrKeyStoreCache(original, keyStore)
        }
        return original
    }

    fun decryptAsync(alias: String, keyStore: String, result: (String) -> Unit) {
        val original = queryOriginalOrKeyStoreCache(keyStore)
        if (original.isNullOrEmpty()) {
            vj.n(lp0.a, i90.b, {
                val decrypt = AesGcmKS.decrypt(alias, keyStore)
                insertOriginalOrKeyStoreCache(keyStore, decrypt)
                insertOriginalOrKeyStoreCache(decrypt, keyStore)
                vj.n(yh4.b(), null, { result(decrypt) }, 3)
            }, 2)
        } else {
            vj.n(yh4.b(), null, { result(original.toString()) }, 3)
        }
    }

    private fun queryOriginalOrKeyStoreCache(key: String): String? = aesGcmKeyStoreCache[key]

    private fun insertOriginalOrKeyStoreCache(key: String, value: String) {
        aesGcmKeyStoreCache[key] = value
    }

    /**
     * 清除加解密缓存
     */
    fun releaseCache() {
        // Clears both directions at once, so later calls go back to AesGcmKS.
        aesGcmKeyStoreCache.clear()
    }
}
