/*
 * Exposes one static Companion instance. The int constructor ignores its argument and only
 * delegates to the private constructor.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public final class CompanionHolder {
    @NotNull
    public static final Companion Companion = new Companion(0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }
    }
}
