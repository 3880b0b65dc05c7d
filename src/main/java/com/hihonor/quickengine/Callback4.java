/*
 * Single-method callback whose type parameter S appears in no signature.
 */
package com.hihonor.quickengine;

public interface Callback4<S> {

    void execute();
}
