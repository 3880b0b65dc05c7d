package org.brivirel.bridge;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

/**
 * The script's handle on a native instance; releasing it drops the instance too.
 */
public class InstanceV8Object extends V8Object {
    public final int instanceId;

    public InstanceV8Object(V8 v8, int instanceId) {
        super(v8, null);
        this.instanceId = instanceId;
    }

    @Override
    public void release() {
        InstanceManager.Holder.instance.removeInstance(instanceId);
        super.release();
    }
}
