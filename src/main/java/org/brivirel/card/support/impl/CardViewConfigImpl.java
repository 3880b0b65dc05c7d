package org.brivirel.card.support.impl;

import org.brivirel.card.api.CardViewConfigListener;
import org.brivirel.card.api.ICardViewConfig;

/**
 * CardViewConfigListener 实现类
 */
public class CardViewConfigImpl implements CardViewConfigListener {
    /** The config that the card client set last; null until one is set. */
    public static volatile ICardViewConfig cardViewConfig;

    /**
     * Each call overwrites the stored config, including with null; earlier values are not kept.
     */
    @Override
    public void setCardViewConfig(ICardViewConfig config) {
        cardViewConfig = config;
    }
}
