/*
 * Builds an InstanceV8Object for a given V8 runtime.
 */
package com.hihonor.quickengine;

import com.eclipsesource.v8.V8;

import org.brivirel.bridge.InstanceV8Object;

public interface InstanceV8Factory {
    InstanceV8Object createInstance(V8 v8);
}
