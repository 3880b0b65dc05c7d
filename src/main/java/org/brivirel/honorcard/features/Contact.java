/*
 * Registers the system.contact feature with pick and list actions, both asynchronous and both tied
 * to READ_CONTACTS in the annotation, and reports that name from getName.
 */
package org.brivirel.honorcard.features;

import com.hihonor.quickengine.BridgeRequest;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;

@FeatureExtensionAnnotation(
    name = "system.contact",
    actions = {@ActionAnnotation(name = "pick", permissions = {"android.permission.READ_CONTACTS"},
                                 mode = Extension.Mode.ASYNC),
               @ActionAnnotation(
                   name = "list", permissions = {"android.permission.READ_CONTACTS"},
                   mode = Extension.Mode.ASYNC)})
public class Contact extends FeatureExtension {
    @Override
    public final String getName() {
        return "system.contact";
    }

    @Override
    public final Response handleAction(BridgeRequest request) {
        // Every action, whether pick, list or any other, gets a null response here and no callback
        // is made on the request.
        return null;
    }
}
