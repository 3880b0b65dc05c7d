/*
 * Receives the result code of a suggestion feedback request, logs it, and passes it to the static
 * SuggestionManager.handleResult together with the manager and request this callback was built
 * with.
 */
package com.hihonor.quickengine;

import com.hihonor.android.magicx.intelligence.suggestion.callback.FeedbackCallback;

public final class ActionFeedbackCallback implements FeedbackCallback {
    public final SuggestionManager manager;
    public final ActionRequest request;

    /**
     * Both fields are final, so each callback answers for exactly one request.
     */
    public ActionFeedbackCallback(SuggestionManager suggestionManager, ActionRequest actionRequest) {
        this.manager = suggestionManager;
        this.request = actionRequest;
    }

    @Override // com.hihonor.android.magicx.intelligence.suggestion.callback.FeedbackCallback
    public final void onResult(int resultCode) {
        StringLogUtils.logWithValue("feedbackAction::onResult: resultCode=", resultCode, "SuggestionKitManager");
        SuggestionManager.handleResult(this.manager, this.request, resultCode);
    }
}
