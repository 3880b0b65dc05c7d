package com.hihonor.quickengine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * The buttons of URLJumpInterceptor's "open in the app market" dialog. OK starts the market's deep
 * link and answers the launch chain with code 1 ("Jump HW Market"); the other button answers it as
 * cancelled by the user. Either way the dialog closes and the chain ends.
 */
public final class MarketJumpClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Intent marketIntent;
    public final CallRequest.Builder builder;
    public final SourceInfo sourceInfo;
    public final ChainImpl chain;

    public MarketJumpClickListener(Context context, Intent marketIntent, CallRequest.Builder builder, SourceInfo sourceInfo, ChainImpl chain) {
        this.context = context;
        this.marketIntent = marketIntent;
        this.builder = builder;
        this.sourceInfo = sourceInfo;
        this.chain = chain;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which != DialogInterface.BUTTON_POSITIVE) {
            MarketJumpCancelListener.respondCancelled(chain, builder, sourceInfo);
            return;
        }
        try {
            context.startActivity(marketIntent);
            chain.respond(new ErrorResponse(1, "Jump HW Market", new CallRequest(builder), sourceInfo));
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger3.error("URLJumpInterceptorImpl", "Failed to start hw app market", e);
            chain.respond(new ErrorResponse(ErrorResponse.DEFAULT.code, "generic error, hw app market failed to start", new CallRequest(builder), sourceInfo));
        }
    }
}
