package com.hihonor.quickengine;

/**
 * The helper that a HwEditText hands out for its text handling; the views here use none of its
 * members.
 */
public interface EditTextHelper {
}
