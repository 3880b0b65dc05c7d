/*
 * Function that sets a fixed schema version on the SupportSQLiteDatabase it is applied to and
 * returns null; any other argument type throws ClassCastException.
 */
package com.hihonor.quickengine;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SetVersionFunction implements Function {
    public final int version;

    public SetVersionFunction(int version) {
        this.version = version;
    }

    @Override
    public final Object apply(Object param) {
        ((SupportSQLiteDatabase) param).setVersion(version);
        return null;
    }
}
