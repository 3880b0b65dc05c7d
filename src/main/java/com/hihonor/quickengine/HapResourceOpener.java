/*
 * Opens a package's resource as a stream. The path is resolved to a Uri through that package's
 * HapEngine resource manager, then opened with the content resolver. Each failure surfaces as
 * IOException naming package and path.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.brivirel.runtime.HapEngine;

public final class HapResourceOpener implements StreamSource {
    public final Context context;
    public final String packageName;
    public final String resourcePath;

    public HapResourceOpener(Context context, String packageName, String resourcePath) {
        this.context = context;
        this.packageName = packageName;
        this.resourcePath = resourcePath;
    }

    @Override
    public final InputStream open() throws IOException {
        Uri pathUri = HapEngine.getInstance(this.packageName).getResourceManager().getPathUri(this.resourcePath);
        // A null Uri means the path could not be resolved. It is reported as not found, without a
        // cause.
        if (pathUri != null) {
            try {
                return this.context.getContentResolver().openInputStream(pathUri);
            } catch (FileNotFoundException e) {
                StringBuilder sb = new StringBuilder("resource not found: pkg=");
                sb.append(this.packageName);
                sb.append(", path=");
                sb.append(this.resourcePath);
                throw new IOException(sb.toString(), e);
            }
        } else {
            StringBuilder sb = new StringBuilder("resource not found: pkg=");
            sb.append(this.packageName);
            sb.append(", path=");
            sb.append(this.resourcePath);
            throw new IOException(sb.toString());
        }
    }
}
