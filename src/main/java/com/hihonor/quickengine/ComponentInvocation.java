/*
 * Carries a call aimed at a component: its name, a ref number, a method name and an argument map,
 * with toString joining all four for display.
 */
package com.hihonor.quickengine;

import android.util.ArrayMap;

/**
 * components invocation
 */
public final class ComponentInvocation implements Invocation {
    public String component;
    public int ref;
    public String method;
    public ArrayMap args;

    @Override
    public final String toString() {
        return "component:" + this.component + ", ref:" + this.ref + ", method:" + this.method + ", args:" + this.args;
    }
}
