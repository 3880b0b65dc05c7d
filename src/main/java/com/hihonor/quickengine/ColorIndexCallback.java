/*
 * JavaScript callback that turns an index passed from V8 into a color id: a base value computed
 * once from the runtime's layout id, plus that index.
 */
package com.hihonor.quickengine;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

public final class ColorIndexCallback implements JavaCallback {

    @Override
    public final Object invoke(V8Object v8Object, V8Array v8Array) {
        // With no argument there is nothing to map, so null goes back to the script.
        if (v8Array == null || v8Array.length() == 0) {
            return null;
        }
        int index = Integer.parseInt(v8Array.get(0).toString());
        int i = ColorResources.baseColor;
        if (i == -1) {
            // Keep the package byte of the runtime's resource ids and add the fixed offset
            ColorResources.baseColor = (org.brivirel.runtime.R.layout.hybrid_main & 0xFF000000) + 0xFF0000;
        }
        return ColorResources.baseColor + index;
    }
}
