package com.hihonor.quickengine;

import android.widget.SectionIndexer;

/**
 * An alphabet index that can be switched on and off and that maps sections to positions.
 */
public interface Switchable extends SectionIndexer {
    void enable();

    boolean isEnabled();

    void refresh();

    void prepare();

    void disable();

    void release();
}
