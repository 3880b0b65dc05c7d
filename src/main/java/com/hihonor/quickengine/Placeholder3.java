/*
 * Empty final class that declares no fields or methods.
 */
package com.hihonor.quickengine;

public final class Placeholder3
{
}
