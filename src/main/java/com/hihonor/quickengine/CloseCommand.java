/*
 * Path segment command whose apply closes the current subpath of the path in the render context's
 * state, joining its last point back to the subpath start.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class CloseCommand extends DashSegmentBase {
    public CloseCommand(String name, String value) {
        super(name, value);
    }

    @Override
    public final void apply(@NonNull DashRenderContext dashRenderContext) {
        dashRenderContext.state.path.close();
    }
}
