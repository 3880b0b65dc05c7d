package com.hihonor.quickengine;

import java.util.ArrayList;

/**
 * The phone numbers a user typed before, newest first.
 */
public interface NumberHistory {
    /** Moves the number to the front of the history; returns whether it was stored. */
    boolean add(String number);

    /** Removes every entry equal to number; returns whether the history was stored. */
    boolean remove(String number);

    /** The numbers, newest first, or null when there are none. */
    ArrayList getAll();
}
