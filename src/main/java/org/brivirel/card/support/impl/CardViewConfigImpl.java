package org.brivirel.card.support.impl;

import com.hihonor.quickengine.dt;

import org.brivirel.card.api.CardViewConfigListener;
import org.brivirel.card.api.ICardViewConfig;

/**
 * CardViewConfigListener 实现类
 */
public class CardViewConfigImpl implements CardViewConfigListener {
    /**
     * Each call overwrites the stored config, including with null; earlier values are not kept.
     */
    @Override
    public void setCardViewConfig(ICardViewConfig config) {
        dt.a().a = config;
    }
}
