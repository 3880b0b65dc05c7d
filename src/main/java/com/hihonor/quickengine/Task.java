/*
 * A single unit of work, run through execute with no arguments or result.
 */
package com.hihonor.quickengine;

public interface Task {
    public abstract void execute();
}
