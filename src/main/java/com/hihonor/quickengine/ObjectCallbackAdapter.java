package com.hihonor.quickengine;

/*
 * Shared callback; "kind" selects which target type and behaviour applies. Only kind 7 is
 * constructed: the "change" listener of a card's time picker, whose target is the picker.
 */
public final class ObjectCallbackAdapter {

    public final int kind;
    public final Object target;

    /**
     * The target must match the type each method casts it to for this kind, or a
     * ClassCastException is thrown.
     */
    public ObjectCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
