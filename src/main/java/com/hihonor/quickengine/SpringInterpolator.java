package com.hihonor.quickengine;

import android.view.animation.Interpolator;

/**
 * Follows a damped spring of unit mass that moves from 0 to 1; {@link #getDuration()} is the time
 * the spring takes to settle within 0.1% of its end, and the input fraction is scaled to it.
 */
public class SpringInterpolator implements Interpolator {
    private static final float THRESHOLD = 0.001f;

    private final double omega;
    private final double zeta;
    private final float durationMs;

    public SpringInterpolator(float stiffness, float damping) {
        this.omega = Math.sqrt(stiffness);
        this.zeta = damping / (2.0 * omega);
        this.durationMs = (float) (settleTime() * 1000.0);
    }

    private double settleTime() {
        double decay = zeta * omega;
        if (zeta < 1.0) {
            double dampedOmega = omega * Math.sqrt(1.0 - zeta * zeta);
            double amplitude = Math.sqrt(1.0 + (decay / dampedOmega) * (decay / dampedOmega));
            return Math.log(amplitude / THRESHOLD) / decay;
        }
        // Without oscillation the slower exponential decides.
        double slowRate = zeta == 1.0 ? omega : omega * (zeta - Math.sqrt(zeta * zeta - 1.0));
        double time = Math.log(1.0 / THRESHOLD) / slowRate;
        while (Math.abs(1.0 - position(time)) > THRESHOLD) {
            time *= 1.1;
        }
        return time;
    }

    /**
     * The spring's position at time seconds.
     */
    private double position(double time) {
        double decay = zeta * omega;
        if (zeta < 1.0) {
            double dampedOmega = omega * Math.sqrt(1.0 - zeta * zeta);
            return 1.0 - Math.exp(-decay * time)
                    * (Math.cos(dampedOmega * time) + decay / dampedOmega * Math.sin(dampedOmega * time));
        }
        if (zeta == 1.0) {
            return 1.0 - Math.exp(-omega * time) * (1.0 + omega * time);
        }
        double root = omega * Math.sqrt(zeta * zeta - 1.0);
        double r1 = -decay + root;
        double r2 = -decay - root;
        // x(0) = -1 and x'(0) = 0 relative to the end position.
        double c2 = r1 / (r2 - r1);
        double c1 = -1.0 - c2;
        return 1.0 + c1 * Math.exp(r1 * time) + c2 * Math.exp(r2 * time);
    }

    /**
     * The settle time in milliseconds.
     */
    public float getDuration() {
        return durationMs;
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        return (float) position(input * durationMs / 1000.0);
    }
}
