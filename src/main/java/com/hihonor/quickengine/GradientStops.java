/*
 * Collects gradient stops sorted by position and gives subclasses matching colour and position
 * arrays for building a Shader.
 */
package com.hihonor.quickengine;

import android.graphics.Shader;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GradientStops {

    public final TreeMap<Float, Integer> stops;

    public float alpha;

    public GradientStops() {
        alpha = 1.0f;
        // FloatComparator keeps keys ascending, so a second stop at the same fraction replaces the
        // earlier colour.
        stops = new TreeMap<>(new FloatComparator());
    }

    public final void addStop(float fraction, int color) {
        stops.put(fraction, color);
    }

    public final int[] getColors() {
        ArrayList values = new ArrayList(stops.values());
        int size = values.size();
        int[] colors = new int[size];
        for (int i = 0; i < size; i++) {
            colors[i] = (Integer) values.get(i);
        }
        return colors;
    }

    /**
     * TreeMap keys and values iterate in the same order, so index i here pairs with index i of
     * getColors; stops added at 0.5 and then 0.0 give positions [0.0, 0.5].
     */
    public final float[] getPositions() {
        ArrayList keys = new ArrayList(stops.keySet());
        int size = keys.size();
        float[] fArr = new float[size];
        for (int i = 0; i < size; i++) {
            fArr[i] = (Float) keys.get(i);
        }
        return fArr;
    }

    public abstract Shader createShader();
}
