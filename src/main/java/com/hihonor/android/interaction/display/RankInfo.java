/*
 * Holds ranking data as a Parcelable: a priority display time, a rank time, an ArrayList of
 * RankItem, an ArrayList of EntranceRankItem and an extra Bundle. Each field has a getter and
 * setter, and the two lists also take single items through add methods. Every constructor and
 * method shown throws a RuntimeException when called.
 */
package com.hihonor.android.interaction.display;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * RankInfo
 */
public class RankInfo implements Parcelable {

    /**
     * Priority display time.
     */
    public static final long PRIORITY_DISPLAY_TIME = 10000;

    /**
     * Calling this constructor throws a RuntimeException, like every other member of this class.
     */
    public RankInfo() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Write to parcel
     *
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new RuntimeException("Stub!");
    }
    public static final Parcelable.Creator<RankInfo> CREATOR = null;

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     *
     */
    @Override
    public int describeContents() {
        throw new RuntimeException("Stub!");
    }

    /**
     * getPriorityDisplayTime
     *
     */
    public long getPriorityDisplayTime() {
        // The getter and setter take a long. The shown code does not tie this value to
        // PRIORITY_DISPLAY_TIME.
        throw new RuntimeException("Stub!");
    }

    /**
     * setPriorityDisplayTime
     *
     */
    public void setPriorityDisplayTime(long priorityDisplayTime) {
        throw new RuntimeException("Stub!");
    }

    /**
     * setRankTime
     *
     */
    public void setRankTime(long rankTime) {
        throw new RuntimeException("Stub!");
    }

    /**
     * getRankTime
     *
     */
    public long getRankTime() {
        throw new RuntimeException("Stub!");
    }


    public ArrayList<RankItem> getRankItems() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The setter takes a whole ArrayList, while addRankItem below takes one RankItem at a time.
     */
    public void setRankItems(ArrayList<RankItem> rankItems) {
        throw new RuntimeException("Stub!");
    }

    public void addRankItem(RankItem rankItem) {
        throw new RuntimeException("Stub!");
    }

    /**
     * getEntranceRankItems
     *
     */
    public ArrayList<EntranceRankItem> getEntranceRankItems() {
        throw new RuntimeException("Stub!");
    }

    /**
     * setEntranceRankItems
     *
     */
    public void setEntranceRankItems(
            ArrayList<EntranceRankItem> entranceRankItems) {
        // The setter takes a whole ArrayList, while addEntranceRankItem takes one item at a time.
        throw new RuntimeException("Stub!");
    }

    /**
     * addEntranceRankItem
     *
     */
    public void addEntranceRankItem(EntranceRankItem entranceRankItem) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the extra.
     *
     */
    public Bundle getExtra() {
        // The extra Bundle is typed only as a Bundle here, and no keys for it are defined in this
        // class.
        throw new RuntimeException("Stub!");
    }

    /**
     * Set extra data
     *
     */
    public void setExtra(Bundle bundle) {
        throw new RuntimeException("Stub!");
    }
}
