/*
 * Computes the SHA-1 of a file's bytes as a lowercase hex string, and adds a View extension that
 * switches a view between VISIBLE and GONE. The class itself implements ResourceMapsHolder with
 * fixed answers: isLoaded returns false and every map getter returns null.
 */
package com.hihonor.quickengine

import android.view.View
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class FileDigestUtil : ResourceMapsHolder {

    companion object {

        @JvmField
        val HEX_DIGITS =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmStatic
        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun sha1Hex(path: String): String {
            // The stream is opened outside the try, so a missing file throws straight to the
            // caller and there is nothing to close.
            val fis = BufferedInputStream(FileInputStream(path))
            val digest = try {
                val buffer = ByteArray(4096)
                val md = MessageDigest.getInstance("SHA1")
                var n: Int
                // read returns -1 at end of stream, which ends the loop. Each chunk of n bytes is
                // fed into the digest in order.
                while (fis.read(buffer).also { n = it } > 0) {
                    md.update(buffer, 0, n)
                }
                md
            } finally {
                // errors while closing are ignored
                try {
                    fis.close()
                } catch (e: IOException) {
                }
            }
            val bytes = digest.digest()
            // SHA-1 yields 20 bytes, so the result is 40 hex characters.
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Example: byte 0xA5 is -91 in Kotlin and becomes 0xFFFFFFA5 as an Int. Masking
                // with 0xf0 gives 0xA0, and ushr 4 gives 10, which is 'a'. The low nibble gives
                // '5'.
                sb.append(HEX_DIGITS[(b.toInt() and 0xf0) ushr 4])
                sb.append(HEX_DIGITS[b.toInt() and 0x0f])
            }
            return sb.toString()
        }

        @JvmStatic
        fun View.setViewVisible(visible2: Boolean) {
            // false maps to GONE rather than INVISIBLE, so the view also gives up its layout
            // space.
            this.visibility = if (visible2) View.VISIBLE else View.GONE
        }
    }

    override fun isLoaded(): Boolean {
        return false
    }

    override fun getIconMap(): Map<out Any, Any>? {
        return null
    }

    override fun getTextMap(): Map<out Any, Any>? {
        return null
    }

    override fun getResourceMap(): Map<out Any, Any>? {
        return null
    }
}
