package com.hihonor.quickengine;

import java.lang.reflect.InvocationTargetException;

/**
 * A call made through reflection, run when {@link #execute()} is called.
 */
public abstract class ReflectiveTask<T> {
    public abstract T execute() throws InvocationTargetException, IllegalAccessException;
}
