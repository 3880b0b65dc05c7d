package com.hihonor.quickengine;

/**
 * The "engineRouterProvider" registered with the provider manager of the main process; it owns
 * no state of its own.
 */
public class EngineRouterProvider {
}
