package com.hihonor.quickengine;

import com.hihonor.servicecore.utils.DeviceUtils;
import com.hihonor.servicecore.utils.ReflectUtilsKt;

/**
 * Reads the fold screen state through the system's fold screen manager
 * (com.&lt;vendor&gt;.android.fsm.HwFoldScreenManagerEx); a system without it counts as a device
 * that is not foldable and always expanded.
 */
public final class FoldStateUtil {
    private static final String TAG = "FoldStateUtil";

    private FoldStateUtil() {
    }

    private static String managerClass() {
        return "com." + DeviceUtils.INSTANCE.getEM_VENDOR() + ".android.fsm.HwFoldScreenManagerEx";
    }

    /** The plain values of the manager's constants, used when the system has no manager. */
    private static int defaultConstant(String name) {
        switch (name) {
            case "FOLD_STATE_EXPAND":
            case "DISPLAY_MODE_FULL":
                return 1;
            case "FOLD_STATE_FOLDED":
                return 2;
            case "FOLD_STATE_HALF_FOLDED":
                return 3;
            default:
                return 0;
        }
    }

    /** The manager's int constant of this name. */
    public static int getConstant(String name) {
        return ReflectUtilsKt.getIntFiled(managerClass(), name, defaultConstant(name));
    }

    public static boolean isFoldable() {
        Object result = ReflectUtilsKt.invokeStaticFunVararg(managerClass(), "isFoldable", new Class<?>[0]);
        return result instanceof Boolean && (Boolean) result;
    }

    /** The current fold state; expanded when the system can't tell. */
    public static int getFoldState() {
        Object result = ReflectUtilsKt.invokeStaticFunVararg(managerClass(), "getFoldableState", new Class<?>[0]);
        if (result instanceof Integer) {
            return (Integer) result;
        }
        Logger3.debug(TAG, "getFoldState: no fold screen manager");
        return getConstant("FOLD_STATE_EXPAND");
    }
}
