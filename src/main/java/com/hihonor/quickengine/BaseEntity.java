/*
 * Empty abstract base type with no fields or methods of its own.
 */
package com.hihonor.quickengine;

public abstract class BaseEntity {
}
