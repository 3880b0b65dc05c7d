/*
 * Static slot for a RuntimeErrorListener; being volatile, a value set on one thread is seen by all
 * threads.
 */
package com.hihonor.quickengine;

import org.brivirel.card.api.RuntimeErrorListener;

public final class RuntimeErrorHolder {
    public static volatile RuntimeErrorListener runtimeErrorListener;
}
