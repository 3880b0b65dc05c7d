/*
 * Callback for a suggestion feedback request. It logs the result code under the
 * SuggestionKitManager tag, then hands the code, with the manager and request given at
 * construction, to SuggestionManager.handleResult.
 */
package com.hihonor.quickengine;

import com.hihonor.android.magicx.intelligence.suggestion.callback.FeedbackCallback;

public final class FeedbackResultCallback2 implements FeedbackCallback {
    public final SuggestionManager manager;
    public final ActionRequest request;

    public FeedbackResultCallback2(SuggestionManager suggestionManager, ActionRequest actionRequest) {
        this.manager = suggestionManager;
        this.request = actionRequest;
    }

    @Override // com.hihonor.android.magicx.intelligence.suggestion.callback.FeedbackCallback
    public final void onResult(int resultCode) {
        LogHelper.logValue("deleteFeedbackAll::onResult: resultCode=", resultCode, "SuggestionKitManager");
        SuggestionManager.handleResult(this.manager, this.request, resultCode);
    }
}
