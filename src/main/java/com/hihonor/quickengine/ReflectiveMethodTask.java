/*
 * A task that reflectively calls a static method with the target class and the level as its two
 * arguments, and names itself after that class.
 */
package com.hihonor.quickengine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveMethodTask extends ReflectiveTask<Object> {

    public final Method method;
    public final Class targetClass;
    public final int level;

    public ReflectiveMethodTask(Method method, Class targetClass, int level) {
        super();
        this.method = method;
        this.targetClass = targetClass;
        this.level = level;
    }

    @Override
    public final Object execute() throws InvocationTargetException, IllegalAccessException {
        Object[] arr = {targetClass, level};
        // The null receiver means the method must be static. The int level is boxed to an Integer,
        // which invoke unboxes for an int parameter, and anything the method throws arrives
        // wrapped in InvocationTargetException.
        return method.invoke(null, arr);
    }

    @Override
    public final String toString() {
        return targetClass.getName();
    }

}
