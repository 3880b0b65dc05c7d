package com.hihonor.quickengine;

/**
 * Reads one value of the layout environment (its type tells which) into value.
 */
public abstract class InfoCollector {
    public int value;

    public abstract int getType();

    public abstract void collect(LayoutContext layoutContext);
}
