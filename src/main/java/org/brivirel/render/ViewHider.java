/*
 * Hides the page component's hint and cover views, as a Runnable wrapped in NBS pre-run and
 * post-run hooks.
 */
package org.brivirel.render;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ViewHider implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final PageComponent component;

    public ViewHider(PageComponent component) {
        this.component = component;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Each view is checked for null separately, so a missing hint view does not stop the cover
        // view from being hidden. GONE also removes each view from the layout, unlike INVISIBLE.
        View view = component.hintView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        view = component.coverView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
