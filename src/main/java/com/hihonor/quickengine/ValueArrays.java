/*
 * Pairs an int index array with a float array, storing both references as passed without copying.
 */
package com.hihonor.quickengine;

public final class ValueArrays {
    public final float[] floats;
    public final int[] indices;

    public ValueArrays(int[] indices, float[] floats) {
        this.floats = floats;
        this.indices = indices;
    }
}
