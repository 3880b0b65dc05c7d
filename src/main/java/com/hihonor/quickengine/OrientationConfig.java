/*
 * Holds a screen orientation name and angle, which default to portraitprimary and 0.
 */
package com.hihonor.quickengine;

public final class OrientationConfig {

    public float angle;

    public String orientation;

    public OrientationConfig() {
        this.orientation = "portraitprimary";
        this.angle = 0.0f;
    }
}
