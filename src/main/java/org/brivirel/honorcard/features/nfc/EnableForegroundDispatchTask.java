/*
 * Points NFC tag intents at the NfcInstance's own activity through foreground dispatch while that
 * activity is resumed, then sets foregroundDispatchEnabled to true. The PendingIntent is built
 * first, before the resume check, and adapter failures are logged instead of propagated.
 */
package org.brivirel.honorcard.features.nfc;

import android.app.PendingIntent;
import android.content.Intent;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.NfcInstance;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Task that enables foreground intent dispatch.
 */
@NBSInstrumented
public final class EnableForegroundDispatchTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final NfcInstance nfcInstance;

    public EnableForegroundDispatchTask(NfcInstance nfcInstance) {
        this.nfcInstance = nfcInstance;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // The intent targets the activity's own class, so tags discovered during dispatch are
            // delivered back to the same activity.
            Intent intent = new Intent(nfcInstance.activity, nfcInstance.activity.getClass());
            // Request code 0 with FLAG_IMMUTABLE is used.
            PendingIntent pendingIntent = PendingIntent
                    .getActivity(nfcInstance.activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            if (nfcInstance.isActivityResumed()) {
                // Null intent filters and tech lists make the adapter dispatch every discovered
                // tag to this activity, not a filtered subset.
                nfcInstance.nfcAdapter.enableForegroundDispatch(nfcInstance.activity, pendingIntent, null,
                        null);
                // Set only after a successful call, so it is true only when dispatch was actually
                // enabled.
                nfcInstance.foregroundDispatchEnabled = true;
            }
        } catch (IllegalStateException e) {
            Logger3.d("NfcInstance", "Failed to enableForegroundDispatch", e);
        } catch (UnsupportedOperationException e) {
            Logger3.d("NfcInstance", "Failed to enableForegroundDispatch", e);
        }
        // Runs after either caught exception as well.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
