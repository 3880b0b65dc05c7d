package com.hihonor.quickengine;

import java.util.List;
import java.util.function.Consumer;

/**
 * Compares the stored OAID white list with a new one, row by row: a stored row whose package the
 * new list also has is dropped from both lists, so the new list keeps only packages to add and
 * the row list only rows the new list no longer has.
 */
public final class OaidRemovalConsumer implements Consumer<Object> {
    public final List<String> newPackages;
    public final List<Object> rows;

    @SuppressWarnings("unchecked")
    public OaidRemovalConsumer(List<String> newPackages, List rows) {
        this.newPackages = newPackages;
        this.rows = rows;
    }

    @Override
    public void accept(Object row) {
        String pkg = ((OaidWhiteListItem) row).pkgName;
        if (newPackages.remove(pkg)) {
            rows.remove(row);
        }
    }
}
