/*
 * Consumer whose kind, fixed at construction, picks how an error input is handled: kind 0 answers
 * an ExtensionBase with an error response, and any other kind logs the ErrorStatus text.
 */
package com.hihonor.quickengine;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.util.function.Consumer;

import org.brivirel.honorcard.bridge.Response;

public final class ErrorConsumer implements Consumer {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override public final void accept(Object input) {
        switch (kind) {
        case 0: 
            ((ExtensionBase) input).respond(Response.ERROR);
            break;
        default: 
            ErrorStatus errorStatus = (ErrorStatus)input;
            Logger3.warn("AccountUtils", "getAccountInfo, onError: " + errorStatus.l());
            break;
        }
    }
}
