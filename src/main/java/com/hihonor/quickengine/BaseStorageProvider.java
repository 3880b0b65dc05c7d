package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.hihonor.quickengine.common.utils.SharedPreferenceUtils;
import com.hihonor.secure.android.common.encrypt.keystore.aes.AesGcmKS;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the resource files of installed packages: the uri path names a file under the
 * "resource" directory, for example "/com.example.app/common/logo.png"; and, through
 * "getSharedPreferenceInfo", the stored values the app side reads. Subclasses decide which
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
     * A caller that is not allowed, another method or a null arg gets null; a name not served, an
     * empty bundle.
     */
    @Override
    public Bundle doCall(String method, String arg, Bundle extras) {
        Context context = getContext();
        if (!isCallerAllowed(context) || !"getSharedPreferenceInfo".equals(method) || arg == null) {
            return null;
        }
        Bundle result = new Bundle();
        switch (arg) {
            case "monitorFeatureList":
                String features = SharedPreferenceUtils.getString(context, arg, "");
                if (!TextUtils.isEmpty(features)) {
                    result.putString(arg, features);
                }
                break;
            case "quickapp_token":
                String token = token(context);
                if (!TextUtils.isEmpty(token)) {
                    result.putString("bundle_token_key", token);
                }
                break;
            case "pki-uuid":
                result.putString("bundle_udid_key", context.getSharedPreferences("Pki-service", Context.MODE_PRIVATE).getString(arg, ""));
                break;
            default:
                break;
        }
        return result;
    }

    /** The engine's token: the one in memory, else the stored encrypted copy; null when neither. */
    private static String token(Context context) {
        TokenHolder holder = PkiTokenManager.getInstance4(context).getListenerRegistry();
        if (!holder.isEmpty()) {
            return holder.getToken();
        }
        String stored = SharedPreferenceUtils.getString(context, "quickapp_token", "");
        try {
            return TextUtils.isEmpty(stored) ? null : AesGcmKS.decrypt(PkiTokenManager.TOKEN_ALIAS, stored);
        } catch (Exception e) {
            Logger3.error(TAG, "getToken() | decrypt error!");
            return null;
        }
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
