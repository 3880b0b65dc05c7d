/*
 * Answers an action request with a JSON object whose final_url field holds the stored URL, then
 * reports the result with code 0. If building or sending the response throws, the callback gets an
 * exception response for the request's action instead, and code 200 is reported.
 */
package com.hihonor.quickengine;

import org.brivirel.bridge.AbstractExtension;
import org.brivirel.bridge.Response;
import org.json.JSONObject;

public final class H5PayTask extends AbstractTask {
    public final String url;
    public final ActionRequest request;

    public H5PayTask(String str, ActionRequest actionRequest) {
        this.url = str;
        this.request = actionRequest;
    }

    @Override
    public final void execute() {
        ActionRequest actionRequest = this.request;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("final_url", this.url);
            actionRequest.callback.callback(new Response(jSONObject));
            AnalyticsReporter.instance.reportResult(this.request, Integer.toString(0), "H5Pay", "wx_pay");
        } catch (Exception e) {
            actionRequest.callback.callback(AbstractExtension.getExceptionResponse(e, actionRequest.action));
            AnalyticsReporter.instance.reportResult(this.request, Integer.toString(200), "H5Pay receiver Exception", "wx_pay");
        }
    }
}
