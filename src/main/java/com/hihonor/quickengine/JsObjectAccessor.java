/*
 * Declares keyed read and write access to a script-side object's fields, on top of TypedItem.
 * Several readers come in two forms: getString, getLong, getIntValue, getBinary and get declare
 * SerializeException, while getRawString, getInt, getLongValue and getRaw do not. isEmpty and
 * putNull also declare it. Every writer is declared to return a JsObjectAccessor.
 */
package com.hihonor.quickengine;

import com.eclipsesource.v8.utils.typedarrays.ArrayBuffer;
import com.eclipsesource.v8.utils.typedarrays.TypedArray;
import com.eclipsesource.v8.utils.typedarrays.UInt8Array;

import java.util.Map;
import java.util.Set;

import org.brivirel.honorcard.render.jsruntime.serialize.SerializeException;
import org.json.JSONObject;

public interface JsObjectAccessor extends TypedItem {
    ArrayBuffer getArrayBuffer(String key);

    ArrayBuffer getBinary(String key) throws SerializeException;

    boolean getBoolean(String key);

    JsArray getArray(String key);

    long getLong(String key) throws SerializeException;

    int getInteger(String key);

    long getLongValue(String key);

    String getString(String key) throws SerializeException;

    String getRawString(String key);

    /**
     * The only getter that takes a caller-supplied fallback.
     */
    String getStringOrDefault(String key, String defaultValue);

    int getIntValue(String key) throws SerializeException;

    int getInt(String key);

    TypedArray getTypedArray(String key);

    Object get(String key) throws SerializeException;

    Object getRaw(String key);

    boolean hasKey(String key);

    boolean isNull(String key);

    Object remove(String key);

    boolean isEmpty() throws SerializeException;

    int length();

    Set<String> keySet();

    JSONObject toJson();

    Map<String, Object> toMap();

    JsObjectAccessor putArrayBuffer(String key, ArrayBuffer arrayBuffer);

    /**
     * Takes an int index instead of a string key, unlike the other put methods.
     */
    JsObjectAccessor putIndexed(int index, String value);

    JsObjectAccessor putBoolean(String key, boolean value);

    /**
     * The only writer with neither key nor index; the value is an InstanceRegistry.InstanceHandle.
     */
    JsObjectAccessor putSerializable(org.brivirel.honorcard.bridge.InstanceRegistry.InstanceHandle value);

    JsObjectAccessor putNull(String key) throws SerializeException;

    JsObjectAccessor putString(String key, String value);

    JsObjectAccessor putUint8Array(String key, UInt8Array uInt8Array);

    JsObjectAccessor putUndefined(String key);
}
