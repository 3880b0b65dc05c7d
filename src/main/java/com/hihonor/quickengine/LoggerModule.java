package com.hihonor.quickengine;

/**
 * The engine's logging service as registered with EngineServices under "LoggerService".
 */
public final class LoggerModule implements NamedItem {
    @Override
    public String getName() {
        return "LoggerService";
    }
}
