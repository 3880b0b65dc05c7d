/*
 * Single-method factory that produces an InstanceV8Object from a V8 runtime instance.
 */
package com.hihonor.quickengine;

import com.eclipsesource.v8.V8;

import org.brivirel.honorcard.bridge.InstanceV8Object;

public interface V8ObjectFactory {
    InstanceV8Object createObject(V8 v8);
}
