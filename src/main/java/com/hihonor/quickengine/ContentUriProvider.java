/*
 * Maps a fixed path to content URIs, and answers a size query through the host's content provider,
 * whose authority comes from the shared host config.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;

public final class ContentUriProvider implements UriProvider {
    public final String path;

    public ContentUriProvider(String str) {
        this.path = str;
    }

    @Override // com.hihonor.quickengine.UriProvider
    public final Uri getUri(String uri) {
        // Same as the two-argument form, with no second part.
        return getUri(uri, null);
    }

    @Override // com.hihonor.quickengine.UriProvider
    public final long getSize(Context context) {
        // the shared host config is reached through a static field
        BaseBundle result = context.getContentResolver().call(ResourceUris.buildRootUri(((HostInfo.HostInfoConfig) null).instance.getAuthority()), "getSize", this.path, null);
        // The provider answers a call to "getSize" with this path as its argument. A null bundle
        // or a missing "size" key both give -1.
        if (result != null) {
            return result.getLong("size", -1L);
        }
        return -1L;
    }

    @Override // com.hihonor.quickengine.UriProvider
    public final Uri getUri(String uri, String str) {
        // The two parts are joined first, then placed under this provider's path.
        String combined = ResourcePaths.combine(uri, str);
        return ResourceUris.buildPathUri(((HostInfo.HostInfoConfig) null).instance.getAuthority(), this.path, combined);
    }
}
