package com.hihonor.uikit.hwrecyclerview.card.preference;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

/**
 * Holds the card attributes of one card preference: the card type (-1: decided by the list), the
 * group spacer type and the divider paddings (-1: the list's default).
 */
public final class CardHelper {
    private final Preference preference;

    private int cardType;

    private final int groupType;

    private int dividerPaddingStart;

    private int dividerPaddingEnd;

    public CardHelper(Preference preference, int cardType, int groupType, int dividerPaddingStart,
        int dividerPaddingEnd) {
        this.preference = preference;
        this.cardType = cardType;
        this.groupType = groupType;
        this.dividerPaddingStart = dividerPaddingStart;
        this.dividerPaddingEnd = dividerPaddingEnd;
    }

    public Preference getPreference() {
        return preference;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getDividerPaddingStart() {
        return dividerPaddingStart;
    }

    public void setDividerPaddingStart(int dividerPaddingStart) {
        this.dividerPaddingStart = dividerPaddingStart;
    }

    public int getDividerPaddingEnd() {
        return dividerPaddingEnd;
    }

    public void setDividerPaddingEnd(int dividerPaddingEnd) {
        this.dividerPaddingEnd = dividerPaddingEnd;
    }

    /**
     * The first visible preference of [group], or null when none is visible.
     */
    public Preference getFirstVisiblePreference(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference child = group.getPreference(i);
            if (child.isVisible()) {
                return child;
            }
        }
        return null;
    }

    /**
     * The last visible preference of [group], or null when none is visible.
     */
    public Preference getLastVisiblePreference(PreferenceGroup group) {
        for (int i = group.getPreferenceCount() - 1; i >= 0; i--) {
            Preference child = group.getPreference(i);
            if (child.isVisible()) {
                return child;
            }
        }
        return null;
    }
}
