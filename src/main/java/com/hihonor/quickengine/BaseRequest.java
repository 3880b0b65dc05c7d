package com.hihonor.quickengine;

/**
 * An event sent to the engine; its type code tells the receiver how to read it.
 */
public abstract class BaseRequest {
    public abstract int getType();
}
