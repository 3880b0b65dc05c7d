/*
 * Bridges the system.data feature to a local content provider whose authority comes from
 * DataProvider.getDataAuthority. The config action passes the card package, target package,
 * authority and path as extras to a provider call named by the params string. The query action
 * instead encodes the same values plus params into a content URI and reads code and data from the
 * first row. Both actions check required fields in a fixed order, log their inputs, and answer
 * through the request callback, with failures routed through sendError; handleAction returns
 * SUCCESS for both, and 802 directly for unknown actions.
 */
package org.brivirel.honorcard.features;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.BundleFactory;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.ProviderUtils;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.honorcard.features.data.DataProvider;
import org.json.JSONException;
import org.json.JSONObject;

@FeatureExtensionAnnotation(
    name = "system.data",
    actions = {
        @ActionAnnotation(name = "config", mode = Extension.Mode.ASYNC, v8 = true),
        @ActionAnnotation(name = "query", mode = Extension.Mode.ASYNC, v8 = true)
    })
public class Data extends FeatureExtension {
    private static final String TAG = "Honor.Data";

    private static final String ACTION_CONFIG = "config";
    private static final String ACTION_QUERY = "query";
    // Used when the provider gives no usable answer: a null call result, a null cursor or a cursor
    // without rows.
    private static final int ERROR_CODE_UNHANDLED = 203;
    // Used for each missing required request field; the message names the first empty field found.
    private static final int ERROR_CODE_ILLEGAL_PARAM = 202;
    private static final String ERROR_MSG_CARD_PACKAGE_EMPTY = "card package is empty";
    private static final String ERROR_MSG_PKG_EMPTY = "pkg is empty";
    private static final String ERROR_MSG_AUTHORITY_EMPTY = "authority is empty";
    private static final String ERROR_MSG_PARAMS_EMPTY = "params is empty";
    private static final String ERROR_MSG_PATH_EMPTY = "path is empty";

    @Override
    public final String getName() {
        return "system.data";
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws JSONException {
        if (ACTION_CONFIG.equals(request.action)) {
            String cardName = request.getPackage();
            String params = request.getRawParams();
            // Malformed params JSON throws JSONException out of handleAction before any callback
            // is sent; optString yields an empty string for each absent key, so missing and empty
            // fields are rejected alike below.
            JSONObject jsonObject = new JSONObject(params);
            String cp = jsonObject.optString("pkg");
            String authority = jsonObject.optString("authority");
            String path = jsonObject.optString("path");
            String query = jsonObject.optString("params");
            LogHelper.info(TAG,
                    new StringBuilder("config: cardPkg=").append(cardName).append(", pkg=").append(
                                cp).append(", authority=").append(authority).append(
                                ", path=").append(path).append(", params=").append(query).
                            toString());
            // Checks run in order and stop at the first failure, so with both pkg and authority
            // empty only "pkg is empty" is reported; path is not required for config.
            if (TextUtils.isEmpty(cardName)) {
                LogHelper.error(TAG, "config: card package is empty");
                sendError(request, ERROR_CODE_ILLEGAL_PARAM,
                        ERROR_MSG_CARD_PACKAGE_EMPTY);
            } else if (TextUtils.isEmpty(cp)) {
                LogHelper.error(TAG, "config: pkg is empty");
                sendError(request, ERROR_CODE_ILLEGAL_PARAM,
                        ERROR_MSG_PKG_EMPTY);
            } else if (TextUtils.isEmpty(authority)) {
                LogHelper.error(TAG, "config: authority is empty");
                sendError(request, ERROR_CODE_ILLEGAL_PARAM,
                        ERROR_MSG_AUTHORITY_EMPTY);
            } else if (TextUtils.isEmpty(query)) {
                LogHelper.error(TAG, "config: params is empty");
                sendError(request, ERROR_CODE_ILLEGAL_PARAM,
                        ERROR_MSG_PARAMS_EMPTY);
            } else {
                Context context = request.getContext().getApplicationContext();
                String providerAuthority = DataProvider.getDataAuthority(context);
                Bundle extras = BundleFactory.create("cardPackage", cardName,
                        "targetPackage", cp);
                extras.putString("targetAuthority", authority);
                extras.putString("targetPath", path);
                BaseBundle result = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The params value is sent as the provider call's method name, with the other
                    // fields in extras; below Android 10 (API 29) no call is made and result stays
                    // null.
                    result = ProviderUtils.call(context.getContentResolver(), providerAuthority, query,
                            extras);
                }
                // A null result, including every pre-Android-10 request, is answered with code
                // 203.
                if (result == null) {
                    sendError(request, ERROR_CODE_UNHANDLED,
                            "result is null");
                } else {
                    int code = result.getInt("code");
                    String msg = result.getString("msg");
                    LogHelper.debug(TAG, "config: code=" + code + ", msg=" + msg);
                    // The provider's own code and msg are forwarded unchanged, so success or
                    // failure is decided entirely by the provider's reply.
                    FlagLogger.respond(code, msg, request.callback);
                }
            }
        } else if (ACTION_QUERY.equals(request.action)) {
            String cardName = request.getPackage();
            String params = request.getRawParams();
            JSONObject jsonObject = new JSONObject(params);
            String cp = jsonObject.optString("pkg");
            String authority = jsonObject.optString("authority");
            String path = jsonObject.optString("path");
            String query = jsonObject.optString("params");
            LogHelper.info(TAG,
                    new StringBuilder("query: cardPkg=").append(cardName).append(", pkg=").append(
                                cp).append(", authority=").append(authority).append(
                                ", path=").append(path).append(", params=").append(query).
                            toString());
            // Same ordered checks as config, except that path is required here and params may be
            // empty.
            if (TextUtils.isEmpty(cardName)) {
                LogHelper.error(TAG, "query: card package is empty");
                sendError(request, ERROR_CODE_ILLEGAL_PARAM,
                        ERROR_MSG_CARD_PACKAGE_EMPTY);
            } else if (TextUtils.isEmpty(cp)) {
                LogHelper.error(TAG, "query: pkg is empty");
                sendError(request, ERROR_CODE_ILLEGAL_PARAM,
                        ERROR_MSG_PKG_EMPTY);
            } else if (TextUtils.isEmpty(authority)) {
                LogHelper.error(TAG, "query: authority is empty");
                sendError(request, ERROR_CODE_ILLEGAL_PARAM,
                        ERROR_MSG_AUTHORITY_EMPTY);
            } else if (TextUtils.isEmpty(path)) {
                LogHelper.error(TAG, "query: path is empty");
                sendError(request, ERROR_CODE_ILLEGAL_PARAM,
                        ERROR_MSG_PATH_EMPTY);
            } else {
                Context context = request.getContext().getApplicationContext();
                String providerAuthority = DataProvider.getDataAuthority(context);
                Uri.Builder builder = Uri.parse(
                        "content://" + providerAuthority + "/data").buildUpon();
                builder.appendQueryParameter("cardPackage", cardName);
                builder.appendQueryParameter("targetPackage", cp);
                builder.appendQueryParameter("targetAuthority", authority);
                builder.appendQueryParameter("targetPath", path);
                builder.appendQueryParameter("params", query);
                Uri uri = builder.build();
                try {
                    // Exceptions from the query or from reading the cursor reach the outer catch
                    // and are answered as code 200 with the exception message appended.
                    final Cursor cursor = context.getContentResolver().query(
                            uri, null, null, null, null);
                    try {
                        if (cursor == null) {
                            LogHelper.error(TAG, "query: cursor is null");
                            sendError(request, ERROR_CODE_UNHANDLED, "cursor is null");
                        } else if (cursor.moveToNext()) {
                            int code = cursor.getInt(cursor.getColumnIndex("code"));
                            String data = cursor.getString(cursor.getColumnIndex("data"));
                            LogHelper.debug(TAG, "query: code=" + code + ", data=" + data);
                            // Code 0 means success and data is returned as a string under "data";
                            // any other code is forwarded as the error code, with data used as its
                            // message.
                            if (code == 0) {
                                try {
                                    JSONObject extra = new JSONObject();
                                    extra.put("data", data);
                                    request.callback.callback(new Response(extra));
                                } catch (JSONException e) {
                                    sendError(request, 200, "json exception!");
                                }
                            } else {
                                sendError(request, code, data);
                            }
                        } else {
                            LogHelper.error(TAG, "query: cursor hasn't data");
                            sendError(request, ERROR_CODE_UNHANDLED,
                                    "cursor hasn't data");
                        }
                    } catch (Throwable throwable) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable throwable1) {
                                throwable.addSuppressed(throwable1);
                            }
                        }
                        throw throwable;
                    }

                    // Reached only when the block above finished without throwing, so the cursor
                    // is closed once on either path.
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    LogHelper.error(TAG, "query: Exception", e);
                    sendError(request, 200, "occur exception: " + e.getMessage());
                }

            }
        } else {
            // Unknown actions are answered through the returned Response instead of the callback.
            return new Response(802, "unsupported operation");
        }
        return Response.SUCCESS;
    }

    // Used for every failure reply in this class; it forwards the code, the message and the
    // request's callback to FlagLogger.respond.
    public final void sendError(BridgeRequest request, int errCode, String errMsg) {
        FlagLogger.respond(errCode, errMsg, request.callback);
    }
}
