package com.hihonor.quickengine.ha;


/**
 * HA 上报渠道.
 */
public enum HAChannel implements HaChannelType {
    /**
     * 运营上报.
     */
    OPERATION (0, "Operation"),
    /**
     * 运维上报.
     */
    MAINTENANCE(1,"Maintenance"),
    /**
     * 运营与运维各上报一次.
     */
    ALL(1000, "All");

    /**
     * ALL uses 1000, away from the single-channel types. HaReporter never reports ALL itself; it
     * expands it into OPERATION and then MAINTENANCE.
     */
    private final int type;
    private final String value;

    HAChannel(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * get type
     * @return type
     */
    @Override
    public int getType() {
        return this.type;
    }

    /**
     * get value
     * @return value
     */
    public String getValue() {
        return this.value;
    }
}
