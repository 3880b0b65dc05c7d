package com.hihonor.servicecore.utils.encrypt

import com.hihonor.secure.android.common.encrypt.keystore.aes.AesGcmKS
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * GCM 数据缓存：keyStore 与原文的双向对照表
 * keyStore -> 原文
 * 原文 -> keyStore
 */
object AesGcmKeyStore {

    /**
     * One map holds both directions, cipher to original and original to cipher, so a single lookup
     * serves encrypt and decrypt. The original is keyed together with its alias.
     */
    private val aesGcmKeyStoreCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    fun encrypt(alias: String, original: String): String? {
        // On a hit the cipher stored earlier is returned, so the same original and alias give the
        // same string on every call until releaseCache.
        var cipher = queryOriginalOrKeyStoreCache(originalKey(alias, original))
        if (cipher.isNullOrEmpty()) {
            cipher = AesGcmKS.encrypt(alias, original)
            // Both directions are stored so that a later decrypt of this cipher is answered from
            // the map.
            insertOriginalOrKeyStoreCache(cipher, original)
            insertOriginalOrKeyStoreCache(originalKey(alias, original), cipher)
        }
        return cipher
    }

    fun encryptAsync(alias: String, original: String, result: (String) -> Unit) {
        val keyStore = queryOriginalOrKeyStoreCache(originalKey(alias, original))
        if (keyStore.isNullOrEmpty()) {
            // Two misses racing on the same input both run AesGcmKS, and the later put wins.
            GlobalScope.launch(Dispatchers.IO) {
                val encrypt = AesGcmKS.encrypt(alias, original)
                insertOriginalOrKeyStoreCache(encrypt, original)
                insertOriginalOrKeyStoreCache(originalKey(alias, original), encrypt)
                MainScope().launch { result(encrypt) }
            }
        } else {
            // The hit path also posts to the main scope, as the miss path does, so result
            // is delivered the same way either way.
            MainScope().launch { result(keyStore.toString()) }
        }
    }

    fun decrypt(alias: String, keyStore: String): String? {
        var original = queryOriginalOrKeyStoreCache(keyStore)
        if (original.isNullOrEmpty()) {
            original = AesGcmKS.decrypt(alias, keyStore)
            insertOriginalOrKeyStoreCache(keyStore, original)
            insertOriginalOrKeyStoreCache(originalKey(alias, original), keyStore)
        }
        return original
    }

    fun decryptAsync(alias: String, keyStore: String, result: (String) -> Unit) {
        val original = queryOriginalOrKeyStoreCache(keyStore)
        if (original.isNullOrEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                val decrypt = AesGcmKS.decrypt(alias, keyStore)
                insertOriginalOrKeyStoreCache(keyStore, decrypt)
                insertOriginalOrKeyStoreCache(originalKey(alias, decrypt), keyStore)
                MainScope().launch { result(decrypt) }
            }
        } else {
            MainScope().launch { result(original.toString()) }
        }
    }

    /** The key under which an original's cipher is stored: the original together with its alias. */
    private fun originalKey(alias: String, original: String): String = "$alias\u0000$original"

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
