// Stand-in for the Baidu map SDK (not served): no map service; searches find nothing; coordinate conversion is done here.
package com.baidu.mapapi.map;

import android.os.Bundle;

/** Something drawn on the map. */
public class Overlay {
    Bundle extraInfo;
    /** Whether it was removed. */
    public boolean r;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        r = true;
    }
}
