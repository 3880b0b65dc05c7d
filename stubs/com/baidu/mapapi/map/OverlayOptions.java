// Stand-in for the Baidu map SDK (not served): no map service; searches find nothing; coordinate conversion is done here.
package com.baidu.mapapi.map;

import android.os.Bundle;

/** What an overlay is made from. */
public abstract class OverlayOptions {
    Bundle extraInfo;

    abstract Overlay createOverlay();
}
