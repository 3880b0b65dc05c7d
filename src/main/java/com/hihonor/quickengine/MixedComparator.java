package com.hihonor.quickengine;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

import java.util.Comparator;

public final class MixedComparator implements Comparator {
    public final int kind;

    public MixedComparator(int kind) {
        this.kind = kind;
    }

    // Kind 0 compares BaseUrls; any other kind compares strings ignoring case
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // Arguments must match the kind; any other type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                // Lower priority first; equal priorities are ordered by service location.
                BaseUrl first = (BaseUrl) left;
                BaseUrl second = (BaseUrl) right;
                int compare = Integer.compare(first.priority, second.priority);
                return compare != 0 ? compare : first.serviceLocation.compareTo(second.serviceLocation);
            }
            default:
                return ((String) left).compareToIgnoreCase((String) right);
        }
    }
}
