// Stand-in for the Baidu map SDK (not served): no map service; searches find nothing; coordinate conversion is done here.
package com.baidu.mapapi.map;

import java.util.ArrayList;

public class MapBaseIndoorMapInfo {
    private final String id;
    private final String curFloor;
    private final ArrayList<String> floors;

    public MapBaseIndoorMapInfo(String id, String curFloor, ArrayList<String> floors) {
        this.id = id;
        this.curFloor = curFloor;
        this.floors = floors;
    }

    public String getID() {
        return id;
    }

    public String getCurFloor() {
        return curFloor;
    }

    public ArrayList<String> getFloors() {
        return floors;
    }
}
