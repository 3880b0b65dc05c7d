package com.hihonor.quickengine;

/**
 * The condition of one media query item: whether the value the item read meets it.
 */
public interface IConditionMatcher {
    boolean matches(Object value);
}
