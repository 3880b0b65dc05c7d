package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A report url of a card to be sent again later: the url as the card gave it and the url with
 * its values filled in, which is the one posted.
 */
@Entity
public final class ReissueUrlInfo {
    @ColumnInfo(name = "url_o")
    @NonNull
    public String urlO;

    @ColumnInfo(name = "url_r")
    @NonNull
    public String urlR;

    @PrimaryKey(autoGenerate = true)
    public long id;

    public ReissueUrlInfo(@NonNull String urlO, @NonNull String urlR) {
        this.urlO = urlO;
        this.urlR = urlR;
    }
}
