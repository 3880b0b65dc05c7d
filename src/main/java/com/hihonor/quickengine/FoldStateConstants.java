/*
 * Holds four fold and display-mode constants, each looked up by name through
 * FoldStateUtil.getConstant once, when the class is initialised. The fields hold whatever that
 * lookup returns.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public final class FoldStateConstants {
    @NotNull
    public static final Companion Companion = new Companion(0);
    public static final int displayModeFull;
    public static final int foldStateExpand;
    public static final int foldStateFolded;
    public static final int foldStateHalfFolded;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The int parameter is ignored and only selects this constructor.
         */
        public Companion(int i) {
            this();
        }
    }

    static {
        foldStateExpand = FoldStateUtil.getConstant("FOLD_STATE_EXPAND");
        foldStateFolded = FoldStateUtil.getConstant("FOLD_STATE_FOLDED");
        foldStateHalfFolded = FoldStateUtil.getConstant("FOLD_STATE_HALF_FOLDED");
        displayModeFull = FoldStateUtil.getConstant("DISPLAY_MODE_FULL");
    }
}
