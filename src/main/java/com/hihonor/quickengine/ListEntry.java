package com.hihonor.quickengine;

/**
 * An entry of a list that a PyListProcessor walks through.
 */
public interface ListEntry {
}
