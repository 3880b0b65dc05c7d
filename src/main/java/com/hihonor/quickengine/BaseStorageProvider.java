package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the resource files of installed packages: the uri path names a file under the
 * "resource" directory, for example "/com.example.app/common/logo.png". Subclasses decide which
 * callers may read.
 */
public abstract class BaseStorageProvider extends BaseProvider {
    private static final String TAG = "StorageProvider";

    public abstract boolean isCallerAllowed(Context context);

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * A caller that is not allowed gets null. A path outside the resource directory, or one that
     * names no file, ends in FileNotFoundException.
     */
    @Override
    public ParcelFileDescriptor doOpenFile(Uri uri, String mode) throws FileNotFoundException {
        Context context = getContext();
        if (!isCallerAllowed(context)) {
            Logger3.error(TAG, "caller is not allowed");
            return null;
        }
        File file = null;
        if (context != null && uri != null && !TextUtils.isEmpty(uri.getPath())) {
            File resourceDir = context.getDir("resource", Context.MODE_PRIVATE);
            File target = new File(resourceDir, uri.getPath());
            try {
                String basePath = resourceDir.getCanonicalPath();
                // The trailing separator keeps a sibling such as ".../resource2" out.
                if (!basePath.endsWith(File.separator)) {
                    basePath = basePath + File.separator;
                }
                if (target.getCanonicalPath().startsWith(basePath)) {
                    file = target;
                }
            } catch (IOException e) {
                Logger3.error(TAG, "doOpenFile: failed to resolve path");
            }
        }
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(LogHelper.concat("not match file, uri=", uri));
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
