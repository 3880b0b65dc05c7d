/*
 * Value object holding a private copy of an item list, a count and a flag that is always false;
 * equality, hashing and text form use only the list and flag.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;

public final class ListSnapshot {
    public final int count;
    public final boolean flag;
    public final ArrayList items;

    public ListSnapshot(int count, ArrayList list) {
        // The copy keeps later changes to the caller's list from reaching this snapshot.
        this.items = new ArrayList<>(list);
        this.count = count;
        this.flag = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ListSnapshot)) {
            return false;
        }
        ListSnapshot snapshot = (ListSnapshot) obj;
        // Count is ignored, so equal items with different counts compare equal.
        return this.items.equals(snapshot.items)
                && this.flag == snapshot.flag;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode()
                ^ Boolean.valueOf(this.flag).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}
