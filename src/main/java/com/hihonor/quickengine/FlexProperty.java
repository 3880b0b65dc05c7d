package com.hihonor.quickengine;

/**
 * One flex value of a component (grow, shrink or basis) that a transition animates.
 */
public abstract class FlexProperty extends ViewPropertySetter {
}
