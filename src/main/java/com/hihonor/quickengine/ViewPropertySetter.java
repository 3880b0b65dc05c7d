package com.hihonor.quickengine;

import android.util.FloatProperty;

/**
 * A float property that transitions only set: the animators are always given their start and
 * end values, so the current value is never read back.
 */
@SuppressWarnings("rawtypes")
public abstract class ViewPropertySetter extends FloatProperty {
    public ViewPropertySetter() {
        super("value");
    }

    @Override
    public abstract void setValue(Object object, float value);

    /**
     * Not readable; see the class comment.
     */
    @Override
    public Object get(Object object) {
        return null;
    }
}
