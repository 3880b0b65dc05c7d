package com.hihonor.quickengine;

import java.util.ListIterator;

public interface PyListProcessor {
    /**
     * Processes the entries of a list.
     * @param iterator to access the list
     */
    void process(ListIterator<ListEntry> iterator);
}
