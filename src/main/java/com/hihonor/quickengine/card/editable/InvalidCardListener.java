/*
 * When the card reports itself invalid, copies every component value into savedState, rebuilds the
 * views and restarts loading with message 1; EditableInfoParser later pushes those values into the
 * new card.
 */
package com.hihonor.quickengine.card.editable;

import android.os.Bundle;

import com.hihonor.quickengine.CardItem;
import com.hihonor.quickengine.Logger3;

import java.util.ArrayList;

import org.brivirel.card.api.Card;
import org.brivirel.card.api.ICardListener;

public final class InvalidCardListener implements ICardListener {
    public final EditableCardActivity activity;

    public InvalidCardListener(EditableCardActivity editableCardActivity) {
        this.activity = editableCardActivity;
    }

    @Override // org.brivirel.card.api.ICardListener
    public final void onCardInvalid(Card card) {
        Logger3.info("Editable.Activity", "onCardInvalid");
        EditableCardActivity editableCardActivity = this.activity;
        // Keep the edited values so they can be restored after reloading
        if (editableCardActivity.components != null) {
            editableCardActivity.savedState = new Bundle();
            for (CardItem cardItem : (ArrayList<CardItem>) editableCardActivity.components) {
                editableCardActivity.savedState.putString(cardItem.key, cardItem.value);
            }
        }
        // Rebuilds the adapter, header and card container and restarts the app-info task, so the
        // reload starts from fresh views.
        editableCardActivity.initViews();
        // retryCount was reset when the old card finished creating, so the reload gets the full
        // number of attempts.
        editableCardActivity.handler.sendEmptyMessage(1);
    }
}
