/*
 * Shares the OpenSdkConfig across processes through ContentProvider.call. The main process reads
 * it straight from OpenSdkLoginManager, while other processes send a method name to this provider
 * and unpack the parcelable from the reply Bundle. The provider caches the config once its app id
 * is initialised and forwards app-id updates to OpenSdkLoginManager. The query, insert, update,
 * delete and getType methods are stubs, so call is the only working entry point.
 */
package com.tencent.qqmini.minigame.opensdk.account;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.quickengine.ExceptionLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager;
import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.utils.ProcessUtil;

@NBSInstrumented
public class MiniOpenSDKDataProvider extends ContentProvider {
    /**
     * Filled only from call, and only with a config whose isAppIdInit is true, so a config that is
     * not ready is fetched again on the next call; volatile makes a write on one binder thread
     * visible to the others.
     */
    public volatile OpenSdkConfig cachedOpenSdkConfig;

    /**
     * Returns null for a null context, a null resolver or a null reply, and may also return null
     * when the provider side has no config.
     */
    public static OpenSdkConfig getOpenSdkConfig(Context context) {
        OpenSdkConfig openSdkConfig = null;
        if (context == null) {
            return null;
        }
        // The main process skips IPC and reads the manager directly.
        if (ProcessUtil.isMainProcess(context)) {
            return OpenSdkLoginManager.getOpenSdkConfig();
        }
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return null;
        }
        Bundle call = contentResolver.call(Uri.parse("content://${applicationId}.qqminisdk.oauth.data.provider".replace("${applicationId}", context.getPackageName())), "mini_game_oauth_provider_method_get_open_sdk_config", (String) null, (Bundle) null);
        if (call != null) {
            // The reply is unparcelled in this process, so it needs the class loader that can see
            // OpenSdkConfig.
            call.setClassLoader(OpenSdkConfig.class.getClassLoader());
            openSdkConfig = (OpenSdkConfig) call.getParcelable("key_open_sdk_config");
        }
        return openSdkConfig;
    }

    public boolean onCreate() {
        return true;
    }

    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    public String getType(@NonNull Uri uri) {
        return null;
    }

    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle bundle) {
        Bundle result;
        // preRunMethod is paired with exactly one sufRunMethod on each of the four return paths
        // below.
        NBSRunnableInstrumentation.preRunMethod(this);
        if ("mini_game_oauth_provider_method_get_open_sdk_config".equals(method)) {
            OpenSdkConfig openSdkConfig = this.cachedOpenSdkConfig;
            if (openSdkConfig == null) {
                openSdkConfig = OpenSdkLoginManager.getOpenSdkConfig();
                if (openSdkConfig != null && openSdkConfig.isAppIdInit) {
                    this.cachedOpenSdkConfig = openSdkConfig;
                }
            }
            result = new Bundle();
            // May store a null config, which reaches getOpenSdkConfig as a null result.
            result.putParcelable("key_open_sdk_config", openSdkConfig);
        } else if ("mini_game_oauth_provider_method_set_open_sdk_app_id".equals(method)) {
            if (bundle != null) {
                OpenSdkLoginManager.updateOpenSdkConfigAppId(bundle.getString("key_open_sdk_qq_app_id"), bundle.getString("key_open_sdk_wx_app_id"));
            }
            // The base ContentProvider.call returns null, so the caller of this update gets no
            // result back.
            Bundle call = super.call(method, arg, bundle);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return call;
        } else if ("provider_method_get_is_use_oauth".equals(method)) {
            OpenSdkConfig openSdkConfig2 = this.cachedOpenSdkConfig;
            if (openSdkConfig2 == null) {
                openSdkConfig2 = OpenSdkLoginManager.getOpenSdkConfig();
                if (openSdkConfig2 != null && openSdkConfig2.isAppIdInit) {
                    this.cachedOpenSdkConfig = openSdkConfig2;
                }
            }
            boolean isUseOauth = false;
            result = new Bundle();
            // A missing config counts as OAuth off.
            if (openSdkConfig2 != null && openSdkConfig2.isUseOauth()) {
                isUseOauth = true;
            }
            result.putBoolean("KEY_IS_USE_OAUTH", isUseOauth);
            QMLog.d("DataProvider", "PROVIDER_METHOD_GET_IS_USE_OAUTH isUseOauth :" + isUseOauth + ", sdkConfig:" + openSdkConfig2);
        } else {
            // Unknown method names fall through to the base implementation.
            Bundle call2 = super.call(method, arg, bundle);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return call2;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    /**
     * Does nothing for a null context or resolver, ignores the reply, and passes null app ids
     * unchanged in the Bundle.
     */
    public static void updateOpenSdkConfig(Context context, @Nullable String qqAppId, @Nullable String wxAppId) {
        if (context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                contentResolver.call(Uri.parse("content://${applicationId}.qqminisdk.oauth.data.provider".replace("${applicationId}", context.getPackageName())), "mini_game_oauth_provider_method_set_open_sdk_app_id", (String) null, ExceptionLogger.createBundle("key_open_sdk_qq_app_id", qqAppId, "key_open_sdk_wx_app_id", wxAppId));
            }
        }
    }
}
