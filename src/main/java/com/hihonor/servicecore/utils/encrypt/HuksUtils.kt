/*
 * Wraps a platform key store of type "HwKeystore" for device attestation, ECDSA signing and RSA
 * decryption, and adds AES-GCM and HmacSHA256 helpers keyed by caller strings. generateCertChain
 * is the main entry point. It installs the provider and returns a cached or stored certificate
 * chain for the alias. If there is none, it generates an attested EC key and reads the chain back
 * through getCertChains and the lazy chain properties. getPrivateKey feeds signData, and
 * generatePublicKey exports the RSA public key whose private half decryptByKey uses under the same
 * alias. Shared state is the per-alias chain cache plus errorMsg, and every key-store method
 * except decryptByKey returns "" or null when DeviceUtils.isLowMagicVersion is true.
 */
package com.hihonor.servicecore.utils.encrypt

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.annotation.RequiresApi
import com.hihonor.android.security.keystore.HwUniversalKeyStoreProvider
import com.hihonor.servicecore.utils.DeviceUtils
import com.hihonor.servicecore.utils.Logger
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.ProviderException
import java.security.Signature
import java.security.cert.CertificateException
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * HUKS密钥管理类
 *
 */
object HuksUtils {
    private const val TAG = "HuksUtils"

    // 证书链的最少证书数量
    private const val CERT_COUNT = 4

    // 连接证书字符串
    private const val CERT_BEGIN_TAG = "-----BEGIN CERTIFICATE-----"
    /**
     * The trailing semicolon doubles as the separator between certificates; getCertChain cuts the
     * final character so the joined chain ends with the end tag instead of a semicolon.
     */
    private const val CERT_END_TAG = "-----END CERTIFICATE-----;"

    // 私钥算法
    private const val ALGORITHM_NAME = "SHA256withECDSA"

    // 公钥加解密算法
    private const val PUBLIC_KEY_ALGORITHM_NAME = "RSA/ECB/PKCS1Padding"

    // HUKS私钥模长 256 bit
    private const val KEY_MODULUS_SIZE = 256

    // HUKS密钥库类型
    private const val TYPE_OF_KEY_STORE = "HwKeystore"

    // HUKS 签名秘钥别名
    const val PRIVATE_KEY_ALIAS_SERVICE_CENTER = "alias_service_gallery_honor_ecc"
    /**
     * Each of these four aliases has its own lazily filled chain property below; getCertChains and
     * generateCertChain pick that property by exact string match.
     */
    const val PRIVATE_KEY_ALIAS_HOS = "alias_hos_honor_ecc"
    const val PRIVATE_KEY_ALIAS_HIBOARD = "alias_intelligent_honor_ecc"
    const val PRIVATE_KEY_ALIAS_SMART = "alias_smart_service_honor_ecc"

    // 证书认证挑战值
    private const val CHALLENGE = "challenge_intelligent"

    //替换所有空格换行的正则
    private val PATTERN_FOR_REPLACE_ALL_BLANK_SPACE = Pattern.compile("\\s*|\t|\r|\n")

    // 最近一次错误信息
    var errorMsg = ""
        /**
         * Cleared by generateCertChain on success or when the device is skipped, and set to the
         * exception text when install or EC key generation throws.
         */
        private set

    /**
     * While the cached value is blank, each read goes to the key store, so a missing chain ("") is
     * retried on the next access; once non-blank it is returned without touching the store. The
     * hos, hiBoard and smart chains follow the same pattern.
     */
    var certChain: String = ""
        get() {
            if (field.isBlank()) {
                field = getCertChain(PRIVATE_KEY_ALIAS_SERVICE_CENTER)
            }
            return field
        }
        private set
    var hosCertChain: String = ""
        get() {
            if (field.isBlank()) {
                field = getCertChain(PRIVATE_KEY_ALIAS_HOS)
            }
            return field
        }
        private set
    var hiBoardCertChain: String = ""
        get() {
            if (field.isBlank()) {
                field = getCertChain(PRIVATE_KEY_ALIAS_HIBOARD)
            }
            return field
        }
        private set
    /**
     * Has no lazy getter; getCertChains and generateCertChain fill this single slot for any alias
     * outside the four constants, whichever alias produced it.
     */
    var otherCertChain: String = ""
        private set
    var smartCertChain: String = ""
        get() {
            if (field.isBlank()) {
                field = getCertChain(PRIVATE_KEY_ALIAS_SMART)
            }
            return field
        }
        private set

    /**
     * 获取HUKS证书链
     *
     * @return 返回base64证书链字符串，每个证书间以分号分隔，示例：证书1;证书2..
     */
    private fun getCertChain(privateKeyAlias: String): String {
        // low magic version, not support huks, return "".
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "getCertChain low magic version.")
            return ""
        }
        val startTime = System.currentTimeMillis()
        // Any exception from loading the store or encoding certificates is logged and turned into
        // "", so callers treat an empty string as no chain.
        return runCatching {
            val keyStore = KeyStore.getInstance(TYPE_OF_KEY_STORE)
            // A KeyStore must be loaded before any lookup or it throws KeyStoreException; null is
            // passed because no stream is read.
            keyStore.load(null)
            val certs = keyStore.getCertificateChain(privateKeyAlias)
            // A missing alias gives null, and chains with fewer than four certificates are
            // rejected too, so a 3-entry chain returns "" as if none existed. Because runCatching
            // is inline, this return exits getCertChain itself.
            if (certs == null || certs.size < CERT_COUNT) {
                return ""
            }
            val encodeCertStr = StringBuilder()
            for (cert in certs) {
                // Base64.DEFAULT wraps lines at 76 characters and ends with a newline; the pattern
                // below strips those so each certificate becomes one line.
                val encoded = Base64.encodeToString(cert.encoded, Base64.DEFAULT)
                encodeCertStr.run {
                    append(CERT_BEGIN_TAG)
                    encoded?.let {
                        // The pattern also matches empty runs, so replaceAll removes every space,
                        // tab, CR and LF and leaves the other characters untouched.
                        PATTERN_FOR_REPLACE_ALL_BLANK_SPACE.matcher(it).replaceAll("")
                    }?.let { append(it) }
                    append(CERT_END_TAG)
                }
            }
            // 去除最后一个分号
            val encodeCertChain = encodeCertStr.substring(0, encodeCertStr.length - 1)
            Logger.d(TAG, "initCertChain cost:" + (System.currentTimeMillis() - startTime) + "ms")
            encodeCertChain
        }.onFailure {
            Logger.d(TAG, "initCertChain failed, cost:" + (System.currentTimeMillis() - startTime) + "ms")
            Logger.e(TAG, it)
        }.getOrElse {
            ""
        }
    }

    /**
     * 创建证书链
     *
     * @param privateKeyAlias 密钥别名
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun createdCertChain(privateKeyAlias: String): Boolean {
        // low magic version, not support huks, return false.
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "createdCertChain low magic version.")
            return false
        }
        val startTime = System.currentTimeMillis()
        // 调用HwUniversalKeyStoreProvider生成证书
        return runCatching {
            // The key pair is generated by HwUniversalKeyStoreProvider under privateKeyAlias;
            // generateCertChain then reads that alias's chain from the "HwKeystore" store.
            val keyPairGenerator: KeyPairGenerator = KeyPairGenerator.getInstance("EC",
                HwUniversalKeyStoreProvider())
            // Builds a 256-bit EC key for SHA-256 sign and verify, with the constant CHALLENGE
            // bytes as the attestation challenge, so the resulting certificate chain carries that
            // challenge.
            val builder = KeyGenParameterSpec.Builder(privateKeyAlias,
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY).setDigests(
                KeyProperties.DIGEST_SHA256).setKeySize(
                KEY_MODULUS_SIZE).setAttestationChallenge(CHALLENGE.toByteArray())
            val spec = builder.build()
            keyPairGenerator.initialize(spec)
            val keyPair = keyPairGenerator.generateKeyPair()
            Logger.d(TAG, "createdCertChain cost:" + (System.currentTimeMillis() - startTime) + "ms")
            // Success only means generateKeyPair returned a pair; the caller fetches the chain
            // afterwards.
            keyPair != null
        }.onFailure {
            Logger.d(TAG,
                "createdCertChain failed, cost:" + (System.currentTimeMillis() - startTime) + "ms")
            Logger.e(TAG, it)
            // generateCertChain returns "" right after this failure, leaving the exception text
            // here for its caller.
            errorMsg = it.toString()
        }.getOrDefault(false)
    }

    /**
     * 创建公钥
     *
     * @param publicKeyAlias 密钥别名
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun createdPublicKey(publicKeyAlias: String): Boolean {
        // low magic version, not support huks, return false.
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "createdPublicKey low magic version.")
            return false
        }
        return try {
            // Creates an RSA pair for encrypt and decrypt with PKCS#1 padding. generatePublicKey
            // exports its public half, and decryptByKey uses the private half under the same
            // alias.
            val keyPairGenerator: KeyPairGenerator = KeyPairGenerator.getInstance("RSA",
                HwUniversalKeyStoreProvider())
            val builder = KeyGenParameterSpec.Builder(publicKeyAlias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).setDigests(
                KeyProperties.DIGEST_SHA256).setEncryptionPaddings(
                KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            val spec = builder.build()
            keyPairGenerator.initialize(spec)
            val keyPair = keyPairGenerator.generateKeyPair()
            keyPair != null
        } catch (e: NoSuchAlgorithmException) {
            Logger.w(TAG, e)
            false
        } catch (e: InvalidAlgorithmParameterException) {
            Logger.w(TAG, e)
            false
        } catch (e: ProviderException) {
            Logger.w(TAG, e)
            false
        }
    }

    /**
     * 根据key别名获取对应的证书链
     *
     * @param privateKeyAlias 密钥别名
     * @return 返回base64证书链字符串，每个证书间以分号分隔，示例：证书1;证书2..
     */
    private fun getCertChains(privateKeyAlias: String): String {
        // low magic version, not support huks, return "".
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "getCertChains low magic version.")
            return ""
        }
        // Routes the four known aliases to their lazy properties, each of which reads the store
        // while still blank. generateCertChain calls this right after creating a key, so the fresh
        // chain is picked up.
        return when (privateKeyAlias) {
            PRIVATE_KEY_ALIAS_HOS -> {
                hosCertChain
            }

            PRIVATE_KEY_ALIAS_SMART -> {
                smartCertChain
            }

            PRIVATE_KEY_ALIAS_HIBOARD -> {
                hiBoardCertChain
            }

            PRIVATE_KEY_ALIAS_SERVICE_CENTER -> {
                certChain
            }

            else -> {
                // Any other alias uses the single otherCertChain slot, which is read from the
                // store only while it is blank.
                if (otherCertChain.isBlank()) {
                    otherCertChain = getCertChain(privateKeyAlias)
                }
                otherCertChain
            }
        }
    }

    /**
     * 获取指定别名的公钥
     *
     * @param publicKeyAlias 密钥别名
     * @return 返回公钥
     */
    private fun getPublicKey(publicKeyAlias: String): Key? {
        // low magic version, not support huks, return null.
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "getPublicKey low magic version.")
            return null
        }
        return try {
            val keyStore = KeyStore.getInstance(TYPE_OF_KEY_STORE)
            keyStore.load(null)
            // getCertificate yields null for an unknown alias, so a missing key gives null rather
            // than an exception; generatePublicKey relies on that null to decide whether to create
            // the key.
            val certificate = keyStore.getCertificate(publicKeyAlias)
            certificate?.publicKey
        } catch (e: KeyStoreException) {
            Logger.w(TAG, e)
            null
        } catch (e: NoSuchAlgorithmException) {
            Logger.w(TAG, e)
            null
        } catch (e: CertificateException) {
            Logger.w(TAG, e)
            null
        } catch (e: IOException) {
            Logger.w(TAG, e)
            null
        }
    }

    /**
     * 获取指定别名的密钥
     *
     * @param privateKeyAlias 密钥别名
     * @return 返回私钥
     */
    fun getPrivateKey(privateKeyAlias: String): Key? {
        // low magic version, not support huks, return null.
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "getPrivateKey low magic version.")
            return null
        }
        return runCatching {
            val singleStartTime = System.currentTimeMillis()
            // Registers the provider before KeyStore.getInstance for this lookup. Any failure,
            // including one from install, ends in null.
            install()
            // 加载HUKS密钥库
            val keyStore = KeyStore.getInstance(TYPE_OF_KEY_STORE)
            keyStore.load(null)
            // Uses a null password and yields null when the alias has no key; the result is what
            // callers pass to signData.
            val privateKey = keyStore.getKey(privateKeyAlias, null)
            Logger.d(TAG,
                "signData cost(getPrivateKey):" + (System.currentTimeMillis() - singleStartTime) + "ms")
            privateKey
        }.onFailure {
            Logger.e(TAG, it)
        }.getOrNull()
    }

    /**
     * 安装HUKS组件
     */
    private fun install() {
        val startTime = System.currentTimeMillis()
        // Callers generateCertChain and getPrivateKey wrap this in runCatching, so exceptions from
        // install surface there.
        HwUniversalKeyStoreProvider.install()
        Logger.d(TAG, "install cost:" + (System.currentTimeMillis() - startTime) + "ms")
    }

    /**
     * 生成证书链
     *
     * @param privateKeyAlias 密钥别名
     * @return 证书链
     */
    @Synchronized
    @RequiresApi(Build.VERSION_CODES.N)
    fun generateCertChain(privateKeyAlias: String): String {
        // low magic version, not support huks, return "".
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "generateCertChain low magic version.")
            // Cleared so an earlier failure does not linger when the device is skipped.
            errorMsg = ""
            return ""
        }
        // If install throws, the method returns "" with errorMsg holding the exception, before any
        // store access.
        runCatching {
            install()
        }.onFailure {
            Logger.e(TAG, it)
            errorMsg = it.toString()
            return ""
        }

        // previously inited, direct return certificate chain
        when (privateKeyAlias) {
            // Reading certChain triggers its lazy getter, so this both returns a cached chain and
            // loads an already stored one before falling back to key generation.
            PRIVATE_KEY_ALIAS_SERVICE_CENTER -> {
                if (certChain.isNotBlank()) {
                    errorMsg = ""
                    return certChain
                }
            }

            PRIVATE_KEY_ALIAS_HIBOARD -> {
                if (hiBoardCertChain.isNotBlank()) {
                    errorMsg = ""
                    return hiBoardCertChain
                }
            }

            PRIVATE_KEY_ALIAS_HOS -> {
                if (hosCertChain.isNotBlank()) {
                    errorMsg = ""
                    return hosCertChain
                }
            }

            PRIVATE_KEY_ALIAS_SMART -> {
                if (smartCertChain.isNotBlank()) {
                    errorMsg = ""
                    return smartCertChain
                }
            }

            else -> {
                // Unlike the named aliases, other aliases re-read the store on every call and
                // overwrite the single otherCertChain slot.
                otherCertChain = getCertChain(privateKeyAlias)
                if (otherCertChain.isNotBlank()) {
                    errorMsg = ""
                    return otherCertChain
                }
            }
        }
        // createdCertChain
        if (!createdCertChain(privateKeyAlias)) {
            return ""
        }
        errorMsg = ""
        // The chain is re-read through the lazy properties, so the result can still be "" if the
        // new chain has fewer than four certificates, even though errorMsg is cleared.
        return getCertChains(privateKeyAlias)
    }

    /**
     * 获取公钥
     *
     * @return 公钥
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun generatePublicKey(publicKeyAlias: String): String? {
        // low magic version, not support huks, return null.
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "generatePublicKey low magic version.")
            return null
        }
        // try to get publicKey
        val publicKey = getPublicKey(publicKeyAlias)
        if (publicKey != null) {
            // Encodes the key's encoded form in Base64 and strips all whitespace, giving a
            // single-line string.
            return PATTERN_FOR_REPLACE_ALL_BLANK_SPACE
                .matcher(Base64.encodeToString(publicKey.encoded, Base64.DEFAULT)).replaceAll("")
        }
        // if not existed, try create
        if (!createdPublicKey(publicKeyAlias)) {
            Logger.d(TAG, "failed to create publicKey")
            return null
        }
        // After creation the key is expected under the same alias; if the lookup still returns
        // null, !! throws NullPointerException to the caller.
        return PATTERN_FOR_REPLACE_ALL_BLANK_SPACE
            .matcher(Base64.encodeToString(getPublicKey(publicKeyAlias)!!.encoded, Base64.DEFAULT))
            .replaceAll("")
    }

    /**
     * 私钥解密方法
     *
     * @param data 需要解密的数据
     * @return 解密结果
     */
    fun decryptByKey(publicKeyAlias: String, data: String?): String {
        // Null or blank input returns "" without opening the key store.
        if (data.isNullOrBlank()) {
            return ""
        }
        return try {
            val keyStore = KeyStore.getInstance(TYPE_OF_KEY_STORE)
            // 加载HUKS密钥库
            keyStore.load(null)
            // A missing alias (null entry) or an entry of another type fails this cast, and the
            // catch below turns that into "".
            val privateKeyEntry = keyStore.getEntry(publicKeyAlias, null) as KeyStore.PrivateKeyEntry
            val privateKey = privateKeyEntry.privateKey
            // Matches the PKCS#1 padding createdPublicKey sets, so ciphertext made with the
            // exported public key decrypts here.
            val cipher = Cipher.getInstance(PUBLIC_KEY_ALGORITHM_NAME)
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            // data is Base64 ciphertext, and the decrypted bytes are read as UTF-8 text.
            val decrypted = Base64.decode(data, Base64.DEFAULT)
            String(cipher.doFinal(decrypted), Charsets.UTF_8)
        } catch (e: Exception) {
            // Every failure, such as bad Base64, a wrong key or a padding error, is logged and
            // returned as "", the same as blank input.
            Logger.e(TAG, "decryptByKey error : " + e)
            ""
        }
    }

    /**
     * 获取签名
     *
     * @param privateKey 私钥
     * @return 签名
     */
    fun signData(privateKey: Key?, data: ByteArray): String {
        // low magic version, not support huks, return "".
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "signData low magic version.")
            return ""
        }
        // The returns inside runCatching exit signData itself, so the final "" is reached only
        // after a caught exception.
        runCatching {
            var singleStartTime = System.currentTimeMillis()
            if (privateKey == null) {
                Logger.e(TAG, "signData: privateKey is null, Signature failed")
                return ""
            }
            // 构建签名实体
            val signature = Signature.getInstance(ALGORITHM_NAME, HwUniversalKeyStoreProvider())
            Logger.d(TAG,
                "signData cost(getInstance):" + (System.currentTimeMillis() - singleStartTime) + "ms")
            singleStartTime = System.currentTimeMillis()
            // The key must be a PrivateKey; any other Key throws ClassCastException, which
            // runCatching turns into "".
            signature.initSign(privateKey as PrivateKey)
            Logger.d(TAG,
                "signData cost(init signature):" + (System.currentTimeMillis() - singleStartTime) + "ms")
            singleStartTime = System.currentTimeMillis()
            signature.update(data)
            Logger.d(TAG,
                "signData cost(update):" + (System.currentTimeMillis() - singleStartTime) + "ms")
            // 签名数据
            singleStartTime = System.currentTimeMillis()
            // NO_WRAP keeps the signature on one line, so unlike the certificate and key outputs
            // no whitespace stripping is needed.
            val signData = Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
            Logger.d(TAG,
                "signData cost(sign()):" + (System.currentTimeMillis() - singleStartTime) + "ms" + ", data length:" + data.size + ", data:%s",
                signData)
            return signData
        }.onFailure {
            Logger.e(TAG, it)
        }
        return ""
    }


    /**
     *
     * aes gcm 加密
     *
     * @param secret 密匙
     * @param data data
     * @return 转化后的aes加密内容
     */
    fun encryptByAesGcm(secret: String?, data: String?): String {
        if (secret.isNullOrBlank() || data.isNullOrBlank()) {
            Logger.e(TAG, "encrypt: secret or data is NullOrBlank, encrypt failed")
            return ""
        }
        return try {
            val singleStartTime = System.currentTimeMillis()
            // The key is the UTF-8 bytes of secret, so those bytes must number 16, 24 or 32 for
            // AES (a 16-character ASCII secret gives AES-128). Any other length throws and yields
            // "".
            val secretKey = SecretKeySpec(secret.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is supplied, so the cipher generates one on init; reading cipher.iv afterwards
            // captures it for the output.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val iv = cipher.iv
            val encryptedResult = cipher.doFinal(data.toByteArray())
            // 将IV拼接在密文开头
            val combined = ByteArray(iv.size + encryptedResult.size)
            // The output is the IV followed by doFinal's ciphertext with the GCM tag appended;
            // decryptByAesGcm reads the first 12 bytes back as the IV.
            System.arraycopy(iv, 0, combined, 0, iv.size)
            System.arraycopy(encryptedResult, 0, combined, iv.size, encryptedResult.size)
            Logger.d(TAG,
                "encrypt cost : " + (System.currentTimeMillis() - singleStartTime) + "ms")
            // Strips the line breaks Base64.DEFAULT adds, so the result is one line that
            // decryptByAesGcm decodes.
            PATTERN_FOR_REPLACE_ALL_BLANK_SPACE
                .matcher(Base64.encodeToString(combined, Base64.DEFAULT)).replaceAll("")
        } catch (e: Exception) {
            Logger.e(TAG, "encryptBy error : " + e)
            ""
        }
    }

    /**
     *aesgcm 解密
     *
     * @param secret 密匙
     * @param data 解密内容
     * @return 解密数据
     */
    fun decryptByAesGcm(secret: String?, data: String?): String {
        if (secret.isNullOrBlank() || data.isNullOrBlank()) {
            Logger.e(TAG, "decrypt: secret or data is NullOrBlank, encrypt failed")
            return ""
        }
        return try {
            val singleStartTime = System.currentTimeMillis()
            // Key bytes are derived exactly as in encryptByAesGcm, so both sides must use the same
            // secret string.
            val secretKey = SecretKeySpec(secret.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val encryptedData = Base64.decode(data, Base64.DEFAULT)
            // 提取IV 和 数据
            val ivLength = 12
            if (encryptedData.size < 8) {
                Logger.e(TAG, "decrypt error size")
                return ""
            }
            // Uses a 128-bit tag length and the first ivLength (12) bytes of the decoded buffer as
            // the IV.
            cipher.init(Cipher.DECRYPT_MODE,
                secretKey,
                GCMParameterSpec(128, encryptedData, 0, ivLength))
            // Decrypts from offset 12 to the end, which holds ciphertext plus the 16-byte tag. For
            // example, a 5-byte text encrypts to 12 + 5 + 16 = 33 bytes. A wrong key or altered
            // input fails tag verification and ends in "" via the catch.
            val ciphertext = cipher.doFinal(encryptedData, ivLength, encryptedData.size - ivLength)
            Logger.d(TAG,
                "decrypt cost : " + (System.currentTimeMillis() - singleStartTime) + "ms")
            Logger.d(TAG, "decrypt: result length %s", ciphertext.size.toString())
            String(ciphertext, Charsets.UTF_8)
        } catch (e: Exception) {
            Logger.e(TAG, "decrypt error : " + e)
            ""
        }
    }

    /**
     *  HmacSHA256 加密
     *
     * @param secret 密匙
     * @param data 加密数据
     * @return HmacSHA256 加密结果
     */
    fun encryptByHmacSHA256(secret: String?, data: String): String {
        // Only secret is checked; an empty data string still produces a MAC.
        if (secret.isNullOrBlank()) {
            Logger.e(TAG, "encryptByHmacSHA256: secret is null, encrypt failed")
            return ""
        }
        return try {
            // The MAC key is the UTF-8 bytes of secret, of any length.
            val secretKey = SecretKeySpec(secret.toByteArray(), "HmacSHA256")
            val hmacSHA256Cipher = Mac.getInstance("HmacSHA256")
            // 初始化KEY
            hmacSHA256Cipher.init(secretKey)
            val hash = hmacSHA256Cipher.doFinal(data.toByteArray())
            val hex = if (hash.isNotEmpty()) {
                val sb = StringBuilder()
                for (item in hash) {
                    // Masking with 0xFF maps a signed byte to 0..255, and single-digit values get
                    // a leading zero so each byte takes two characters. For example, byte -1 gives
                    // "ff" and byte 10 gives "0a".
                    val hv = Integer.toHexString(item.toInt() and 0xFF)
                    if (hv.length == 1) {
                        sb.append('0')
                    }
                    sb.append(hv)
                }
                sb.toString()
            } else {
                ""
            }
            // HmacSHA256 yields 32 bytes, so a successful result is 64 uppercase hex characters.
            hex.uppercase(Locale.getDefault())
        } catch (e: Exception) {
            Logger.e(TAG, "encryptByHmacSHA256 error : " + e)
            ""
        }
    }
}
