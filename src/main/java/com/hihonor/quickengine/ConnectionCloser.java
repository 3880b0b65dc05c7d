/*
 * Path command that closes the current subpath by calling close on the path held in the render
 * context's state.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class ConnectionCloser extends PathCommand {
    public ConnectionCloser(String str, String str2) {
        super(str, str2);
    }

    @Override
    public final void closeResource(@NonNull PathRenderContext pathRenderContext) {
        pathRenderContext.state.path.close();
    }
}
