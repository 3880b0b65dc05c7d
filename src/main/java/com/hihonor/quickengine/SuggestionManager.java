/*
 * Lazily created singleton around the Suggestion service taken from the runtime context.
 * hasFeature maps four exact string names to FeatureEnum and asks the service, then forces false
 * on systems that OSUtils flags. The static helpers turn a result code or a null FeedbackClient
 * into a call on the ActionRequest callback. A result of 0 sends a response holding resultCode,
 * and every error path goes through reportError.
 */
package com.hihonor.quickengine;

import com.hihonor.android.magicx.intelligence.suggestion.Suggestion;
import com.hihonor.android.magicx.intelligence.suggestion.api.FeedbackClient;
import com.hihonor.android.magicx.intelligence.suggestion.common.enumrate.FeatureEnum;

import org.brivirel.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

public final class SuggestionManager {

    /**
     * volatile is required for double-checked locking, so another thread never sees a partly built
     * instance.
     */
    public static volatile SuggestionManager instance;
    public final Suggestion suggestion;

    private SuggestionManager() {
        suggestion = Suggestion.getInstance(org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext());
    }

    public static SuggestionManager getInstance() {
        if (instance == null) {
            synchronized (SuggestionManager.class) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (instance == null) {
                    instance = new SuggestionManager();
                }
            }
        }
        return instance;
    }


    /**
     * 判断是否支持某功能
     *
     * @param featureName 功能名称
     */
    public final boolean hasFeature(String featureName) {
        FeatureEnum feature = null;
        // Matching is exact and case-sensitive; any other name leaves feature null, and a null
        // name throws NullPointerException.
        switch (featureName) {
            case "FEEDBACK_EVENT_QUICK":
                feature = FeatureEnum.FEEDBACK_EVENT_QUICK;
                break;
            case "FEEDBACK_ACTION_QUICK":
                feature = FeatureEnum.FEEDBACK_ACTION_QUICK;
                break;
            case "FEEDBACK_PLAN_QUICK":
                feature = FeatureEnum.FEEDBACK_PLAN_QUICK;
                break;
            case "FEEDBACK_ORDER_QUICK":
                feature = FeatureEnum.FEEDBACK_ORDER_QUICK;
                break;
        }
        if (feature == null) {
            Logger3.error("SuggestionKitManager", "hasFeature error: Please check suggestion feature name.");
            return false;
        }
        boolean aBoolean = suggestion.hasFeature(feature.getValue());
        // The service is still queried, but when this check is true the answer is forced to false.
        if (OSUtils.INSTANCE.isMagicEarlyThan62()) {
            aBoolean = false;
        }
        FlagLogger.logResult("hasFeature::onResult: hasFeature=", aBoolean, "SuggestionKitManager");
        return aBoolean;
    }

    public static void handleResult(SuggestionManager suggestionKitManager, ActionRequest actionRequest, int result) {
        if (result == 0) {
            JSONObject jsonObject = new JSONObject();
            // If building the JSON fails, the callback receives error 200 instead of a response.
            try {
                jsonObject.put("resultCode", result);
                actionRequest.callback.callback(new Response(jsonObject));
                return;
            } catch (JSONException e) {
                Logger3.error("SuggestionKitManager", "handleSuccessCallback: JSONException");
                reportError(actionRequest, 200, "json exception!");
                return;
            }
        }
        String errorCodeMsg = "suggestion other error";
        // Example: 10003 reports code 10003 with "SUGGESTION_PARAM_ERROR_CODE"; an unlisted code
        // such as 5 keeps its value with "suggestion other error".
        switch (result) {
            case 10002:
                errorCodeMsg = "SUGGESTION_FLOW_CODE";
                break;
            case 10003:
                errorCodeMsg = "SUGGESTION_PARAM_ERROR_CODE";
                break;
            case 10001:
                errorCodeMsg = "SUGGESTION_UNAUTHORIZED_CODE";
                break;
            case 10004:
                errorCodeMsg = "SUGGESTION_SERVICE_ERROE_CODE";
                break;
        }
        reportError(actionRequest, result, errorCodeMsg);
    }

    /**
     * On false, error 200 has already been sent to the callback, so the caller only needs to stop.
     */
    public static boolean checkClient(ActionRequest actionRequest, FeedbackClient feedbackClient) {
        if (feedbackClient == null) {
            Logger3.error("SuggestionKitManager", "suggestion sdk error: feedbackClient null.");
            reportError(actionRequest, 200, "suggestion sdk error: feedbackClient null.");
            return false;
        }
        return true;
    }

    public static void reportError(ActionRequest actionRequest, int code, String msg) {
        ExceptionLogger.callbackError(code, msg, actionRequest.callback);
    }
}
