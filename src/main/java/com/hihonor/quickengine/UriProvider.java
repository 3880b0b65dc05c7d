package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;

/**
 * Gives content uris for the files of a resource root and the size of the root.
 */
public interface UriProvider {
    Uri getUri(String uri);

    Uri getUri(String uri, String subPath);

    long getSize(Context context);
}
