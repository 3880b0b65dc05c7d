package com.hihonor.quickengine;

/**
 * A named marker object of the atomic decisions (for example RollBackDynamic.noDecision): markers
 * are compared by identity, and the name only shows in toString.
 */
public final class DecisionMarker {
    public final String symbol;

    public DecisionMarker(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
