package com.hihonor.quickengine;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

import java.util.Comparator;

public final class MixedComparator implements Comparator {
    public final int kind;

    public MixedComparator(int i) {
        this.kind = i;
    }

    // Kind 0 compares BaseUrls; any other kind compares strings ignoring case
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Arguments must match the kind; any other type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                // Lower priority first; equal priorities are ordered by service location.
                BaseUrl first = (BaseUrl) obj;
                BaseUrl second = (BaseUrl) obj2;
                int compare = Integer.compare(first.priority, second.priority);
                return compare != 0 ? compare : first.serviceLocation.compareTo(second.serviceLocation);
            }
            default:
                return ((String) obj).compareToIgnoreCase((String) obj2);
        }
    }
}
