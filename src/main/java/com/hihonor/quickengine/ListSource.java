/*
 * Holds a list value and creates a ListKeyframeAnimation over it, casting the stored value to
 * List.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.List;

public final class ListSource extends PathSourceBase {
    @Override
    public final gd create() {
        return new ListKeyframeAnimation((List) this.value);
    }

    public ListSource(ArrayList arrayList) {
        super(arrayList, 0);
    }
}
