/*
 * Presents an optional list plus an optional extra head item as one indexed sequence, with the
 * head placed after the list's items.
 */
package com.hihonor.quickengine;

import java.util.List;

public final class ItemList2 {
    public List<ListItem2> items;
    public ListItem2 head;

    /**
     * Indexes below items.size() come from items, and the one remaining index yields head.
     * Example: 3 items plus a head give size 4, and getItem(3) returns head.
     */
    public final ListItem2 getItem(int index) {
        ListItem2 leftNode;
        if (index >= 0 && index < this.size()) {
            if (this.items != null && index < this.items.size()) {
                leftNode = (ListItem2)this.items.get(index);
            } else {
                leftNode = (ListItem2)this.head;
            }

            return leftNode;
        } else {
            // An index below 0 or at or above size() throws.
            throw new IndexOutOfBoundsException(MiscUtils2.concatInt("", index));
        }
    }

    public final int size() {
        int length = 0;
        if (this.items != null) {
            length += this.items.size();
        }

        if (this.head != null) {
            ++length;
        }

        return length;
    }
}
