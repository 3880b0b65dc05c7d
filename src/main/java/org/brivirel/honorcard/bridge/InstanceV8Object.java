/*
 * V8 object tied to an instance id; releasing it also releases the matching InstanceRegistry
 * instance and drops the id from the registry before the V8 handle is freed.
 */
package org.brivirel.honorcard.bridge;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

public class InstanceV8Object extends V8Object {
  public final int instanceId;

  public InstanceV8Object(V8 v8, int instanceId) {
    super(v8, null);
    this.instanceId = instanceId;
  }

  @Override
  public void release() {
    InstanceRegistry registry = InstanceRegistry.RegistryHolder.INSTANCE;
    int instanceId = this.instanceId;
    InstanceRegistry.InstanceHandle instance = registry.getInstance(instanceId);
    if (instance != null) {
      instance.release();
    }
    // The id is removed even when no instance was found.
    registry.instances.remove(Integer.valueOf(instanceId));
    super.release();
  }
}
