package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

/**
 * A singleton class that holds only one instance.
 * 仅包含一个实例的单例类
 */
public final class EmptyObject {
    @NotNull
    public static final EmptyObject INSTANCE;

    /**
     * The private constructor keeps INSTANCE as the only instance. It has no fields, so only its
     * identity carries meaning.
     */
    private EmptyObject() {
    }
    static {
        EmptyObject instance = new EmptyObject();
        INSTANCE = instance;
    }
}
