package com.hihonor.quickengine;

import android.content.DialogInterface;

/**
 * Cancelling URLJumpInterceptor's "open in the app market" dialog answers the launch chain as
 * cancelled by the user, so the chain ends without a launch.
 */
public final class MarketJumpCancelListener implements DialogInterface.OnCancelListener {
    public final ChainImpl chain;
    public final CallRequest.Builder builder;
    public final SourceInfo sourceInfo;

    public MarketJumpCancelListener(ChainImpl chain, CallRequest.Builder builder, SourceInfo sourceInfo) {
        this.chain = chain;
        this.builder = builder;
        this.sourceInfo = sourceInfo;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        respondCancelled(chain, builder, sourceInfo);
    }

    static void respondCancelled(ChainImpl chain, CallRequest.Builder builder, SourceInfo sourceInfo) {
        chain.respond(new ErrorResponse(ErrorResponse.DEFAULT.code, "user cancelled jump to hw app market", new CallRequest(builder), sourceInfo));
    }
}
