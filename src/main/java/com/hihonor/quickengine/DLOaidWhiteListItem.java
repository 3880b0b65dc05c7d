package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity: one package on the download OAID white list.
 */
@Entity
public final class DLOaidWhiteListItem {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "packageName")
    public String pkgName;

    public DLOaidWhiteListItem(@NonNull String pkgName) {
        this.pkgName = pkgName;
    }
}
