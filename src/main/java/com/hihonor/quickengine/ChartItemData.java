package com.hihonor.quickengine;

/**
 * One choice of a settings list: its id, the string resource of its label, and whether it is the
 * selected one.
 */
public class ChartItemData {
    public final int id;
    public final int labelRes;
    public boolean isSelected;

    public ChartItemData(int id, int labelRes) {
        this.id = id;
        this.labelRes = labelRes;
    }
}
