/*
 * Holds one shared JsThread reference and a lock object in a single instance, created when
 * SingletonHolder is first loaded. The int constructor ignores its argument and only delegates to
 * the private one.
 */
package com.hihonor.quickengine;

import org.brivirel.render.jsruntime.JsThread;

public final class JsThreadHolder {
    public final Object lock = new Object();
    public JsThread jsThread;

    public static final class SingletonHolder {
        public static final JsThreadHolder INSTANCE = new JsThreadHolder(0);

        private SingletonHolder() {
        }
    }

    public JsThreadHolder(int i) {
        this();
    }

    private JsThreadHolder() {
    }
}
