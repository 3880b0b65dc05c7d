/*
 * Runnable that repeats a share on its ShareApi, passing the api's own shareContent and the stored
 * listener. The call runs between the NBS instrumentation pre-run and post-run hooks.
 */
package org.brivirel.features.service.share;

import com.hihonor.quickengine.ShareApi;
import com.hihonor.quickengine.ShareListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ShareListenerTask implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        final ShareApi owner;
        final ShareListener listener;

        public ShareListenerTask(ShareApi owner, ShareListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // shareContent is read when run executes, not when the task is built, so the content
            // current at that moment is what gets shared.
            owner.share(owner.shareContent, listener);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
