/*
 * Reads a card's cached edit info through EditableManager and passes it to the manager's
 * main-looper handler as a message with what 1, together with the card URI and source package. The
 * handler uses these to build and start the edit intent. The three keys below are how the two
 * sides talk: EditHandler reads the map back by the same constants.
 */
package org.brivirel.honorcard.render.editable;

import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;

@NBSInstrumented
public final class CacheInfoRunnable implements Runnable {
    /**
     * EditHandler reads these keys with the same constants, so a renamed key changes on both sides
     * together.
     */
    static final String CACHE_EDIT_INFO_KEY = "cacheEditInfo";
    static final String CARD_URI_KEY = "cardUri";
    static final String SOURCE_PACKAGE_KEY = "sourcePackage";
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final String cardUri;
    final EditableManager editableManager;
    final String sourcePackage;

    public CacheInfoRunnable(EditableManager editableManager, String cardUri, String sourcePackage) {
        this.editableManager = editableManager;
        this.cardUri = cardUri;
        this.sourcePackage = sourcePackage;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        String cachedInfo = this.editableManager.getCachedInfo();
        HashMap hashMap = new HashMap();
        hashMap.put(CARD_URI_KEY, this.cardUri);
        hashMap.put(SOURCE_PACKAGE_KEY, this.sourcePackage);
        hashMap.put(CACHE_EDIT_INFO_KEY, cachedInfo);
        Message message = new Message();
        message.what = 1;
        message.obj = hashMap;
        this.editableManager.handler.sendMessage(message);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
