/*
 * Base bridge feature that ties a JS subscribe callback to the hosting activity's matrix.
 * Registering a subscribe handler subscribes the feature to a MatrixContext activity, and
 * unregistering removes it. Status-1 events become Responses for the JS callback. Subclasses
 * supply notifyMatrixChanged, which runs at each of these steps.
 */
package com.hihonor.quickengine.runtime.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.EmptyResponseData;
import com.hihonor.quickengine.HybridCallbackHandler;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MatrixContext;
import com.hihonor.quickengine.MatrixFeature;
import com.hihonor.quickengine.wisdom.support.model.MatrixCommandType;

import org.brivirel.bridge.CallbackHybridFeature;
import org.brivirel.bridge.Response;

public abstract class WisdomMatrixFeature extends CallbackHybridFeature implements MatrixFeature {
    public boolean enabled;
    public String featureName = "";
    public MatrixCommandType commandType = MatrixCommandType.NON;

    @Override // com.hihonor.quickengine.MatrixFeature
    @NonNull
    public final MatrixCommandType type() {
        return this.commandType;
    }

    @Override // com.hihonor.quickengine.MatrixFeature
    @NonNull
    public final String getFeatureName() {
        return this.featureName;
    }

    /**
     * Callback handler for the "subscribe" action; autoDispose is passed to HybridCallbackHandler
     * unchanged.
     */
    public final class SubscribeCallbackContext extends HybridCallbackHandler {
        public SubscribeCallbackContext(ActionRequest context, boolean autoDispose) {
            super(WisdomMatrixFeature.this, "subscribe", context, autoDispose);
        }

        @Override
        public final void onEvent(int status, Object obj) {
            // Only status 1 is forwarded to JS; any other status is dropped without a reply.
            if (status == 1) {
                this.context.callback.callback(WisdomMatrixFeature.this.callbackMatrixCommand(obj));
            }
        }

        @Override
        public final void register() {
            // super.register() runs first; notifyMatrixChanged is called here and again below for
            // a MatrixContext activity, so such an activity triggers it twice.
            super.register();
            WisdomMatrixFeature.this.notifyMatrixChanged();
            Logger3.info("WisdomMatrix", "SubscribeCallbackContext.onCreate()");
            // Only an activity implementing MatrixContext can take the subscription; otherwise
            // register ends after the log without subscribing.
            Activity activity = this.context.nativeInterface.getActivity();
            if (activity instanceof MatrixContext) {
                WisdomMatrixFeature.this.notifyMatrixChanged();
                Logger3.info("WisdomMatrix", "SubscribeCallbackContext.onCreate() | instanceof IMatrixContext");
                MatrixContext matrixContext = (MatrixContext) activity;
                matrixContext.subscribe(WisdomMatrixFeature.this);
            }
        }

        @Override
        public final void unregister() {
            // Mirrors register: the base unregistration runs first, then the feature is removed
            // from a MatrixContext activity.
            super.unregister();
            WisdomMatrixFeature.this.notifyMatrixChanged();
            Logger3.info("WisdomMatrix", "SubscribeCallbackContext.onDestroy()");
            Activity activity = this.context.nativeInterface.getActivity();
            if (activity instanceof MatrixContext) {
                WisdomMatrixFeature.this.notifyMatrixChanged();
                Logger3.info("WisdomMatrix", "SubscribeCallbackContext.onDestroy() | instanceof IMatrixContext");
                MatrixContext matrixContext = (MatrixContext) activity;
                matrixContext.unsubscribe(WisdomMatrixFeature.this);
            }
        }
    }

    /**
     * A payload that is not an EmptyResponseData still gets a reply with empty data, so the
     * subscriber always receives a response.
     */
    private Response callbackMatrixCommand(Object obj) {
        // notifyMatrixChanged runs for every payload, and once more when the payload is not an
        // EmptyResponseData.
        notifyMatrixChanged();
        Logger3.debug("WisdomMatrix", "callbackMatrixCommand(obj)");
        if (obj instanceof EmptyResponseData) {
            return new Response(obj);
        }
        notifyMatrixChanged();
        Logger3.error("WisdomMatrix", "callbackMatrixCommand(obj): obj is not instanceof SerializeObject");
        return new Response(new EmptyResponseData());
    }

    /**
     * Hook called by the subscribe handler on register, unregister and each command callback.
     */
    public abstract void notifyMatrixChanged();
}
