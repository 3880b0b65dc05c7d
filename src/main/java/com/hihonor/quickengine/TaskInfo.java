package com.hihonor.quickengine;

public final class TaskInfo {

    public final int duration;

    public final String name;

    public String extra;

    public final int flags;

    public boolean enabled;

    public final int type;

    /**
     * flags always starts at 0 and enabled at false. extra stays null until it is set.
     */
    public TaskInfo(String str, int i, int i2) {
        flags = 0;
        enabled = false;
        name = str;
        type = i;
        duration = i2;
    }
}
