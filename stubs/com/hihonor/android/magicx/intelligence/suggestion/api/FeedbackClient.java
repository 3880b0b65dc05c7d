// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.magicx.intelligence.suggestion.api;

import com.hihonor.android.magicx.intelligence.suggestion.callback.FeedbackCallback;
import com.hihonor.android.magicx.intelligence.suggestion.model.ActionFeedbackReq;
import com.hihonor.android.magicx.intelligence.suggestion.model.EventFeedbackReq;
import com.hihonor.android.magicx.intelligence.suggestion.model.PlanFeedbackReq;

/** Sends feedback to the device's suggestion service: not on this device, so nothing is accepted. */
public class FeedbackClient {
    public boolean feedbackAction(ActionFeedbackReq req, FeedbackCallback callback) {
        return false;
    }

    public boolean feedbackEvent(EventFeedbackReq req, FeedbackCallback callback) {
        return false;
    }

    public boolean feedbackPlan(PlanFeedbackReq req, FeedbackCallback callback) {
        return false;
    }

    public boolean deleteFeedbackAll(String packageName, FeedbackCallback callback) {
        return false;
    }
}
