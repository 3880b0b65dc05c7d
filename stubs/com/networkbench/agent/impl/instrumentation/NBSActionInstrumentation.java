// Stand-in for the networkbench (tingyun) APM agent: passes every call through, records nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.MenuItem;

public final class NBSActionInstrumentation {
    private NBSActionInstrumentation() {
    }

    public static void onClickEventEnter(Object view) {
    }

    public static void onClickEventEnter(Object view, Object owner) {
    }

    public static void onClickEventExit() {
    }

    public static void onLongClickEventEnter(Object view) {
    }

    public static void onLongClickEventExit() {
    }

    public static void onKeyDownAction(int keyCode) {
    }

    public static void onOptionsItemSelectedEnter(MenuItem item) {
    }

    public static void onOptionsItemSelectedEnter(MenuItem item, Object owner) {
    }

    public static void onOptionsItemSelectedExit() {
    }

    public static void setRowTagForList(Object holder, int position) {
    }
}
