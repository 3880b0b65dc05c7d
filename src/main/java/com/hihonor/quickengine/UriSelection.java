/*
 * Mutable holder of source and target URIs, a title and a selected index that starts at -1.
 */
package com.hihonor.quickengine;

import android.net.Uri;

public final class UriSelection {
    public Uri sourceUri = null;
    public Uri targetUri = null;
    public int selectedIndex = -1;
    public String title = "";
}
