package com.hihonor.quickengine;

import com.hihonor.quickengine.runtime.bridge.WisdomMatrixFeature;

/**
 * An activity that can host the wisdom matrix: it binds the matrix service and hands matrix
 * changes to the subscribed features.
 */
public interface MatrixContext {
    void subscribe(WisdomMatrixFeature feature);

    void unsubscribe(WisdomMatrixFeature feature);

    /** Returns whether the bind was started. */
    boolean bindMatrixService();

    void unbindMatrixService();
}
