package com.hihonor.uikit.hwrecyclerview.card.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items are laid out as cards: consecutive items of one group form one card, and
 * each item tells its place in the card and where its divider starts. The defaults make every
 * item a card of its own.
 */
public abstract class HnAbsCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The item is a card by itself. */
    public static final int CARD_TYPE_SINGLE = 0;

    /** The item is the first of its card. */
    public static final int CARD_TYPE_TOP = 1;

    /** The item is inside its card. */
    public static final int CARD_TYPE_MIDDLE = 2;

    /** The item is the last of its card. */
    public static final int CARD_TYPE_BOTTOM = 3;

    /**
     * The place of the item at [position] in its card.
     */
    public int getCardType(int position) {
        return CARD_TYPE_SINGLE;
    }

    /**
     * The group of the item at [position]; items of one group share a card.
     */
    public int getGroupId(int position) {
        return position;
    }

    /**
     * Where the divider below the item at [position] starts, in pixels.
     */
    public int getDividerPaddingStart(int position) {
        return 0;
    }

    /**
     * Whether the items take the interface's card colour.
     */
    public boolean isNeedSetInterfaceColor() {
        return false;
    }

    /**
     * Subclasses bind their items and call this first; the card layout itself comes from
     * getCardType, getGroupId and getDividerPaddingStart, so there is nothing more to bind here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Whether the items are shown as cards.
     */
    public boolean isCardEffectEnable() {
        return true;
    }
}
