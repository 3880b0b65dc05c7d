package com.hihonor.quickengine;

import android.os.Bundle;
import android.os.Message;

import com.hihonor.hos.api.appdownload.callback.IDownOrRecallCallback;

import org.brivirel.honorcard.bridge.Response;

/**
 * Answers a card's openAppDownOrRecallPage once the page reports back: the code, message and data
 * go to the card as the JSON of a Response, through the copied request message.
 */
public final class AppDownOrRecallCallback implements IDownOrRecallCallback {
    public final Message message;
    public final Bundle bundle;

    public AppDownOrRecallCallback(Message message, Bundle bundle) {
        this.message = message;
        this.bundle = bundle;
    }

    @Override
    public void onResult(Integer code, String msg, String data) {
        // A missing code counts as a generic error.
        int resultCode = code == null ? Response.CODE_GENERIC_ERROR : code;
        Logger3.debug("BusinessPromotionAdUtil", "openAppDownOrRecallPage onResult code: " + resultCode + " | msg: " + msg);
        CardResultBuilder result = new CardResultBuilder();
        result.putInt(resultCode, "code");
        result.putString("message", msg);
        result.putString("data", data);
        BusinessPromotionAdUtil.sendResult(message, new Response(result).toJSON().toString(), bundle,
                new ResultInfo(resultCode, msg == null ? "" : msg));
    }
}
