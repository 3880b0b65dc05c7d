/*
 * A Parcelable value object that carries a monitor event type, an event id and a string map of
 * parameters. writeToParcel writes int, string, map in that order, and the Parcel constructor
 * reads them back in the same order, so the two must change together. CREATOR is the hook Android
 * uses to rebuild instances through that constructor.
 */
package com.hihonor.quickengine.monitor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CacheMonitorEvent implements Parcelable {
    private int type;
    private String eventId;
    private Map<String, String> haParams;

    public CacheMonitorEvent(int type, String eventId, Map<String, String> haParams) {
        this.type = type;
        this.eventId = eventId;
        this.haParams = haParams;
    }

    public final int getType() {
        return type;
    }

    public final String getEventId() {
        return eventId;
    }

    public final Map<String, String> getHaParams() {
        return haParams;
    }

    public CacheMonitorEvent(Parcel in) {
        type = in.readInt();
        eventId = in.readString();
        haParams = new HashMap<>();
        // The map is read into a new HashMap with this class's loader, so after unparcelling
        // getHaParams returns a HashMap whatever map type was written.
        in.readMap(haParams, getClass().getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(eventId);
        dest.writeMap(haParams);
    }

    public static final Creator<CacheMonitorEvent> CREATOR = new Creator<CacheMonitorEvent>() {
        @Override
        public final CacheMonitorEvent createFromParcel(Parcel in) {
            return new CacheMonitorEvent(in);
        }

        @Override
        public final CacheMonitorEvent[] newArray(int size) {
            return new CacheMonitorEvent[size];
        }
    };
}
