// Stand-in for the device's animation-scene service (not on this device): no scene parameters are known.
package com.hihonor.hnanimscene;

import android.content.Context;

/** Animation parameters of a scene from the device's config; this device has none, so every lookup fails. */
public class AnimScene {
    public enum TypeValue {
        TYPE_INT, TYPE_FLOAT, TYPE_BOOLEAN, TYPE_STRING, TYPE_INTERPOLATOR
    }

    private final String sceneName;

    public AnimScene(Context context, String sceneName) {
        this.sceneName = sceneName;
    }

    public Object getValue(String module, String anim, String key, TypeValue type) throws ParameterInvalidException {
        throw new ParameterInvalidException(sceneName + "/" + module + "/" + anim + "/" + key + " not configured");
    }

    public Object getParameter(String module, String anim, String key, TypeValue type) throws ParameterInvalidException {
        return getValue(module, anim, key, type);
    }
}
