package org.brivirel.honorcard.bridge;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.ExtensionFactory;
import com.hihonor.quickengine.FeatureInvokeReportManager;
import com.hihonor.quickengine.TaskExecutor;

import org.json.JSONObject;

/**
 * Hands the calls of a card's script to its extensions: looks the extension up through the
 * factory and sends answers of asynchronous actions back to the script by the call's callback id.
 */
public abstract class ExtensionManagerBase {

    /**
     * The placeholders returned for actions that answer later through their callback.
     */
    public static final Response ASYNC_RESPONSE = new Response(Response.CODE_SUCCESS, "async");
    public static final Response CALLBACK_RESPONSE = new Response(Response.CODE_SUCCESS, "callback");

    public ExtensionFactory extensionFactory;
    public Object owner;
    public FeatureInvokeReportManager invokeReporter;

    /**
     * Sends one answer to the script's callback of the given id.
     */
    public abstract void callback(String jsCallback, int instanceId, Response response);

    public void callback(String jsCallback, Response response) {
        callback(jsCallback, -1, response);
    }

    /**
     * Routes the answers of the request to the script's callback; answers after the first are
     * kept only for the CALLBACK and SYNC_CALLBACK modes.
     */
    public void attachCallback(final String jsCallback, final BridgeRequest request, final Extension.Mode mode) {
        request.mode = mode;
        request.jsCallback = jsCallback;
        request.callback = new BridgeRequest.Callback() {
            private boolean answered;

            @Override
            public void callback(Response response) {
                synchronized (this) {
                    if (answered && mode != Extension.Mode.CALLBACK && mode != Extension.Mode.SYNC_CALLBACK) {
                        return;
                    }
                    answered = true;
                }
                if (invokeReporter != null) {
                    invokeReporter.report(request, response);
                }
                ExtensionManagerBase.this.callback(jsCallback, request.instanceId, response);
            }
        };
    }

    /**
     * The answer as the text handed to the script: the response's JSON, or null.
     */
    public static String toResult(Response response) {
        JSONObject json = response == null ? null : response.toJSON();
        return json == null ? null : json.toString();
    }

    /**
     * Runs one action on the executor. The action answers through the request's callback; what it
     * returns goes there too, unless it is null or Response.SUCCESS, which only say the call was
     * taken (the real answer comes, or came, through the callback). A feature that answers only by
     * its return value (AbstractExtension.answersByReturn) has its Response.SUCCESS sent as well.
     */
    public static final class AsyncInvocation implements Runnable {
        public final AbstractExtension extension;
        public final BridgeRequest request;
        public final TaskExecutor executor;

        public AsyncInvocation(AbstractExtension extension, BridgeRequest request, TaskExecutor executor) {
            this.extension = extension;
            this.request = request;
            this.executor = executor;
        }

        public void execute() {
            executor.execute(this);
        }

        @Override
        public void run() {
            Response response = extension.invoke(request);
            if (response != null && (response != Response.SUCCESS || extension.answersByReturn())
                    && request.callback != null) {
                request.callback.callback(response);
            }
        }
    }
}
