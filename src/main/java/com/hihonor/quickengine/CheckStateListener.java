/*
 * Callback contract for pushing a checked or unchecked state to an implementer.
 */
package com.hihonor.quickengine;

public interface CheckStateListener {
    void setChecked(boolean checked);
}
