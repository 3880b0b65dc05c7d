/*
 * Anything that reports an int type code through getType.
 */
package com.hihonor.quickengine;

public interface TypedItem {
    int getType();
}
