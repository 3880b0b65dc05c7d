package com.hihonor.quickengine;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The column grid of a screen: the width splits into columns with a margin at each side and a
 * gutter between columns. Phones (under 600dp) get 4 columns, mid-size screens (under 840dp) 8 and
 * wider ones 12; a view of a column type other than the default suggests a width of 6 of 8 or 8 of
 * 12 columns on the wider grids.
 */
public final class CardDimensionHelper {
    private static final int TYPE_DEFAULT = -1;

    /** 0 for phones, 1 for mid-size screens, 2 for wide ones. */
    public int deviceType;
    /** 0 gives the narrow margins, 1 the wide ones. */
    public int marginType;
    public int margin;
    public int gutter;
    public int columnType;
    public int totalColumns;
    public final ColumnInfo columnInfo = new ColumnInfo();

    private int width;
    private float density;

    public CardDimensionHelper(Context context, int columnType) {
        this.columnType = columnType;
        updateConfiguration(context, false);
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
        compute();
    }

    public void setMarginType(int marginType) {
        this.marginType = marginType;
        compute();
    }

    /** Takes the screen size and density of the context's current configuration. */
    public void updateConfiguration(Context context, boolean force) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        updateScreenInfo(context, metrics.widthPixels, metrics.heightPixels, metrics.density);
    }

    /** Lays the grid over the given width (the height does not change it). */
    public void updateScreenInfo(Context context, int width, int height, float density) {
        this.width = Math.max(width, 0);
        this.density = density > 0 ? density : 1f;
        compute();
    }

    /** The width of the given number of adjacent columns with the gutters between them. */
    public int getColumnWidth(int count) {
        if (count <= 0) {
            return 0;
        }
        int usable = width - 2 * margin - (totalColumns - 1) * gutter;
        float single = Math.max(usable, 0) / (float) totalColumns;
        return Math.round(single * count + gutter * (count - 1));
    }

    private void compute() {
        float widthDp = width / density;
        if (widthDp < 600) {
            deviceType = 0;
            totalColumns = 4;
        } else if (widthDp < 840) {
            deviceType = 1;
            totalColumns = 8;
        } else {
            deviceType = 2;
            totalColumns = 12;
        }
        margin = Math.round((marginType == 1 || deviceType != 0 ? 24 : 16) * density);
        gutter = Math.round((deviceType == 0 ? 16 : 24) * density);
        int columns = totalColumns;
        if (columnType != TYPE_DEFAULT && deviceType != 0) {
            columns = deviceType == 1 ? 6 : 8;
        }
        columnInfo.columns = columns;
        columnInfo.suggestWidth = getColumnWidth(columns);
    }

    /** The width a view of the column type should take, and its number of columns. */
    public static final class ColumnInfo {
        public int columns;
        public int suggestWidth;
    }
}
