package com.hihonor.quickengine;

/**
 * The choice that Defaults holds; DEFAULT is the only one it takes.
 */
public enum Option {
    DEFAULT
}
