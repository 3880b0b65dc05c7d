package com.hihonor.quickengine;

/**
 * A step of the chain that a quick app or card launch passes through before it starts.
 */
public interface LaunchInterceptor {
    /** The launch chain a step runs in; RealLaunchChain is the one the engine builds. */
    interface Chain {
    }
}
