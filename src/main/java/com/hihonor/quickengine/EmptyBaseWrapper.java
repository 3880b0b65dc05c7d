package com.hihonor.quickengine;

/**
 * Declares no members; all of its behaviour comes from AbstractComponentBase.
 */
public class EmptyBaseWrapper extends AbstractComponentBase {
}
