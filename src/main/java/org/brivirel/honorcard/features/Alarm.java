/*
 * Registers a feature extension named system.alarm that declares an asynchronous setAlarm action
 * and a synchronous getProvider action, but carries out neither: every request, whatever its
 * action, ends with a null response.
 */
package org.brivirel.honorcard.features;

import com.hihonor.quickengine.BridgeRequest;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;

@FeatureExtensionAnnotation(
        name = "system.alarm",
        actions = {
            @ActionAnnotation(name = "setAlarm", mode = Extension.Mode.ASYNC),
            @ActionAnnotation(name = "getProvider", mode = Extension.Mode.SYNC)
        })
public class Alarm extends FeatureExtension {

    @Override
    public final String getName() {
        return "system.alarm";
    }

    // Returns null without calling request.callback, so a caller of the asynchronous setAlarm
    // action gets no callback from this method.
    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        // 不提供快应用中的闹钟设置功能
        return null;
    }

}
