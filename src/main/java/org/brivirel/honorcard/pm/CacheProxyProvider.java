/*
 * Content provider that forwards each resolver operation to another provider. Query, insert,
 * delete, update and the two file-open methods rewrite the incoming URI with toCardResUri, which
 * replaces the authority substring ".card.proxy.res" with ".card.res", and then call the context's
 * ContentResolver with the rewritten URI. The call method instead targets a fixed content
 * authority. Exceptions in call, query, insert, delete and update are caught and logged, so
 * callers receive null or -1 rather than an exception, while the file-open methods let
 * FileNotFoundException through. No state is kept between calls.
 */
package org.brivirel.honorcard.pm;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils;
import com.hihonor.quickengine.MediaUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.FileNotFoundException;

@NBSInstrumented
public class CacheProxyProvider extends ContentProvider {

    public static Uri toCardResUri(Uri oldUri) {
        return new Uri.Builder()
                .scheme(oldUri.getScheme())
                .authority(oldUri.getAuthority().replace(".card.proxy.res", ".card.res"))
                .path(oldUri.getPath())
                .build();
    }

    /**
     * @param method the method name to call.
     *               Opaque to the ContentProvider.
     * @param arg    an optional single argument for the method.
     * @param extras optional additional information in a Bundle. Only
     *               valid if a ContentProvider handles the call.
     * @return a Bundle with the result. Null is a valid return value.
     */
    @Nullable
    @Override
    public final Bundle call(@NonNull String method, @Nullable String arg,
            @Nullable Bundle extras) {
        // The instrumentation hooks bracket the forwarding; because exceptions are caught below,
        // the post hook still runs when the forwarded call fails.
        NBSRunnableInstrumentation.preRunMethod(this);
        Bundle bundle = null;
        try {
            // The target URI has the content scheme and a fixed authority but no path, so method,
            // arg and extras are passed on unchanged whatever URI this provider was reached
            // through.
            Uri uri = new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_CONTENT)
                    .authority("com.hihonor.quickengine.card.res")
                    .build();
            bundle = getContext().getContentResolver().call(uri, method, arg, extras);
        } catch (Exception e) {
            // Only the exception message is logged and null is returned, which callers cannot tell
            // apart from a target that returned null.
            Logger3.error("CacheProxyProvider", "call occur exception, e: " + e.getMessage());
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return bundle;
    }

    @Override
    public final boolean onCreate()
    {
        Logger3.info("CacheProxyProvider", "onCreate");

        // No setup is done here; each forwarding method obtains the resolver from getContext() at
        // the moment it runs.
        return false;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] strings,
            @Nullable String s, @Nullable String[] strings1, @Nullable String s1) {
        Cursor cursor = null;
        try {
            // Projection, selection, selection arguments and sort order pass through unchanged; a
            // null cursor means either the target returned none or an exception was logged.
            cursor = getContext().getContentResolver()
                    .query(toCardResUri(uri), strings, s, strings1, s1);
        } catch (Exception e) {
            MiscUtils.logException(e, new StringBuilder("query occur exception, e: "), "CacheProxyProvider");
        }
        return cursor;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        Uri uri_cache = null;
        try {
            // Returns null when the forwarded insert throws, as well as when the target itself
            // returns null.
            uri_cache = getContext().getContentResolver().insert(toCardResUri(uri), contentValues);
        } catch (Exception e) {
            MiscUtils.logException(e, new StringBuilder("insert occur exception, e: "), "CacheProxyProvider");
        }
        return uri_cache;
    }

    // 该接口和 ContentResolver 的 delete 接口是一致的, 只是代理转发一下
    @Override
    public final int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        // -1 marks a forward that threw, distinct from a count of zero affected rows.
        int ret = -1;
        try {
            ret = getContext().getContentResolver().delete(toCardResUri(uri), s, strings);
        } catch (Exception e) {
            MiscUtils.logException(e, new StringBuilder("delete occur exception, e: "), "CacheProxyProvider");
        }
        return ret;
    }

    // 该接口和 ContentResolver 的 update 接口是一致的, 只是代理转发一下
    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues contentValues,
            @Nullable String s, @Nullable String[] strings) {
        // As in delete, -1 is returned only when the forwarded update throws.
        int ret = -1;
        try {
            ret = getContext().getContentResolver()
                    .update(toCardResUri(uri), contentValues, s, strings);
        } catch (Exception e) {
            MiscUtils.logException(e, new StringBuilder("delete occur exception, e: "), "CacheProxyProvider");
        }
        return ret;
    }

    @Nullable
    @Override
    public final AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String s)
            throws FileNotFoundException {
        // No cancellation signal is passed; FileNotFoundException from the target, and a
        // NullPointerException from toCardResUri, reach the caller because nothing is caught here.
        return getContext().getContentResolver().openAssetFileDescriptor(toCardResUri(uri), s,
                null);
    }

    @Nullable
    @Override
    public final ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String s)
            throws FileNotFoundException {
        // The rewritten URI and the mode string go to MediaUtils.openFileDescriptor together with
        // this context's resolver, and its result is returned as is.
        return MediaUtils.openFileDescriptor(
                getContext().getContentResolver(),
                toCardResUri(uri), s);
    }
}
