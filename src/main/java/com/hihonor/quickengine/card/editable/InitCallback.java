/*
 * Forwards the card client's initialisation result to the activity's MainHandler. Failure sends
 * message 5 to show the failure layout; success sends message 4 to create and load the card, which
 * also cancels the pending 2-second timeout.
 */
package com.hihonor.quickengine.card.editable;

import org.brivirel.card.api.ICardClient;
import org.brivirel.card.api.IClientInitCallback;

public final class InitCallback implements IClientInitCallback {
    public final EditableCardActivity activity;

    public InitCallback(EditableCardActivity editableCardActivity) {
        this.activity = editableCardActivity;
    }

    @Override // org.brivirel.card.api.IClientInitCallback
    public final void onInitFail() {
        this.activity.handler.sendEmptyMessage(5);
    }

    @Override // org.brivirel.card.api.IClientInitCallback
    public final void onInitSuccess(ICardClient iCardClient) {
        this.activity.handler.sendEmptyMessage(4);
    }
}
