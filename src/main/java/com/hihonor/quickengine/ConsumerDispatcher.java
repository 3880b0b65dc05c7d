/*
 * Routes each accepted object by the kind fixed at construction: kind 0 casts it to
 * ResponseCallback and reports Response.ERROR, while every other kind casts it to Runnable and
 * runs it on the calling thread.
 */
package com.hihonor.quickengine;

import android.os.HandlerThread;

import java.util.function.Consumer;

import org.brivirel.honorcard.bridge.Response;

public final class ConsumerDispatcher implements Consumer {

    public final int kind;

    public ConsumerDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ((ResponseCallback) obj).onResponse(Response.ERROR);
                return;
            default:
                Runnable runnable = (Runnable) obj;
                // reading the static field makes sure its class is initialized before running
                HandlerThread thread = org.brivirel.honorcard.render.jsruntime.m.J;
                runnable.run();
                return;
        }
    }
}
