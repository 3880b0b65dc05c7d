/*
 * Contract for refreshing, clearing and releasing a list and for reading its items, selected and
 * checked items, and entries.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.List;

public interface ItemListController {
    void refresh();

    ArrayList getItems();

    void clear();

    void release();

    ArrayList getSelected();

    void unselectAll();

    ArrayList getChecked();

    List<WhiteListEntry> getEntries();
}
