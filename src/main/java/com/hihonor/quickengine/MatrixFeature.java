package com.hihonor.quickengine;

import android.os.Bundle;

import com.hihonor.quickengine.wisdom.support.model.MatrixCommandType;

/**
 * A feature that takes commands of the wisdom matrix: its command type, its name, and the command
 * handler, which answers whether the command was its own and was taken.
 */
public interface MatrixFeature {
    MatrixCommandType type();

    String getFeatureName();

    boolean onCommand(Bundle bundle);

    void id();
}
