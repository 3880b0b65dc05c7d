/*
 * Relays card data requests from allowed callers to another app's content provider and wraps each
 * answer in a uniform code-and-message result. doCall serves the "config" method through a
 * ContentResolver call, and doQuery serves queries by rebuilding a content URI. Both check the
 * calling UID first, then log and validate the request fields, then confirm that the target
 * authority resolves to a provider owned by the declared target package. Results are always built
 * by bundleResult or cursorResult, so callers read "code" plus "msg" from bundles, or "code" plus
 * "data" from cursors, and the forwarded provider is read back in that same shape.
 */
package org.brivirel.honorcard.features.data;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hihonor.quickengine.BundleFactory;
import com.hihonor.quickengine.BaseProvider;
import com.hihonor.quickengine.CallerChecker;
import com.hihonor.quickengine.ExceptionLogger;
import com.hihonor.quickengine.HostInfoConfig;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils2;
import com.hihonor.quickengine.PathBuilder;
import com.hihonor.quickengine.ProviderUtils;

public class DataProvider extends BaseProvider {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final boolean onCreate() {
        Logger3.info("DataProvider", "onCreate");
        return true;
    }

    /**
     * Answers a provider call, but only for the method name "config"; any other name returns 802.
     * For "config", value is the params string forwarded as the call argument, and data must hold
     * cardPackage, targetPackage and targetAuthority, while targetPath is optional and is passed
     * on as "path".
     */
    @Override
    public final Bundle doCall(String key, String value, Bundle data) {
        Context context;
        context = getContext();

        // The UID check runs before anything else, so a rejected caller gets 804 before any field
        // is read or logged.
        int uid = Binder.getCallingUid();
        if (!CallerChecker.isAllowed(uid, context)) {
            return bundleResult(804, "permission denied");
        }

        if ("config".equals(key)) {
            // Without extras no target can be named, so this returns 202 before any field is read.
            if (data == null) {
                Logger3.error("DataProvider", "extras is null");
                return bundleResult(202, "extras is null");
            }

            final String callingPackage = getCallingPackage();
            final String cardPackage = data.getString("cardPackage");
            final String targetPackage = data.getString("targetPackage");
            final String targetAuthority = data.getString("targetAuthority");
            final String targetPath = data.getString("targetPath");

            // The log line is built before validation, so a rejected request still records every
            // field as received, nulls included.
            StringBuilder builder = BundleFactory.concat("config: callingPackage=", callingPackage, ", cardPackage=",
                    cardPackage, ", targetPackage=");
            PathBuilder.appendAll(builder, targetPackage, ", targetAuthority=", targetAuthority, ", targetPath=");
            builder.append(targetPath).append(", params=").append(value);
            Logger3.info("DataProvider", builder.toString());

            if (TextUtils.isEmpty(cardPackage)) {
                Logger3.error("DataProvider", "config: card package is empty");
                return bundleResult(202, "card package is empty");
            }

            if (TextUtils.isEmpty(targetPackage)) {
                Logger3.error("DataProvider", "config: target package is empty");
                return bundleResult(202, "target package is empty");
            }

            if (TextUtils.isEmpty(targetAuthority)) {
                Logger3.error("DataProvider", "config: target authority is empty");
                return bundleResult(202, "target authority is empty");
            }

            // Unlike doQuery, this method requires the params string and lets targetPath be empty.
            if (TextUtils.isEmpty(value)) {
                Logger3.error("DataProvider", "config: params is empty");
                return bundleResult(202, "params is empty");
            }

            // Only forward to a provider that belongs to the declared target package
            ProviderInfo provider = context.getPackageManager().resolveContentProvider(targetAuthority, 0);
            // For example, if targetPackage is com.a but the authority resolves to a provider of
            // com.b, or to no provider at all, the request stops here with 203.
            if (provider == null || !targetPackage.equals(provider.packageName)) {
                Logger3.error("DataProvider", "config: no matched data source");
                return bundleResult(203, "no matched data source");
            }

            // The forwarded extras name the card and the path, while the params string travels
            // separately as the call's argument.
            Bundle extras = ExceptionLogger.bundleOf("cardPackage", cardPackage, "path", targetPath);
            BaseBundle result = null;
            // The forward happens only on API 29 and later; on older releases result stays null
            // and the request ends with 203 "result is null".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                result = ProviderUtils.callProvider(context.getContentResolver(),
                        targetAuthority, value, extras);
            }

            if (result == null) {
                return bundleResult(203, "result is null");
            }

            // Only code and msg are copied from the target's bundle into a fresh result; a missing
            // code reads as 0 and a missing msg as null.
            int code = result.getInt("code");
            String msg = result.getString("msg");
            Logger3.debug("DataProvider", "config: code=" + code + ", msg=" + msg);
            return bundleResult(code, msg);
        } else {
            return bundleResult(802, "unsupported method");
        }

    }

    /**
     * Serves queries whose URI carries cardPackage, targetPackage, targetAuthority, targetPath and
     * params as query parameters, and ignores projection, selection, arguments and sort order.
     * Every return path, errors included, hands back a one-row cursor from cursorResult.
     */
    @Nullable
    @Override
    public final Cursor doQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String querySortOrder) {
        Context context;
        context = getContext();

        int uid = Binder.getCallingUid();
        if (!CallerChecker.isAllowed(uid, context)) {
            return cursorResult(804, "permission denied");
        }

        final String callingPackage = getCallingPackage();
        final String cardPackage = uri.getQueryParameter("cardPackage");
        final String targetPackage = uri.getQueryParameter("targetPackage");
        final String targetAuthority = uri.getQueryParameter("targetAuthority");
        final String targetPath = uri.getQueryParameter("targetPath");
        final String params = uri.getQueryParameter("params");

        StringBuilder builder = BundleFactory.concat("doQuery: callingPackage=", callingPackage, ", cardPackage=",
                cardPackage, ", targetPackage=");
        PathBuilder.appendAll(builder, targetPackage, ", targetAuthority=", targetAuthority, ", targetPath=");
        builder.append(targetPath).append(", params=").append(params);
        Logger3.info("DataProvider", builder.toString());


        if (TextUtils.isEmpty(cardPackage)) {
            Logger3.error("DataProvider", "doQuery: card package is empty");
            return cursorResult(202, "card package is empty");
        }

        if (TextUtils.isEmpty(targetPackage)) {
            Logger3.error("DataProvider", "doQuery: target package is empty");
            return cursorResult(202, "target package is empty");
        }

        if (TextUtils.isEmpty(targetAuthority)) {
            Logger3.error("DataProvider", "doQuery: target authority is empty");
            return cursorResult(202, "target authority is empty");
        }

        // targetPath is required here because it becomes the URI path, while params may be absent.
        if (TextUtils.isEmpty(targetPath)) {
            Logger3.error("DataProvider", "doQuery: target path is empty");
            return cursorResult(202, "target path is empty");
        }

        // Only forward to a provider that belongs to the declared target package
        ProviderInfo provider = context.getPackageManager().resolveContentProvider(targetAuthority, 0);
        if (provider == null || !targetPackage.equals(provider.packageName)) {
            Logger3.error("DataProvider", "doQuery: no matched data source");
            return cursorResult(203, "no matched data source");
        }

        Uri targetUri = Uri.parse("content://" + targetAuthority + "/" + targetPath)
                .buildUpon()
                .appendQueryParameter("cardPackage", cardPackage)
                .appendQueryParameter("params", params)
                .build();


        try {
            // Try-with-resources closes the target cursor on every return; the values are first
            // copied into a new MatrixCursor, so the result stays readable after the close.
            try (Cursor cursor = context.getContentResolver().query(targetUri, null, null, null, null)) {

                if (cursor == null) {
                    Logger3.error("DataProvider", "doQuery: cursor is null");
                    return cursorResult(203, "cursor is null");
                }

                // Only the first row is read and any further rows are ignored; an empty cursor
                // gives 203.
                if (cursor.moveToNext()) {
                    int code = cursor.getInt(cursor.getColumnIndex("code"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    Logger3.debug("DataProvider", "doQuery: code=" + code + ", data=" + data);
                    return cursorResult(code, data);
                }

                Logger3.error("DataProvider", "doQuery: cursor hasn't data");
                return cursorResult(203, "cursor hasn't data");
            }
        } catch (Exception e) {
            // Any exception thrown by the query or by reading the row is turned into code 200
            // carrying the exception's message.
            Logger3.exception("DataProvider", "doQuery: Exception", e);
            return cursorResult(200, "occur exception: " + e.getMessage());
        }
    }

    // xxx.data
    public static String getDataAuthority(Context context) {
        // Picks either this app's own package or the package from the host configuration, then
        // appends ".data"; for example, com.example.app gives the authority com.example.app.data.
        HostInfoConfig hostInfo = HostInfoConfig.InstanceHolder.INSTANCE;
        return MiscUtils2.concat(hostInfo.usesOwnPackage() ? context.getPackageName() : hostInfo.getPackageName(), ".data");
    }

    /**
     * Produces the bundle shape that doCall returns on every path, and the shape it reads back
     * from the target: an int "code" and a string "msg".
     */
    public static Bundle bundleResult(int code, String msg) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("msg", msg);
        return bundle;
    }

    /**
     * Builds a single-row cursor with columns code and data; doQuery uses it for every answer and
     * reads the target's cursor by the same column names.
     */
    public static MatrixCursor cursorResult(int code, String msg) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"code", "data"});
        cursor.addRow(new Object[]{code, msg});
        return cursor;
    }
}
