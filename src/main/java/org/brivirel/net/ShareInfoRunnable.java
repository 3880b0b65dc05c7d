/*
 * Handles a delivered share-info result. A nonzero result code logs the failure. Code 0 parses the
 * JSON content and copies rpkName, simpleDesc and icon into the callback's PageComponent fields
 * and shareParams. Unless the callback is null, both paths end by clearing the static
 * PageComponent.shareInfoLoading flag. Instrumentation calls bracket the whole run.
 */
package org.brivirel.net;

import android.text.TextUtils;

import com.hihonor.quickengine.LoadResult;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils3;
import com.hihonor.quickengine.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.render.PageComponent;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public final class ShareInfoRunnable implements Runnable {
    final RequestHandler requestHandler;
    final ShareInfoLoader.ResultCallback2 callback;
    /**
     * Zero means success and any other value takes the failure branch; the LoadResult's own code
     * is not consulted.
     */
    final int resultCode;
    final LoadResult loadResult;

    public ShareInfoRunnable(RequestHandler requestHandler, ShareInfoLoader.ResultCallback2 result, int prefix, LoadResult statusCode) {
        this.requestHandler = requestHandler;
        this.callback = result;
        this.resultCode = prefix;
        this.loadResult = statusCode;
    }
    public transient NBSRunnableInspect nbsHandler=new NBSRunnableInspect();
    @Override
    public void run() {
    	NBSRunnableInstrumentation.preRunMethod(this);
        // With a null callback nothing is logged or parsed, and shareInfoLoading keeps its current
        // value.
        if (this.callback != null) {
            if (this.resultCode != 0) {
                Throwable exception = this.loadResult.exception;
                // A failure without an exception still logs, using a fixed placeholder message
                // instead of calling getMessage on null.
                String errorMsg =  (exception != null) ? exception.getMessage() : " exception null";
                MiscUtils3.appendAndLog(new StringBuilder("getRpkShareInfo onFailure error exception msg : "), errorMsg, "Display");
                PageComponent.shareInfoLoading = false;
            } else {
                // The success path requires the callback to be a PageComponent.ShareInfoCallback;
                // any other ResultCallback2 would throw ClassCastException here.
                final PageComponent.ShareInfoCallback infoCallback = (PageComponent.ShareInfoCallback) this.callback;
                final LoadResult loadResult = this.loadResult;

                String shareInfo = loadResult.content;
                // Null or empty content skips parsing entirely but still reaches the flag reset
                // below.
                boolean valid = !TextUtils.isEmpty(shareInfo);
                if (valid) {
                    try {
                        JSONObject object = new JSONObject(shareInfo);
                        JSONObject data = null;
                        if (object.has("data")) {
                            data = object.getJSONObject("data");
                        }
                        // A body without a data object changes no fields and logs nothing.
                        if (data != null) {
                            // The fields are updated even when the value is empty
                            if (data.has("rpkName")) {
                                String rpkName = data.getString("rpkName");
                                infoCallback.pageComponent.shareRpkName = rpkName;
                                if (!TextUtils.isEmpty(rpkName)) {
                                    // shareParams only receives non-empty values, so an empty
                                    // rpkName clears shareRpkName but leaves any earlier
                                    // shareTitle in place.
                                    infoCallback.pageComponent.shareParams.put("shareTitle", rpkName);
                                }
                            }
                            if (data.has("simpleDesc")) {
                                String simpleDesc = data.getString("simpleDesc");
                                infoCallback.pageComponent.shareRpkDescription = simpleDesc;
                                if (!TextUtils.isEmpty(simpleDesc)) {
                                    infoCallback.pageComponent.shareParams.put("shareDescription", simpleDesc);
                                }
                            }
                            if (data.has("icon")) {
                                String icon = data.getString("icon");
                                infoCallback.pageComponent.shareRpkIconUrl = icon;
                                if (!TextUtils.isEmpty(icon)) {
                                    infoCallback.pageComponent.shareParams.put("shareIcon", icon);
                                }
                            }
                            PageComponent pageComponent = infoCallback.pageComponent;
                            // This check reads the page's fields rather than the response, so
                            // absent keys keep their earlier values. For example, if shareRpkName
                            // is already X and the response holds only an empty icon, success is
                            // logged.
                            if (TextUtils.isEmpty(pageComponent.shareRpkName)
                                    && TextUtils.isEmpty(pageComponent.shareRpkDescription)
                                    && TextUtils.isEmpty(pageComponent.shareRpkIconUrl)) {
                                Logger3.error("Display", "getRpkShareInfo error no mShareRpkName mShareRpkDescription mShareRpkIconUrl");
                            } else {
                                Logger3.info("Display", "getRpkShareInfo success");
                            }
                        }
                    } catch (JSONException e) {
                        // Fields assigned before a malformed value throws keep their new values,
                        // and the catch lets execution continue to the flag reset.
                        Utils.logJsonError(e, new StringBuilder("getRpkShareInfo onSuccess error exception msg : "), "Display");
                    }
                }

                PageComponent.shareInfoLoading = false;
            }
        }
	    NBSRunnableInstrumentation.sufRunMethod(this);
	} 
}
