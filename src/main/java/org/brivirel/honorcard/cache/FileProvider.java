/*
 * Content provider that hands out file descriptors for files under the app's external files
 * directory. doOpenFile first checks the calling UID with CallerChecker, then maps the URI path
 * onto that directory through getFileForUri, which resolves it canonically and rejects anything
 * outside the root. doCall returns null for every call.
 */
package org.brivirel.honorcard.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.hihonor.quickengine.CallerChecker;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.Logger2;
import com.hihonor.quickengine.BaseProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends BaseProvider {
    private static final String TAG = "Card.FileProvider";

    @Override
    public final boolean onCreate() {
        Logger2.debug(TAG, "onCreate");
        return true;
    }

    @Override
    public final Bundle doCall(String method, String arg, Bundle extras) {
        return null;
    }

    @Override
    public final ParcelFileDescriptor doOpenFile(Uri uri, String mode)
            throws FileNotFoundException {
        Logger2.debug(TAG, "doOpenFile: " + (uri != null ? uri.toString() : "null"));
        // Binder.getCallingUid identifies the process making this IPC call, so the check has to
        // run here on the binder thread; a refused caller gets null, not an exception.
        if (!CallerChecker.isAllowed(Binder.getCallingUid(), getContext())) {
            return null;
        }
        File file = getFileForUri(uri);
        // A null file covers a missing context or URI, an empty path, no external storage, a path
        // outside the root, or a failed resolution.
        if (file == null) {
            String message = "not match file, uri=";
            throw new FileNotFoundException(LogHelper.buildMessage(message, uri));
        }

        // The file need not exist yet; whether open creates it depends on the flags parseMode
        // derives from mode.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private File getFileForUri(Uri uri) {
        Context context = getContext();
        if (context == null || uri == null) {
            Logger2.warn(TAG, "getFileForUri: context is null or uri is null");
            return null;
        }
        String subPath = uri.getPath();
        if (TextUtils.isEmpty(subPath)) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            Logger2.warn(TAG, "getFileForUri: external files dir is unavailable");
            return null;
        }
        String rootPath = dir.getPath();
        // The URI path is appended to the root even though it starts with a slash: with root /r,
        // path /a/b gives /r/a/b.
        File file = new File(rootPath, subPath);
        try {
            String canonicalRoot = dir.getCanonicalPath();
            file = file.getCanonicalFile();
            String canonicalPath = file.getPath();
            // Canonical paths collapse .. and symlinks, so /r/../x becomes /x and fails the prefix
            // test; requiring root plus a separator stops a sibling such as /r2 from matching root
            // /r.
            if (!canonicalPath.equals(canonicalRoot)
                    && !canonicalPath.startsWith(
                            canonicalRoot.endsWith(File.separator)
                                    ? canonicalRoot
                                    : canonicalRoot + File.separator)) {
                Logger2.warn(TAG, "getFileForUri: path is outside of root dir");
                return null;
            }
        } catch (IOException e) {
            Logger2.warn(TAG, "getFileForUri: fail to resolve path");
            return null;
        }
        if (file.exists()) {
            Logger2.debug(TAG, "getFileForUri file is exist, uri is " + uri);
        }

        return file;
    }
}
