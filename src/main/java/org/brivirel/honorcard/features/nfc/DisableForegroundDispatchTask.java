/*
 * Turns off NFC foreground dispatch for the activity held by an NfcInstance, but only while that
 * activity is resumed, and then clears the instance's foregroundDispatchEnabled flag. Adapter
 * failures are logged, and the task still completes.
 */
package org.brivirel.honorcard.features.nfc;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.NfcInstance;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Task that disables foreground intent dispatch.
 */
@NBSInstrumented
public final class DisableForegroundDispatchTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final NfcInstance nfcInstance;

    public DisableForegroundDispatchTask(NfcInstance nfcInstance) {
        this.nfcInstance = nfcInstance;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // Disabling dispatch only while the activity is resumed avoids an
            // IllegalStateException from the adapter when the activity is not in the foreground.
            if (nfcInstance.isActivityResumed()) {
                nfcInstance.nfcAdapter.disableForegroundDispatch(nfcInstance.activity);
                // Reached only if the adapter call returned, so a thrown call leaves the flag at
                // its previous value.
                nfcInstance.foregroundDispatchEnabled = false;
            }
        } catch (IllegalStateException e) {
            Logger3.d("NfcInstance", "Failed to disableForegroundDispatch", e);
        } catch (UnsupportedOperationException e) {
            Logger3.d("NfcInstance", "Failed to disableForegroundDispatch", e);
        }
        // Also reached after either caught exception, so the pre and post hooks stay paired.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
