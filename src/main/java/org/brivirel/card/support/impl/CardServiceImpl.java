package org.brivirel.card.support.impl;

import android.app.Activity;
import android.content.Context;

import org.brivirel.card.api.Card;
import org.brivirel.card.api.CardService;
import org.brivirel.honorcard.runtime.HapEngine;

/**
 * The card service of the host's own process: cards are made here and run by its worker.
 */
public class CardServiceImpl implements CardService {
    private final CardServiceWorker worker = new CardServiceWorker();

    @Override
    public void init(Context context, String processName) {
        worker.init(context, processName);
    }

    @Override
    public Card createCard(Activity activity, String path) {
        CardImpl card = new CardImpl(activity, path, HapEngine.Mode.CARD, worker);
        card.traceRecorder.record("createCardOnActivity");
        return card;
    }
}
