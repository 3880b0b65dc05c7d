/*
 * Declares a bridge feature that lists subscribe actions in callback mode and unsubscribe actions
 * in sync mode for five sensor kinds, but routes every action through one handler that logs the
 * action name and answers with a success response, without reading any sensor.
 */
package org.brivirel.honorcard.features;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.Logger3;

import org.brivirel.honorcard.bridge.CallbackHybridFeature;
import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;

/**
 * The declared name must match the string returned by getName; each action here is still handled
 * by the same handleAction below.
 */
@FeatureExtensionAnnotation(name = "system.sensor",
        actions =
                {
                        @ActionAnnotation(name = "subscribeAccelerometer", mode = Extension.Mode.CALLBACK),
                        @ActionAnnotation(name = "unsubscribeAccelerometer", mode = Extension.Mode.SYNC),
                        @ActionAnnotation(name = "subscribeCompass", mode = Extension.Mode.CALLBACK),
                        @ActionAnnotation(name = "unsubscribeCompass", mode = Extension.Mode.SYNC),
                        @ActionAnnotation(name = "subscribeProximity", mode = Extension.Mode.CALLBACK),
                        @ActionAnnotation(name = "unsubscribeProximity", mode = Extension.Mode.SYNC),
                        @ActionAnnotation(name = "subscribeLight", mode = Extension.Mode.CALLBACK),
                        @ActionAnnotation(name = "unsubscribeLight", mode = Extension.Mode.SYNC),
                        @ActionAnnotation(name = "subscribeStepCounter", mode = Extension.Mode.CALLBACK),
                        @ActionAnnotation(name = "unsubscribeStepCounter", mode = Extension.Mode.SYNC),
                },
        residentType = FeatureExtensionAnnotation.ResidentType.USEABLE)
public class Sensor extends CallbackHybridFeature {

    @Override
    public final String getName() {
        return "system.sensor";
    }

    // Every action, whatever its name or mode, reaches this method; the returned SUCCESS constant
    // is the whole reply this class gives.
    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        Logger3.i("Sensor", request.action + "no support");
        return Response.SUCCESS;
    }
}
