/*
 * Consumer that turns each accepted string into a BoothInfo carrying the same floor, room and
 * booth ids, and appends it to a shared list. One instance can therefore collect many strings, for
 * example through forEach.
 */
package com.hihonor.quickengine;

import com.hihonor.hos.api.operation.model.BoothInfo;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class BoothInfoCollector implements Consumer {
    public final int boothId;
    public final ArrayList boothList;
    public final int floorId;
    public final int roomId;

    public BoothInfoCollector(ArrayList boothList, int floorId, int roomId, int boothId) {
        this.boothList = boothList;
        this.floorId = floorId;
        this.roomId = roomId;
        this.boothId = boothId;
    }

    @Override
    public final void accept(Object obj) {
        // Any value that is not a String fails this cast with ClassCastException.
        String str = (String) obj;
        // -1 marks an absent value.
        int floor = this.floorId;
        // For example, floorId 3 gives Integer 3, while floorId -1 gives null. Room and booth
        // follow the same rule.
        Integer floorValue = floor == -1 ? null : Integer.valueOf(floor);
        int room = this.roomId;
        Integer roomValue = room == -1 ? null : Integer.valueOf(room);
        int booth = this.boothId;
        this.boothList.add(new BoothInfo(str, floorValue, roomValue, booth != -1 ? Integer.valueOf(booth) : null));
    }
}
