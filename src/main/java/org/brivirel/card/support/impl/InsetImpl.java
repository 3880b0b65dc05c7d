package org.brivirel.card.support.impl;

import android.app.Activity;

import org.brivirel.card.api.Inset;
import org.brivirel.honorcard.runtime.HapEngine;

/**
 * Inset 实现类
 */
public class InsetImpl extends CardImpl implements Inset {
    /**
     * Forwards source along with the fixed HapEngine.a.d argument.
     */
    public InsetImpl(Activity host, String source, OnCardListener listener) {
        super(host, source, HapEngine.a.d, listener);
    }

    /**
     * Takes no source, but passes the same HapEngine.a.d argument.
     */
    public InsetImpl(Activity host, OnCardListener listener) {
        super(host, HapEngine.a.d, listener);
    }
}
