/*
 * Mutable holder for a component's name, its untyped property map and its child nodes; the map and
 * list start empty with initial capacity 16.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ComponentState {

	public String name;

	public final HashMap properties;

	public List<ComponentNode> children;

	public ComponentState() {
		int initialCapacity = 16;
		this.properties = new HashMap(initialCapacity);
		this.children = new ArrayList(initialCapacity);
	}
}
