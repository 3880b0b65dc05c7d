package com.hihonor.quickengine;

import org.brivirel.honorcard.render.jsruntime.serialize.SerializeException;

/**
 * The common part of the JS arrays: besides the JsArray reads, each kind of array adds strings and
 * checks indexes.
 */
public abstract class AbstractJsArray implements JsArray {

    /** Appends the string to the array. */
    public abstract JsArray addString(String value);

    /** Throws SerializeException when the index lies outside the array. */
    public abstract void validateIndex(int index) throws SerializeException;
}
