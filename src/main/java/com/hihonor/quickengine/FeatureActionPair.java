/*
 * Holds two strings as an immutable pair whose equality and hash code both depend on both strings,
 * so it can serve as a map or set key.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

public final class FeatureActionPair {
    public final String first;
    public final String second;

    public FeatureActionPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isPair;
        boolean equals;
        boolean secondEqual;
        FeatureActionPair other;
        FeatureActionPair otherPair = null;
        if (obj instanceof FeatureActionPair) {
            other = (FeatureActionPair) obj;
        } else {
            other = null;
        }
        if (other != null) {
            isPair = true;
        } else {
            isPair = false;
        }
        if (!isPair) {
            return false;
        }
        if (obj instanceof FeatureActionPair) {
            otherPair = (FeatureActionPair) obj;
        }
        if (otherPair == null) {
            equals = false;
        } else {
            // TextUtils.equals treats two nulls as equal, so (null, "x") equals (null, "x").
            equals = TextUtils.equals(this.first, otherPair.first);
        }
        if (equals) {
            if (TextUtils.equals(this.second, otherPair.second)) {
                secondEqual = true;
            } else {
                secondEqual = false;
            }
            if (secondEqual) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String first = this.first;
        int secondHash = 1;
        int hashCode;
        // Null and empty strings both hash as 1, so ("a", null) gives 97 * 31 + 1 = 3008; pairs
        // that differ only by null versus empty share a hash but are still unequal.
        if (TextUtils.isEmpty(first)) {
            hashCode = 1;
        } else {
            hashCode = first.hashCode();
        }
        int firstPart = hashCode * 31;
        String second = this.second;
        if (!TextUtils.isEmpty(second)) {
            secondHash = second.hashCode();
        }
        return firstPart + secondHash;
    }
}
