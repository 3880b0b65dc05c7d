/*
 * Base receiver for the local broadcasts WXEntryActivity sends. It unwraps the original intent,
 * keeps it only when its command type equals the one given at construction, and hands it to the
 * opensdk IWXAPI for parsing. setWXAPI must be called before a broadcast arrives; otherwise each
 * broadcast is logged and dropped. Subclasses implement onResp for the parsed response.
 */
package org.brivirel.features.sdk.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.quickengine.Logger3;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WXResponseReceiver<T extends BaseResp> extends BroadcastReceiver {

    private static final String TAG = "WXResponseReceiver";
    /**
     * Extra key under which the wrapped intent carries its command type; a missing value reads as
     * 0.
     */
    private String KEY_COMMAND_TYPE = "_wxapi_command_type";

    protected IWXAPI mWXApi;
    protected int mCommandType;

    public WXResponseReceiver(int commandType) {
        mCommandType = commandType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mWXApi == null) {
            Logger3.error(TAG, "Fail to parse intent from wChart, mWXApi is null.");
            return;
        }
        Intent respIntent = intent.getParcelableExtra(WXEntryActivity.KEY_RESP_INTENT);
        if (respIntent == null) {
            Logger3.error(TAG, "RespIntent not found in " + intent.toUri(0));
            return;
        }
        int commandType = respIntent.getIntExtra(KEY_COMMAND_TYPE, 0);
        // Responses for other commands are ignored, so receivers for different command types can
        // share the same ACTION broadcasts.
        if (commandType != mCommandType) {
            respIntent.toUri(0);
            return;
        }

        mWXApi.handleIntent(respIntent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Unchecked cast: T must be the response class the SDK produces for mCommandType,
                // or the subclass's onResp fails with ClassCastException.
                WXResponseReceiver.this.onResp((T) baseResp);
            }
        });
    }

    public void setWXAPI(IWXAPI api) {
        mWXApi = api;
    }

    public abstract void onResp(T resp);

}
