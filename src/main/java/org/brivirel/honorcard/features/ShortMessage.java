/*
 * Registers a bridge feature named "system.sms" that declares two asynchronous actions, send and
 * readSafely, but carries out neither. Every request, whatever its action, is logged as
 * unsupported and answered with null.
 */
package org.brivirel.honorcard.features;

import android.Manifest;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.Logger3;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;

/**
 * Only send declares a permission, SEND_SMS. readSafely is declared with no permission at all.
 */
@FeatureExtensionAnnotation(
        name = ShortMessage.ACTION, actions = {
        @ActionAnnotation(
                name = ShortMessage.ACTION_SEND, mode = Extension.Mode.ASYNC,
                permissions = Manifest.permission.SEND_SMS),
        @ActionAnnotation(
                name = ShortMessage.ACTION_READ_SAFELY, mode = Extension.Mode.ASYNC)
})
public class ShortMessage extends FeatureExtension {

    public static final String ACTION = "system.sms";
    private static final String TAG = "Card.ShortMessage";
    static final String ACTION_SEND = "send";
    static final String ACTION_READ_SAFELY = "readSafely";

    @Override
    public final String getName() {
        return ACTION;
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        // The log line holds only the requested action name, so each unsupported call can still be
        // told apart in logs.
        Logger3.i(TAG, request.action + " no support");

        return null;
    }
}
