package org.brivirel.honorcard.runtime.inspect;

import org.brivirel.honorcard.render.jsruntime.JsThread;
import org.brivirel.honorcard.runtime.ProviderManager;

/**
 * Joins the card runtime to a debugger (inspector). The inspector is the provider registered as
 * "inspector"; the default one, DefaultInspector, is used when no debugger is attached and does
 * nothing with the events. The JS thread that is ready last is the one a debugger attaches to.
 */
public class InspectorManager {
    public static final String PROVIDER_NAME = "inspector";

    private volatile JsThread jsThread;

    /**
     * What the JS thread tells a debugger.
     */
    public interface InspectorProvider {
        void onJsContextCreated();

        void onJsContextDispose();

        void onConsoleMessage(int level, String message);

        boolean isInspectorReady();
    }

    /**
     * The inspector of a release build: no debugger listens.
     */
    public static class DefaultInspector implements InspectorProvider {
        @Override
        public void onJsContextCreated() {
        }

        @Override
        public void onJsContextDispose() {
        }

        @Override
        public void onConsoleMessage(int level, String message) {
        }

        /**
         * No debugger is attached, so none is ready.
         */
        @Override
        public boolean isInspectorReady() {
            return false;
        }
    }

    public static InspectorManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The registered inspector; the default one when none is registered.
     */
    public static InspectorProvider getInspector() {
        Object provider = ProviderManager.getDefault().getProvider(PROVIDER_NAME);
        return provider instanceof InspectorProvider ? (InspectorProvider) provider : Holder.DEFAULT;
    }

    public void notifyJsThreadReady(JsThread jsThread) {
        this.jsThread = jsThread;
    }

    private static final class Holder {
        static final InspectorManager INSTANCE = new InspectorManager();
        static final InspectorProvider DEFAULT = new DefaultInspector();
    }
}
