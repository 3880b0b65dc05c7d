package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity: one package on the OAID white list.
 */
@Entity
public final class OaidWhiteListItem {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "packageName")
    public String pkgName;

    public OaidWhiteListItem(@NonNull String pkgName) {
        this.pkgName = pkgName;
    }
}
