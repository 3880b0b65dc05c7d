package com.hihonor.quickengine;

import androidx.room.RoomDatabase;

public final class DLOaidWhiteListDao_Impl implements DLOaidWhiteListDao {
    public final RoomDatabase database;

    public DLOaidWhiteListDao_Impl(RoomDatabase database) {
        this.database = database;
    }
}
