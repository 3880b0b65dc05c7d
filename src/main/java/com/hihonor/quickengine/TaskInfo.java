/*
 * Describes a task by name, type and duration; flags is fixed at 0, enabled starts false, and
 * extra stays null until set.
 */
package com.hihonor.quickengine;

public final class TaskInfo {

    public final int duration;

    public final String name;

    public String extra;

    public final int flags;

    public boolean enabled;

    public final int type;

    public TaskInfo(String taskName, int taskType, int taskDuration) {
        flags = 0;
        enabled = false;
        name = taskName;
        type = taskType;
        duration = taskDuration;
    }
}
