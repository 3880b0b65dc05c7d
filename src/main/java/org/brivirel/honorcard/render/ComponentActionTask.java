/*
 * Calls a method on the component behind one element of the view's current document. It looks the
 * element up by the invocation's ref, then invokes the method on the element's component, or on
 * its recycler item when the component is null. A missing element or a missing document is
 * reported through the view's statistics reporter, and a missing document is also logged with the
 * view's package name.
 */
package org.brivirel.honorcard.render;

import com.hihonor.quickengine.ComponentInvocation;
import com.hihonor.quickengine.Invocation;
import com.hihonor.quickengine.LogUtils;
import com.hihonor.quickengine.Logger3;

import org.brivirel.honorcard.component.Component;
import org.brivirel.honorcard.render.vdom.VDocument;
import org.brivirel.honorcard.render.vdom.VElement;

public final class ComponentActionTask implements Runnable {

    final RootView view;
    final Invocation action;

    public ComponentActionTask(RootView view, Invocation action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void run() {
        VDocument document = this.view.document;
        RootView.StatisticsReporter reporter = this.view.statisticsReporter;
        if (document != null) {
            // The action must be a ComponentInvocation, because it is cast without a check here
            // and again in the null-document branch.
            ComponentInvocation invocation = (ComponentInvocation) this.action;
            VElement element = document.getElementById(invocation.ref);
            if (element == null) {
                reporter.reportActionError(invocation, "applyComponentAction element == null");
            } else {
                Component component = element.getComponent();
                // If both the component and the recycler item are null, the call is dropped after
                // only the info log.
                if (component == null) {
                    LogUtils.i("CallingComponent", "component may be recycled");
                    // the component was recycled, so forward the call to its recycler item
                    if (element.getRecyclerItem() != null) {
                        element.getRecyclerItem().invokeMethod(invocation.method, invocation.args);
                    }
                } else {
                    component.invokeMethod(invocation.method, invocation.args);
                }
            }
        } else {
            // The reporter is used in both error branches, so the view's statisticsReporter must
            // not be null.
            reporter.reportActionError(this.action, "applyChangeAction ComponentAction but document is null");
            Logger3.appendAndLog(
                    new StringBuilder("applyChangeAction ComponentAction but document is null, action: ")
                            .append(((ComponentInvocation) this.action).component).append(", package: "),
                    this.view.packageName, "RootView");
        }
    }
}
