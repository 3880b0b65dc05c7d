package org.brivirel.honorcard.render.jsruntime;

/**
 * Where the binding to the JS (V8) service of the engine stands.
 */
public enum V8ServiceStatus {
    NOT_EXIST,
    BINDING,
    BIND,
    UNBINDING,
    UNBIND
}
