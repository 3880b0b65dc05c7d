/*
 * Registers the bridge feature service.ad.download with seven declared actions, yet handleAction
 * treats them all alike: it logs the action name, sends one JSON response through the request
 * callback and returns SUCCESS. The annotation still fixes each action's mode, so start, pause,
 * resume, cancel and query are declared asynchronous, registration a callback action and
 * unregistration synchronous. No request parameters are read.
 */
package org.brivirel.honorcard.features.ad.download;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.Logger3;

import org.brivirel.honorcard.bridge.CallbackHybridFeature;
import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

/**
 * Every action answers with result code 9999.
 */
@FeatureExtensionAnnotation(
        actions = {
                @ActionAnnotation(name = Download.ACTION_START_DOWNLOAD_TASK, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = Download.ACTION_PAUSE_TASK, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = Download.ACTION_RESUME_TASK, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = Download.ACTION_CANCEL_TASK, mode = Extension.Mode.ASYNC),
                @ActionAnnotation(
                        name = Download.ACTION_REGISTER_DOWNLOAD_CALLBACK,
                        mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(
                        name = Download.ACTION_UNREGISTER_DOWNLOAD_CALLBACK,
                        mode = Extension.Mode.SYNC),
                @ActionAnnotation(
                        name = Download.ACTION_QUERY_TASKS,
                        mode = Extension.Mode.ASYNC)
        },
        name = "service.ad.download")
public class Download extends CallbackHybridFeature {

    static final String ACTION_START_DOWNLOAD_TASK = "agdStartDownloadTaskV2";
    static final String ACTION_PAUSE_TASK = "agdPauseTask";
    static final String ACTION_RESUME_TASK = "agdResumeTask";
    static final String ACTION_CANCEL_TASK = "agdCancelTask";
    static final String ACTION_REGISTER_DOWNLOAD_CALLBACK = "agdRegisterDownloadCallback";
    static final String ACTION_UNREGISTER_DOWNLOAD_CALLBACK = "agdUnregisterDownloadCallback";
    static final String ACTION_QUERY_TASKS = "agdQueryTasks";

    @Override
    public final String getName() {
        return "service.ad.download";
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        Logger3.debug("CardAdDownload", "invokeInner --- action = " + request.action);

        // The payload is built fresh on each call and holds only resultCode; neither the action
        // nor the parameters shape it.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("resultCode", 9999);
        // The callback fires before the method returns, even for actions declared ASYNC or
        // CALLBACK, and the returned SUCCESS is separate from this payload.
        request.callback.callback(new Response(jsonObject));

        return Response.SUCCESS;
    }

}
