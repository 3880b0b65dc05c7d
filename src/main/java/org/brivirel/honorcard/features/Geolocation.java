/*
 * Registers the geolocation feature name and its action list, but handles every action the same
 * way: it logs that the action is not supported and returns Response.SUCCESS. No result is passed
 * to any callback and no location work is done. Callers of getLocation, subscribe or any other
 * listed action receive only the success marker.
 */
package org.brivirel.honorcard.features;

import android.Manifest;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.Logger3;

import org.brivirel.honorcard.bridge.CallbackHybridFeature;
import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONException;

/**
 * The annotation requires fine and coarse location permissions for the location actions. It marks
 * openLocation, chooseLocation and subscribe as callback mode, and unsubscribe and
 * getSupportedCoordTypes as synchronous; the geocode queries declare no permission. The handler
 * below does not branch on any of this.
 */
@FeatureExtensionAnnotation(
        actions = {@ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getLocation",
                permissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }),
                @ActionAnnotation(mode = Extension.Mode.CALLBACK, name = "openLocation",
                        permissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }),
                @ActionAnnotation(mode = Extension.Mode.CALLBACK, name = "chooseLocation",
                        permissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }),
                @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "getLocationType",
                        permissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }),
                @ActionAnnotation(mode = Extension.Mode.CALLBACK, name = "subscribe",
                        permissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }),
                @ActionAnnotation(mode = Extension.Mode.SYNC, name = "unsubscribe"),
                @ActionAnnotation(mode = Extension.Mode.SYNC, name = "getSupportedCoordTypes"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "geocodeQuery"),
                @ActionAnnotation(mode = Extension.Mode.ASYNC, name = "reverseGeocodeQuery")},
        name = "system.geolocation",
        residentType = FeatureExtensionAnnotation.ResidentType.RESIDENT_NORMAL)
public class Geolocation extends CallbackHybridFeature {
    @Override
    public final String getName() {
        return "system.geolocation";
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws JSONException {
        // request.action appears only in the log text. Giving any action real behaviour means
        // dispatching on it here before returning.
        Logger3.warn("Card.Geolocation", request.action + " no support");
        return Response.SUCCESS;
    }
}
