/*
 * A contract for an object that reports whether it is shown and supplies its ShapeAppearanceModel.
 */
package com.hihonor.quickengine;

public interface ShapeHolder {
    boolean isShown();

    ShapeAppearanceModel getShapeModel();
}
