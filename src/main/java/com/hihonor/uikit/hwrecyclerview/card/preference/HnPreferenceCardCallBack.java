package com.hihonor.uikit.hwrecyclerview.card.preference;

/**
 * A preference shown as part of a card: its place in the card, its group and its divider's
 * paddings, which the list reads when it draws the card.
 */
public interface HnPreferenceCardCallBack {
    int getCardType();

    int getGroupType();

    int getDividerPaddingStart();

    int getDividerPaddingEnd();
}
