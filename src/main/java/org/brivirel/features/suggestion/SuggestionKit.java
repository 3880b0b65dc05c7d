/*
 * Bridges "service.suggestion" calls from scripts to the suggestion SDK. hasFeature answers in its
 * returned Response; every other action answers later through request.callback. The three feedback
 * actions follow one chain: read a JSON string from params, parse it into an SDK request model,
 * set the caller's package on it, check that the matching feature is supported, get the
 * FeedbackClient from the SuggestionManager singleton, and pass it a callback object that reports
 * the outcome. checkParamsValid sends its own error reply on failure, so callers just return after
 * it. getUuid instead queries a content provider directly and builds its single reply itself.
 */
package org.brivirel.features.suggestion;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.android.magicx.intelligence.suggestion.api.FeedbackClient;
import com.hihonor.android.magicx.intelligence.suggestion.common.enumrate.FeatureEnum;
import com.hihonor.android.magicx.intelligence.suggestion.model.ActionFeedbackReq;
import com.hihonor.android.magicx.intelligence.suggestion.model.EventFeedbackReq;
import com.hihonor.android.magicx.intelligence.suggestion.model.PlanFeedbackReq;
import com.hihonor.quickengine.ActionFeedbackCallback;
import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.DeleteFeedbackCallback;
import com.hihonor.quickengine.EmptyResponseData;
import com.hihonor.quickengine.ExceptionLogUtil;
import com.hihonor.quickengine.FeedbackResultCallback;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.JsResponseCallback;
import com.hihonor.quickengine.JsonParser2;
import com.hihonor.quickengine.LogUtil;
import com.hihonor.quickengine.PlanFeedbackCallback;
import com.hihonor.quickengine.SuggestionManager;

import java.util.ArrayList;

import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONObject;

/**
 * These names must match the action strings compared in invokeInner. hasFeature is the only SYNC
 * action, so it is the only one whose returned Response carries the answer to the script.
 */
@FeatureExtensionAnnotation(name = "service.suggestion", actions = {
        @ActionAnnotation(name = "hasFeature", mode = org.brivirel.bridge.Extension.Mode.SYNC),
        @ActionAnnotation(name = "feedbackAction", mode = org.brivirel.bridge.Extension.Mode.ASYNC),
        @ActionAnnotation(name = "feedbackEvent", mode = org.brivirel.bridge.Extension.Mode.ASYNC),
        @ActionAnnotation(name = "feedbackPlan", mode = org.brivirel.bridge.Extension.Mode.ASYNC),
        @ActionAnnotation(name = "deleteFeedbackAll", mode = org.brivirel.bridge.Extension.Mode.ASYNC),
        @ActionAnnotation(name = "getUuid", mode = org.brivirel.bridge.Extension.Mode.ASYNC)}
)
public class SuggestionKit extends FeatureExtension {
    @Override
    public final String getName() {
        return "service.suggestion";
    }

    // For the async actions the returned Response.SUCCESS is not the outcome. The caller gets
    // exactly one callback: an error from checkParamsValid or reportError, or the result from
    // the feedback callback object.
    @Override
    public final Response invokeInner(ActionRequest request) throws Exception {
        String actionName = request.action;
        LogUtil.info("SuggestionKit", "invokeInner: action=" + actionName);
        // A missing params object yields FALSE rather than an error. Otherwise the answer is the
        // SuggestionManager support check for the given name, wrapped as a Boolean.
        if ("hasFeature".equals(actionName)) {
            JSONObject params = request.getJSONParams();
            Response response = null;
            if (params == null) {
                LogUtil.error("SuggestionKit", "hasFeature --- invalid params!");
                response = new Response(Boolean.FALSE);
            } else {
                // An absent featureName is not rejected here: optString supplies its default, and
                // the manager decides the answer.
                String localfeatureName = params.optString("featureName");
                LogUtil.debug("SuggestionKit", "hasFeature --- featureName=" + localfeatureName);
                boolean isSuccess = SuggestionManager.getInstance().hasFeature(
                        localfeatureName);
                return new Response(Boolean.valueOf(isSuccess));
            }
            return response;
        }
        if ("feedbackAction".equals(actionName)) {
            // The package comes from the calling app's context, not from params. It is set on the
            // parsed request model after parsing.
            String packageName = request.applicationContext.getPackage();
            JSONObject params = request.getJSONParams();
            // A missing params object is reported as an illegal argument inside checkParamsValid.
            // Returning SUCCESS here therefore sends no second reply.
            if (!checkParamsValid(request, params, "feedbackAction")) {
                return Response.SUCCESS;
            }

            String actionFeedbackReqStr = params.optString("actionFeedbackReq");
            LogUtil.debug("SuggestionKit", "feedbackAction --- actionFeedbackReqStr="
                    + actionFeedbackReqStr);
            // The request model arrives as a JSON string nested inside params. If parsing yields
            // null, the second checkParamsValid reports it in the same way as missing params.
            ActionFeedbackReq actionFeedbackReq = JsonParser2.fromJson(
                    ActionFeedbackReq.class, actionFeedbackReqStr);
            if (!checkParamsValid(request, actionFeedbackReq, "feedbackAction")) {
                return Response.SUCCESS;
            }

            actionFeedbackReq.setPackageName(packageName);
            SuggestionManager manager = SuggestionManager.getInstance();
            // Each feedback action is gated on its own quick-feedback feature. When the feature is
            // unsupported, the error goes to the callback with code 200 and the SDK is not called.
            if (!manager.hasFeature(FeatureEnum.FEEDBACK_ACTION_QUICK.getValue())) {
                LogUtil.error("SuggestionKitManager", "feedbackAction error: Unsupported suggestion feature.");
                SuggestionManager.reportError(request, 200, "feedbackAction error: Unsupported suggestion feature.");
            } else {
                FeedbackClient feedbackClient = manager.suggestion.getFeedbackClient();
                // The SDK is called only when checkClient accepts the client. Nothing further is
                // sent from this method when it does not.
                if (SuggestionManager.checkClient(request, feedbackClient)) {
                    // The boolean only tells whether the SDK accepted the call. The outcome
                    // arrives later through ActionFeedbackCallback, which is given the manager and
                    // the request so that it can reply on request.callback.
                    boolean isFeedbackOk = feedbackClient.feedbackAction(actionFeedbackReq,
                            new ActionFeedbackCallback(manager, request));
                    FlagLogger.log("feedbackAction : isFeedbackOk = ", isFeedbackOk, "SuggestionKitManager");
                    // A call the SDK refuses is reported immediately with code 200 and a
                    // per-action message.
                    if (!isFeedbackOk) {
                        SuggestionManager.reportError(request, 200, "feedbackAction error");
                    }
                }
            }
        } else if ("feedbackEvent".equals(actionName)) {
            // Same chain as feedbackAction, using the event model, the FEEDBACK_EVENT_QUICK gate
            // and FeedbackResultCallback.
            String packageName = request.applicationContext.getPackage();
            JSONObject params = request.getJSONParams();
            if (!checkParamsValid(request, params, "feedbackEvent")) {
                return Response.SUCCESS;
            }

            String eventFeedbackReqStr = params.optString("eventFeedbackReq");
            LogUtil.debug("SuggestionKit", "feedbackEvent --- eventFeedbackReqStr="
                    + eventFeedbackReqStr);
            EventFeedbackReq eventFeedbackReq = JsonParser2.fromJson(
                    EventFeedbackReq.class, eventFeedbackReqStr);
            // This null check only guards the debug log. A null model is still rejected by
            // checkParamsValid just below.
            if (eventFeedbackReq != null) {
                LogUtil.debug("SuggestionKit", "feedbackEvent --- eventFeedbackReq.eventId="
                        + eventFeedbackReq.getEventId());
            }
            if (!checkParamsValid(request, eventFeedbackReq, "feedbackEvent")) {
                return Response.SUCCESS;
            }

            eventFeedbackReq.setPackageName(packageName);
            SuggestionManager manager = SuggestionManager.getInstance();
            if (!manager.hasFeature(FeatureEnum.FEEDBACK_EVENT_QUICK.getValue())) {
                LogUtil.error("SuggestionKitManager", "feedbackEvent error: Unsupported suggestion feature.");
                SuggestionManager.reportError(request, 200, "feedbackEvent error: Unsupported suggestion feature.");
            } else {
                FeedbackClient feedbackClient = manager.suggestion.getFeedbackClient();
                if (SuggestionManager.checkClient(request, feedbackClient)) {
                    boolean isFeedbackOk = feedbackClient.feedbackEvent(eventFeedbackReq,
                            new FeedbackResultCallback(manager, request));
                    FlagLogger.log("feedbackEvent : isFeedbackOk = ", isFeedbackOk, "SuggestionKitManager");
                    if (!isFeedbackOk) {
                        SuggestionManager.reportError(request, 200, "feedbackEvent error");
                    }
                }
            }
        } else if ("feedbackPlan".equals(actionName)) {
            // Same chain again for plan feedback, with the outcome delivered through
            // PlanFeedbackCallback.
            String packageName = request.applicationContext.getPackage();
            JSONObject params = request.getJSONParams();
            if (!checkParamsValid(request, params, "feedbackPlan")) {
                return Response.SUCCESS;
            }

            String planFeedbackReqStr = params.optString("planFeedbackReq");
            LogUtil.debug("SuggestionKit", "feedbackPlan --- planFeedbackReqStr="
                    + planFeedbackReqStr);
            PlanFeedbackReq planFeedbackReq = JsonParser2.fromJson(PlanFeedbackReq.class,
                    planFeedbackReqStr);
            if (!checkParamsValid(request, planFeedbackReq, "feedbackPlan")) {
                return Response.SUCCESS;
            }

            planFeedbackReq.setPackageName(packageName);
            SuggestionManager manager = SuggestionManager.getInstance();
            if (!manager.hasFeature(FeatureEnum.FEEDBACK_PLAN_QUICK.getValue())) {
                LogUtil.error("SuggestionKitManager", "feedbackPlan error: Unsupported suggestion feature.");
                SuggestionManager.reportError(request, 200, "feedbackPlan error: Unsupported suggestion feature.");
            } else {
                FeedbackClient feedbackClient = manager.suggestion.getFeedbackClient();
                if (SuggestionManager.checkClient(request, feedbackClient)) {
                    boolean isFeedbackOk = feedbackClient.feedbackPlan(planFeedbackReq,
                            new PlanFeedbackCallback(manager, request));
                    FlagLogger.log("feedbackPlan : isFeedbackOk = ", isFeedbackOk, "SuggestionKitManager");
                    if (!isFeedbackOk) {
                        SuggestionManager.reportError(request, 200, "feedbackPlan error");
                    }
                }
            }
        } else if ("deleteFeedbackAll".equals(actionName)) {
            // Reads no params. The only input is the caller's package from the app context, and
            // the deletion is requested for that package.
            String packageName = request.applicationContext.getPackage();
            LogUtil.debug("SuggestionKit", "deleteFeedbackAll --- pkgName=" + packageName);
            SuggestionManager manager = SuggestionManager.getInstance();
            if (!manager.hasFeature(FeatureEnum.FEEDBACK_PLAN_QUICK.getValue())) {
                LogUtil.error("SuggestionKitManager", "feedbackPlan error: Unsupported suggestion feature.");
                SuggestionManager.reportError(request, 200, "feedbackPlan error: Unsupported suggestion feature.");
            } else {
                FeedbackClient feedbackClient = manager.suggestion.getFeedbackClient();
                if (SuggestionManager.checkClient(request, feedbackClient)) {
                    // The outcome is delivered by DeleteFeedbackCallback. A false return means the
                    // SDK refused the call, which is reported immediately below.
                    boolean isFeedbackOk = feedbackClient.deleteFeedbackAll(packageName,
                            new DeleteFeedbackCallback(manager, request));
                    FlagLogger.log("deleteFeedbackAll : isFeedbackOk = ", isFeedbackOk, "SuggestionKitManager");
                    if (!isFeedbackOk) {
                        SuggestionManager.reportError(request, 200, "deleteFeedbackAll error");
                    }
                }
            }
        } else if ("getUuid".equals(actionName)) {
            // getUuid bypasses FeedbackClient entirely. It calls a content provider method and
            // sends exactly one reply at the end.
            JsResponseCallback callback = request.callback;
            Context context = request.nativeInterface.getActivity();
            String packageName = request.applicationContext.getPackage();
            SuggestionManager.getInstance();
            LogUtil.info("SuggestionKitManager", "getUuid(" + packageName + ")");
            Bundle bundle;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = Uri.parse("content://com.hihonor.brain.kitservice.provider.KitProvider");
                // The extras name the wanted keys (only "uuid") and the caller's package. The
                // provider method is "queryBusinessData", with "takeOut" as its argument.
                Bundle extras = new Bundle();
                ArrayList<String> queryParamList = new ArrayList<>();
                queryParamList.add("uuid");
                extras.putStringArrayList("queryParamList", queryParamList);
                extras.putString("packageName", packageName);
                // Any exception from the provider call is caught and turned into a null bundle.
                // Failures and a null return therefore take the same error path.
                bundle = contentResolver.call(uri, "queryBusinessData", "takeOut", extras);
            } catch (Exception e) {
                ExceptionLogUtil.logError(e, new StringBuilder("Try getUuid() failed with exception:"),
                        "SuggestionKitManager");
                bundle = null;
            }
            Response response;
            // There are three outcomes. A null bundle gives "Exception or null!". A false or
            // absent "result" gives "Disabled!", because getBoolean defaults to false. Otherwise
            // the "uuid" string is returned under the key "uuid", and it may be null if the
            // provider left it out.
            if (bundle == null) {
                LogUtil.info("SuggestionKit", "getUuid() - Exception or null!");
                response = new Response(Response.CODE_GENERIC_ERROR, "Exception or null!");
            } else {
                boolean result = bundle.getBoolean("result");
                FlagLogger.log("getUuid() - Result: ", result, "SuggestionKit");
                if (!result) {
                    response = new Response(Response.CODE_GENERIC_ERROR, "Disabled!");
                } else {
                    String uuid = bundle.getString("uuid");
                    LogUtil.debug("SuggestionKit", "getUuid() - uuid: " + uuid);
                    EmptyResponseData data = new EmptyResponseData();
                    data.put("uuid", uuid);
                    response = new Response(data);
                }
            }
            // Unlike the other async actions, this reply is sent here, before invokeInner returns
            // SUCCESS.
            callback.callback(response);
        }
        return Response.SUCCESS;
    }

    // A null obj is reported to the caller as CODE_ILLEGAL_ARGUMENT with "invalid params!", and
    // the method returns false. A non-null obj returns true without replying. After false, the
    // caller must not reply again, because the callback has already been used.
    public static boolean checkParamsValid(ActionRequest request, Object obj, String action) {
        if (obj == null) {
            // The action argument only labels this log line.
            LogUtil.error("SuggestionKit", action.concat(" --- invalid params!"));
            Response response = new Response(Response.CODE_ILLEGAL_ARGUMENT, "invalid params!");
            request.callback.callback(response);
            return false;
        }
        return true;
    }
}
