/*
 * Registers a system.barcode feature whose asynchronous scan action declares the camera
 * permission, but no scanning happens: handleAction only logs that scanning is not supported.
 */
package org.brivirel.honorcard.features;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.Logger;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;

@FeatureExtensionAnnotation(
        name = "system.barcode",
        actions = {
            @ActionAnnotation(name = "scan", mode = Extension.Mode.ASYNC, permissions = "android.permission.CAMERA")
        })
public class Barcode extends FeatureExtension {

    @Override
    public final String getName() {
        return "system.barcode";
    }

    // Returns Response.SUCCESS for every action without calling request.callback, so apart from
    // the log line nothing tells the caller that scanning is unsupported.
    @Override
    public final Response handleAction(BridgeRequest request) {
        Logger.info("Barcode", "scan no support");
        return Response.SUCCESS;
    }
}
