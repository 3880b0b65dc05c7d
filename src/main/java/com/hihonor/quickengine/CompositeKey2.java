/*
 * Value key made of a name, a count and a timestamp. Equality and hashing both use all three
 * fields, so equal keys always share a hash.
 */
package com.hihonor.quickengine;

import java.util.Arrays;

public final class CompositeKey2 {
    public final int count;
    public final String name;
    public final long timestamp;

    public CompositeKey2(String str, int i, long j) {
        this.name = str;
        this.count = i;
        this.timestamp = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match rather than instanceof, so a subclass instance never
        // compares equal. A null name equals only another null name.
        if (obj == null || CompositeKey2.class != obj.getClass()) {
            return false;
        }
        CompositeKey2 compositeKey2 = (CompositeKey2) obj;
        String str = this.name;
        int i = this.count;
        return i == compositeKey2.count && this.timestamp == compositeKey2.timestamp
                && (str == null ? compositeKey2.name == null : str.equals(compositeKey2.name));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Integer.valueOf(this.count), Long.valueOf(this.timestamp)});
    }
}
