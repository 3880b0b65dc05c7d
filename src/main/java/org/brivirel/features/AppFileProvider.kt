/*
 * Content provider that opens files under the app's internal files directory for callers that pass
 * a UID check. doOpenFile verifies the caller, resolves the URI path against filesDir through
 * resolveInBase, and opens a descriptor in the requested mode. resolveInBase canonicalizes both
 * paths and rejects any path that escapes the base directory. doCall returns null for every
 * method.
 */
package org.brivirel.features

import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils

import com.hihonor.quickengine.BaseProvider
import com.hihonor.quickengine.CallerVerifier
import com.hihonor.quickengine.Logger3

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class AppFileProvider : BaseProvider() {

    override fun onCreate(): Boolean {
        Logger3.info(TAG, "onCreate")
        return true
    }

    @Throws(FileNotFoundException::class)
    override fun doOpenFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // A denied caller gets null, while a path that cannot be resolved throws
        // FileNotFoundException.
        if (!CallerVerifier.isAllowed(Binder.getCallingUid(), context)) {
            Logger3.error(TAG, "PermissionChecker verify  fail")
            return null
        }
        val file: File? =
                if (context != null && uri != null) {
                    if (TextUtils.isEmpty(uri.path)) {
                        Logger3.error(TAG, "getFileForUri:  path is null")
                        null
                    } else {
                        uri.path?.let { resolveInBase(context?.filesDir?.path, it) }
                    }
                } else {
                    Logger3.error(TAG, "getFileForUri: context is null or uri is null")
                    null
                }
        if (file == null) {
            throw FileNotFoundException("not match file, uri=$uri")
        }
        // parseMode rejects unrecognized mode strings with IllegalArgumentException, while values
        // such as "r" and "rw" are accepted.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun doCall(method: String, arg: String?, extras: Bundle?): Bundle? {
        return null
    }

    private fun resolveInBase(parentPath: String?, path: String): File? {
        return try {
            // Canonical form resolves ".." segments and symlinks, so a path such as ../../x is
            // judged by where it really points.
            val base = File(parentPath ?: "").canonicalFile
            val file = File(parentPath, path).canonicalFile
            // The trailing separator blocks sibling matches: with base /data/files, /data/files2/x
            // does not start with /data/files/ and is rejected.
            val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
            if (file.path == base.path || file.path.startsWith(prefix)) {
                file
            } else {
                Logger3.error(TAG, "getFileForUri: path is outside of files dir")
                null
            }
        } catch (e: IOException) {
            Logger3.error(TAG, "getFileForUri: failed to resolve path")
            null
        }
    }

    companion object {
        private val TAG = AppFileProvider::class.simpleName
    }
}
