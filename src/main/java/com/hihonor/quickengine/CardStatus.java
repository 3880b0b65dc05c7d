package com.hihonor.quickengine;

/**
 * The last state recorded for a card's JS runtime, with the reason given for it.
 */
public class CardStatus {
    public int state;
    public String stateMsg = "";

    public CardStatus() {
    }

    public CardStatus(int state) {
        this.state = state;
    }
}
