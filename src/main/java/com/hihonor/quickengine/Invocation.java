package com.hihonor.quickengine;

/**
 * An action the JS side asks the host to carry out, such as a call of a component's method
 * (ComponentInvocation).
 */
public interface Invocation {
}
