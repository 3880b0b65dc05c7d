/*
 * A tagged task with a priority, a result slot and a done flag; every new instance starts with
 * retryCount 0 and done false.
 */
package com.hihonor.quickengine;

public final class PendingTask {
    public final String tag;
    public boolean done;
    public String result;
    public final int retryCount;
    public final int priority;

    public PendingTask(int priority, String tag) {
        this.tag = tag;
        this.priority = priority;
        retryCount = 0;
        done = false;
    }
}
