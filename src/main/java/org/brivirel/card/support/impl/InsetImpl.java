package org.brivirel.card.support.impl;

import android.app.Activity;

import org.brivirel.card.api.Inset;
import org.brivirel.honorcard.runtime.HapEngine;

/**
 * Inset 实现类
 */
public class InsetImpl extends CardImpl implements Inset {
    /**
     * Forwards source along with the fixed HapEngine.Mode.INSET argument.
     */
    public InsetImpl(Activity host, String source, OnCardListener listener) {
        super(host, source, HapEngine.Mode.INSET, listener);
    }

    /**
     * Takes no source, but passes the same HapEngine.Mode.INSET argument.
     */
    public InsetImpl(Activity host, OnCardListener listener) {
        super(host, HapEngine.Mode.INSET, listener);
    }
}
