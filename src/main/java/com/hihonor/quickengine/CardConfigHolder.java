/*
 * Holds one static CardConfig and one static change listener; nothing here invokes the listener.
 */
package com.hihonor.quickengine;

import org.brivirel.card.api.CardConfig;

public final class CardConfigHolder {
    public static CardConfig cardConfig;
    public static CardConfigListener cardConfigListener;

    public interface CardConfigListener {
        void onCardConfigChanged(CardConfig cardConfig);
    }

}
