package com.hihonor.quickengine;

/**
 * The device's network at one moment, as load reports carry it: whether it is connected, its
 * type (e.g. "WIFI", "4G"), a finer subtype when known, and the signal strength.
 */
public final class NetworkSnapshot {
    public final String status;
    public final String type;
    public final String subType;
    public final int strength;

    public NetworkSnapshot(String status, String type, String subType, int strength) {
        this.status = status;
        this.type = type;
        this.subType = subType;
        this.strength = strength;
    }
}
