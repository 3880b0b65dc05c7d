package com.hihonor.quickengine;

import com.eclipsesource.v8.utils.typedarrays.ArrayBuffer;

import org.brivirel.honorcard.render.jsruntime.serialize.SerializeException;

/**
 * The common part of the JS object accessors: the checked getters require the key to hold a value
 * and then read it through the unchecked ones, which each kind of object implements.
 */
public abstract class AbstractJsObject implements JsObjectAccessor {

    /** Throws SerializeException when the key holds no value. */
    public abstract void requireValue(String key) throws SerializeException;

    /** Whether the key holds an array. */
    public boolean isArray(String key) {
        return getRaw(key) instanceof JsArray;
    }

    @Override
    public ArrayBuffer getBinary(String key) throws SerializeException {
        requireValue(key);
        return getArrayBuffer(key);
    }

    @Override
    public boolean getBoolean(String key) {
        Object value = getRaw(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof String && "true".equalsIgnoreCase((String) value);
    }

    @Override
    public long getLong(String key) throws SerializeException {
        requireValue(key);
        return getLongValue(key);
    }

    @Override
    public int getInteger(String key) {
        return getInt(key);
    }

    @Override
    public String getString(String key) throws SerializeException {
        requireValue(key);
        return getRawString(key);
    }

    @Override
    public String getRawString(String key) {
        return getStringOrDefault(key, null);
    }

    @Override
    public int getIntValue(String key) throws SerializeException {
        requireValue(key);
        return getInt(key);
    }

    @Override
    public Object get(String key) throws SerializeException {
        requireValue(key);
        return getRaw(key);
    }

    @Override
    public boolean hasKey(String key) {
        return keySet().contains(key);
    }

    @Override
    public boolean isEmpty() {
        return length() == 0;
    }

    /** Stores null under the key in the map that toMap gives; an accessor whose map is a copy overrides it. */
    @Override
    public JsObjectAccessor putNull(String key) throws SerializeException {
        toMap().put(key, null);
        return this;
    }
}
