package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity: the OAID switch a user set for one package. The switch state is stored in the
 * column "disabled" (1 or 0), which the schema of the database fixes.
 */
@Entity
public final class OaidManagementInfo {
    @PrimaryKey
    @NonNull
    public String packageName;

    @ColumnInfo(name = "disabled")
    public boolean switcherOn;

    public OaidManagementInfo(@NonNull String packageName, boolean switcherOn) {
        this.packageName = packageName;
        this.switcherOn = switcherOn;
    }

    @Override
    public String toString() {
        return "OaidManagementInfo{packageName=" + packageName + ", switcherOn=" + switcherOn + "}";
    }
}
