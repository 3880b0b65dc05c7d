/*
 * Orders Integer arrays by their first element alone; an empty array or a null first element
 * throws.
 */
package com.hihonor.quickengine;

import java.util.Comparator;

public final class IntegerArrayComparator implements Comparator<Integer[]> {
    @Override // java.util.Comparator
    public final int compare(Integer[] numArr, Integer[] numArr2) {
        return numArr[0].compareTo(numArr2[0]);
    }
}
