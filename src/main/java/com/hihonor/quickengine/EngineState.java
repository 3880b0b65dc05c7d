/*
 * Holds the shared event, manager, engine, an int state and a thread-synchronized set of component
 * nodes.
 */
package com.hihonor.quickengine;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class EngineState {
    public JsonEvent event;
    public Manager manager;
    public Engine engine;
    public final Set<ComponentNode> nodes = Collections.synchronizedSet(new HashSet<>());
    public int state;
}
