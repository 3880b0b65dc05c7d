package com.hihonor.quickengine;

import android.util.Log;

import com.hihonor.android.magicx.intelligence.suggestion.callback.FeedbackCallback;

/**
 * Result of deleting all feedback of a package: handed to the manager like the other feedback
 * results.
 */
public final class DeleteFeedbackCallback implements FeedbackCallback {
    public final SuggestionManager manager;
    public final ActionRequest request;

    public DeleteFeedbackCallback(SuggestionManager suggestionManager, ActionRequest actionRequest) {
        this.manager = suggestionManager;
        this.request = actionRequest;
    }

    @Override
    public final void onResult(int resultCode) {
        Log.i("SuggestionKitManager", "deleteFeedbackAll::onResult: resultCode=" + resultCode);
        SuggestionManager.handleResult(this.manager, this.request, resultCode);
    }
}
